/*
 * Receives either the grant results of a permission request or its cancellation.
 */
package com.melrirel.ui.baseview;

/**
 * Result of BaseActivity.requestPermissions.
 */
public interface PermissionCallback {
    void onPermissionResult(int[] grantResults);

    void onPermissionCancelled();
}
