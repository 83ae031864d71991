// Stand-in for the app's pull-to-refresh wrapper around StickyListHeaders (com.handmark package, not
// served by the registry): a StickyListHeadersListView whose loading row is the list's first header
// row, so item-click positions count that row (adapter position = click position - 1).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

public class PullToRefreshStickyListHeadersListView extends PullToRefreshBase<StickyListHeadersListView> {

    public PullToRefreshStickyListHeadersListView(Context context) {
        super(context);
    }

    public PullToRefreshStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StickyListHeadersListView createRefreshableView(Context context, AttributeSet attrs) {
        StickyListHeadersListView list = new StickyListHeadersListView(context);
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    protected void addLoadingLayout(View loadingLayout) {
        getRefreshableView().addHeaderView(loadingLayout, null, false);
    }

    @Override
    protected boolean isReadyForPull() {
        StickyListHeadersListView list = getRefreshableView();
        if (list.getChildCount() == 0) return true;
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
