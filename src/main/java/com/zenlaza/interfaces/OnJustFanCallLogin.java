/*
 * Login variant of the result callback, with both hooks defaulting to no-ops.
 */
package com.zenlaza.interfaces;

public interface OnJustFanCallLogin<T>
{
    default void failed(int resultCode, String resultMsg, String msgCode)
    {

    }

    default void done(T result, boolean isJustFan)
    {

    }
}
