// Stand-in for SmartRefreshLayout 1.x (not served by the registry): the states a refresh layout
// passes through, as reported to RefreshHeader.onStateChanged.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
