// Stand-in for the permission helper's result listener.
package com.gaof.premission.listener;

import java.util.List;

public interface PermissionListener {
    void onDenied(int requestCode, List<String> denied);

    void onGranted(int requestCode, List<String> granted);
}
