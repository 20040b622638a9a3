// Stand-in for the permission helper's result listener.
package com.gaof.premission.i;

import java.util.List;

public interface a_2 {
    void a(int requestCode, List<String> denied);

    void b(int requestCode, List<String> granted);
}
