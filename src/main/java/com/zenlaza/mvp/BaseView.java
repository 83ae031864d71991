/*
 * Callbacks through which a presenter shows or hides loading and reports errors.
 */
package com.zenlaza.mvp;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void onError(String msg);
}
