// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): popup entry animations. This
// stand-in has only the one the app uses, shown as the platform's drop-down animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop
}
