package com.zenlaza.mvp;

/**
 * Base of the presenters. The view is reached only through getView(); after detachView() it is
 * gone, so async callbacks check isViewAttached() first and late results are dropped.
 */
public abstract class BasePresenter<V> {

    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    public void detachView() {
        view = null;
    }
}
