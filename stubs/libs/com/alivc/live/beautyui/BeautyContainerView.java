/*
 * Keeps the tab list from initData, and each slider carries its item as its tag so that reset()
 * can write the restored value back into the bar; reset before initData does nothing.
 */
package com.alivc.live.beautyui;

// Stand-in for the Aliyun live beauty UI (not served): the beauty panel. It lists every item of
// the given tabs as a label and a 0..100 slider; moving a slider reports onTabItemDataChanged,
// reset() puts every item back to its default and reports onTabReset per tab.

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.live.beautyui.bean.BeautyItemBean;
import com.alivc.live.beautyui.bean.BeautyTabBean;
import com.alivc.live.beautyui.listener.BeautyTabListener;

import java.util.List;

public class BeautyContainerView extends LinearLayout {
    private List<BeautyTabBean> tabs;
    private BeautyTabListener listener;

    public BeautyContainerView(Context context) {
        this(context, null);
    }

    public BeautyContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initData(List<BeautyTabBean> tabs) {
        this.tabs = tabs;
        removeAllViews();
        for (final BeautyTabBean tab : tabs) {
            for (final BeautyItemBean item : tab.getItems()) {
                TextView label = new TextView(getContext());
                label.setText(item.getName());
                label.setGravity(Gravity.CENTER_VERTICAL);
                addView(label);
                SeekBar bar = new SeekBar(getContext());
                bar.setMax(100);
                bar.setProgress(item.getValue());
                bar.setTag(item);
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Calls to setProgress from code, as in reset, are skipped here, so they
                        // do not report onTabItemDataChanged.
                        if (!fromUser) {
                            return;
                        }
                        item.setValue(progress);
                        if (listener != null) {
                            listener.onTabItemDataChanged(tab, item);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                addView(bar);
            }
        }
    }

    public void setBeautyTabListener(BeautyTabListener listener) {
        this.listener = listener;
    }

    public void reset() {
        if (tabs == null) {
            return;
        }
        for (BeautyTabBean tab : tabs) {
            for (BeautyItemBean item : tab.getItems()) {
                item.reset();
            }
            if (listener != null) {
                listener.onTabReset(tab);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SeekBar) {
                SeekBar bar = (SeekBar) getChildAt(i);
                bar.setProgress(((BeautyItemBean) bar.getTag()).getValue());
            }
        }
    }
}
