// Stand-in for SmartRefreshLayout 1.x (not served by the registry): how a header moves while dragged.
// This stand-in only supports Translate (the header moves together with the content).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
