// Stand-in for the pull-to-refresh library's refresh-layout interface, handed to the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
