/*
 * Checks that a presenter built on BasePresenter drops results that arrive after detachView.
 * LoadPresenter subscribes to a PublishSubject, and each emission reaches the view only while
 * isViewAttached() holds, so "first" is shown and "late" is not.
 */
package com.zenlaza.mvp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

public class BasePresenterTest {

    interface View {
        void show(String result);
    }

    /** Follows the presenters' pattern: every async callback starts with isViewAttached(). */
    static class LoadPresenter extends BasePresenter<View> {
        LoadPresenter(View view) {
            super(view);
        }

        void load(PublishSubject<String> source) {
            source.subscribe(result -> {
                // The check runs inside each callback, not once at subscribe time, because the
                // subscription outlives detachView and keeps delivering.
                if (!isViewAttached()) return;
                getView().show(result);
            });
        }
    }

    @Test
    public void resultAfterDetachViewIsDropped() {
        List<String> shown = new ArrayList<>();
        LoadPresenter presenter = new LoadPresenter(shown::add);
        PublishSubject<String> source = PublishSubject.create();
        presenter.load(source);

        source.onNext("first");
        presenter.detachView();
        source.onNext("late");

        assertEquals(1, shown.size());
        assertEquals("first", shown.get(0));
    }
}
