/*
 * User roles, with UNKNOWN declared first at ordinal 0.
 */
package com.zenlaza.interfaces;

public enum USER_TYPE {
    UNKNOWN,
    USER,
    MANAGER,
    SUPER_MANAGER,
    ANCHOR

}
