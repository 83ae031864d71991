/*
 * Generic result callback whose failure and success hooks both default to no-ops.
 */
package com.zenlaza.interfaces;

public interface OnJustFanCall<T>
{
    default void failed(int resultCode, String resultMsg)
    {

    }

    default void done(T result)
    {

    }
}
