/*
 * Pairs a view that shows the free gift count with the presenter that fetches it.
 */
package com.zenlaza.fragment.mine.mvp;

public class MineFragmentContract {

    public interface View {
        void showFreeGiftNum(long num);
    }

    public interface Presenter {
        void getFreeGiftNum();
    }
}
