// Stand-in for SmartRefreshLayout 1.x RefreshHeader (com.scwang.smartrefresh): marks a view as a pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
