// Stand-in for the pull-to-refresh library's refresh listener.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface d_2 {
    void m(j refreshLayout);
}
