// Stand-in for the pull-to-refresh library's combined refresh and load-more listener.
package com.scwang.smartrefresh.layout.c;

public interface e_2 extends d_2, b_2 {
}
