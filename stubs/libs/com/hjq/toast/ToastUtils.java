// Stand-in for hjq Toast (com.hjq.toast, not served by the registry): shows a short toast, through
// utilcodex's ToastUtils, which already knows the application and the main thread.
package com.hjq.toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void show(int stringId) {
        com.blankj.utilcode.util.ToastUtils.showShort(stringId);
    }
}
