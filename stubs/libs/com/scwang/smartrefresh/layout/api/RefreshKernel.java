// Stand-in for SmartRefreshLayout 1.x (not served by the registry): handle a header gets from its
// layout in onInitialized. The app's headers do not call into it, so it has no members here.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
