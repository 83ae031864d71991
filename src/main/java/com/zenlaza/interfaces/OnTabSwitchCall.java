/*
 * Tab switch callback in which OnRefresh returns false unless an implementer overrides it.
 */
package com.zenlaza.interfaces;

public interface OnTabSwitchCall {

    void OnTabSwitch(String tag);

    default boolean OnRefresh(){
        return false;
    }
}
