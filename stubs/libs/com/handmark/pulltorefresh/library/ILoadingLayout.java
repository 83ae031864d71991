// Stand-in for Android-PullToRefresh (com.handmark, not served by the registry): the loading row's
// text that callers may set.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    /** Second line under the progress spinner, e.g. the time of the last update. */
    void setLastUpdatedLabel(CharSequence label);
}
