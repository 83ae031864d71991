/*
 * Search screen with two pages in a ViewPager: a search-history fragment at index 0 and a results
 * fragment at index 1. search checks the keyword and network, adds it to the history, starts the
 * results fragment's search and switches to page 1. The field current mirrors the visible page,
 * and the back key and a tap on the input use it to return from results to history. Picking a
 * history word fills the input and runs the same search path.
 */
package com.zenlaza.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.SimpleViewPagerAdapter;
import com.zenlaza.fragment.SearchPageFragment;
import com.zenlaza.fragment.SearchRecordFragment;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.interfaces.OnSimpleTextWatcher;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ZYTVSearchActivity extends ZYTVBaseActivity {

    private ViewPager mViewPager;
    private SearchRecordFragment mRecordFragment;
    private SearchPageFragment mPageFragment;
    private EditText search_input;
    private TextView TxtClose;
    /**
     * Index of the page shown: 0 is history, 1 is results; only currentPage changes it.
     */
    private int current = 0;
    private View search_icon;
    private View search_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_activity;
    }

    private void initPage() {
        // The order of adds fixes the page indexes that currentPage(0) and currentPage(1) rely on.
        List<Fragment> list = new ArrayList<>();
        mRecordFragment = SearchRecordFragment.newInstance();
        list.add(mRecordFragment);

        mPageFragment = SearchPageFragment.newInstance();
        list.add(mPageFragment);

        // A chosen history word is put in the input with the caret at its end, then searched as if
        // typed.
        mRecordFragment.setRecordCall(new OnJustFanCall<String>() {
            @Override
            public void done(String word) {
                try {
                    search_input.setText(word);
                    search_input.setSelection(search_input.length());
                    search(word);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // 页面
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new SimpleViewPagerAdapter<>(getSupportFragmentManager(), list));
    }

    private void currentPage(int i) {
        current = i;
        mViewPager.setCurrentItem(current);
    }

    private void initView() {
        mViewPager = findViewById(R.id.view_pager);
        TxtClose = findViewById(R.id.txt_close);
        TxtClose.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        search_icon = findViewById(R.id.search_icon);
        search_bg = findViewById(R.id.search_bg);

        search_input = findViewById(R.id.search_input);
        search_input.setOnEditorActionListener((textView, actionId, keyEvent) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是“SEARCH”键
                // A repeated search-key press within the fast-click window is dropped, and
                // returning false lets the editor handle it normally.
                if (BasicToolUtil.isFastClick()) {
                    return false;
                }
                search(search_input.getEditableText().toString().trim());
                return true;
            }
            return false;
        });
        search_input.addTextChangedListener(new OnSimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Only turns the highlight on; clearing the text does not turn it off here, and
                // the focus listener recomputes it from focus and text length.
                if (charSequence.length() >0) {
                    search_bg.setSelected(true);
                    search_icon.setSelected(true);
                }
            }
        });
        search_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                search_bg.setSelected(b || search_input.length() > 0);
                search_icon.setSelected(b || search_input.length() > 0);
            }
        });
        search_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the input while results are shown goes back to the history page for a
                // new keyword.
                if (current == 1) {
                    currentPage(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // On the results page, back returns to history instead of closing the screen.
        if (current == 1) {
            currentPage(0);
        } else {
            super.onBackPressed();
        }
    }

    // 开始搜索
    private void search(String s1) {
        // The keyboard is hidden before the checks, so it closes even when the keyword is empty or
        // the network is down.
        KeyboardUtils.hideSoftInput(ZYTVSearchActivity.this);
        if (StringUtil.isEmpty(s1)) {
            UIUtils.showToast(getApplicationContext(), "请填写搜索关键字");
            return;
        }

        if (!BasicToolUtil.isConnectingToInternet(ZYTVSearchActivity.this)) {
            UIUtils.showToast(ZYTVSearchActivity.this, "网络未连接，请检查网络后再试！");
            return;
        }

        // The word is recorded and searched before the page switch, and the switch is skipped when
        // results are already showing.
        mRecordFragment.addSearchRecord(s1);
        mPageFragment.liveSearch(s1);

        if (current != 1) {
            currentPage(1);
        }
    }
}
