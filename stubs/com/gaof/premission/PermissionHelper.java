// Stand-in for the permission helper: checks the permissions, requests the missing ones, reports the result.
package com.gaof.premission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gaof.premission.listener.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {
    private final Activity activity;
    private String rationale;
    private int requestCode;
    private String[] permissions;
    private PermissionListener listener;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permissions(String rationale, int requestCode, String[] permissions) {
        this.rationale = rationale;
        this.requestCode = requestCode;
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper callback(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted(requestCode, new ArrayList<>(Arrays.asList(permissions)));
            return;
        }
        if (explain) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.missing = missing;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /** Headless fragment that asks for the permissions and hands the answer back. */
    public static class RequestFragment extends Fragment {
        PermissionHelper owner;
        List<String> missing;

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] asked, @NonNull int[] results) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (owner == null) {
                return;
            }
            // An interrupted request comes back with no results: then all missing ones count as denied.
            List<String> denied = new ArrayList<>(missing);
            for (int k = 0; k < results.length; k++) {
                if (results[k] == PackageManager.PERMISSION_GRANTED) {
                    denied.remove(asked[k]);
                }
            }
            if (denied.isEmpty()) {
                owner.listener.onGranted(owner.requestCode, new ArrayList<>(Arrays.asList(owner.permissions)));
            } else {
                owner.listener.onDenied(owner.requestCode, denied);
            }
        }
    }
}
