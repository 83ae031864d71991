/*
 * Callbacks for ban, freeze and auth events on a user of type T, where every hook is a no-op
 * unless overridden.
 */
package com.zenlaza.interfaces;

public interface OnUserForbid<T>
{
    default void userForbid(T info, boolean forbid, long forbidTime){

    }

    default void userForbid(T info, boolean forbid, boolean isPermanent, long forbidTime, String msg){

    }

    default void userFrozen(T info, String msg){

    }

    default void userAddAuth(T info){

    }
}
