/*
 * Two-result callback with a message-only failure hook, both defaulting to no-ops.
 */
package com.zenlaza.interfaces;

public interface OnJustFanCalls<T, S>
{
    default void failed(String resultMsg)
    {

    }

    default void done(T result, S result2)
    {

    }
}
