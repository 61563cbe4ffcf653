// Stand-in for SmartRefreshLayout 1.x RefreshFooter (com.scwang.smartrefresh): marks a view as a pull-up footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
