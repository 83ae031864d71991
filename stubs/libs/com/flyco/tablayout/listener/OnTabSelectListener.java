// Stand-in for FlycoTabLayout (fork; not served by the registry): told when a tab is selected, or
// clicked again while already selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
