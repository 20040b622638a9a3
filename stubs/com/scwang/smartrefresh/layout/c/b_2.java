// Stand-in for the pull-to-refresh library's load-more listener.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface b_2 {
    void h(j refreshLayout);
}
