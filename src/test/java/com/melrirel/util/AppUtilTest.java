/*
 * Checks AppUtil under Robolectric in three groups: unit conversion and number and date
 * formatting, process and top-activity lookups against a shadowed ActivityManager, and saving a
 * screenshot. Each lookup is asserted before and after a Robolectric shadow supplies processes,
 * tasks or a device brand. The screenshot test replaces MediaStore.Images.Media.insertImage with
 * ShadowMedia, which records the path it is given. The screenshot helper can then check that the
 * same path went to the media store and to the last media-scan broadcast.
 */
package com.melrirel.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "xhdpi")
    public void convertsAndFormats() {
        // The xhdpi qualifier gives a density of 2, so 10 dp becomes 20 px.
        assertEquals(20, AppUtil.dpToPx(10, app));
        assertEquals("2024-5-6 7:8:9", AppUtil.formatDateTime(Arrays.asList("2024", "5", "6", "7", "8", "9")));
        // With only five parts the seconds are written as 00, while the given parts keep no zero
        // padding.
        assertEquals("2024-5-6 7:8:00", AppUtil.formatDateTime(Arrays.asList("2024", "5", "6", "7", "8")));
        assertEquals("3.75", AppUtil.addPrice("1.5", "2.25"));
        assertEquals("3.50", AppUtil.subtractPrice("5", "1.5"));
        // 2 is 25% of 8, so the result is the second value as a percent of the first, to two
        // places.
        assertEquals("25.00", AppUtil.computePercent("8", "2"));
        // 0.333… is cut to two places as 0.33.
        assertEquals("0.33", AppUtil.formatDecimal(1.0 / 3));
    }

    @Test
    public void processAndTopActivity() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        shadowOf(am).setProcesses(Collections.singletonList(own));
        assertTrue(AppUtil.isProcessRunning(app, Process.myPid()));
        assertFalse(AppUtil.isProcessRunning(app, Process.myPid() + 1));

        // No tasks are set yet, so nothing can be on top and the check is false.
        assertFalse(AppUtil.isTopActivity(app, "com.melrirel", "MainActivity"));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.melrirel", "com.cc.activity.MainActivity");
        shadowOf(am).setTasks(Collections.singletonList(task));
        // The top activity's class lies in another package, com.cc.activity, yet the short name
        // MainActivity still matches as long as the package name agrees.
        assertTrue(AppUtil.isTopActivity(app, "com.melrirel", "MainActivity"));
        assertFalse(AppUtil.isTopActivity(app, "com.melrirel", "JiKaActivity"));
        assertFalse(AppUtil.isTopActivity(app, "com.other", "MainActivity"));
    }

    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        /**
         * Holds the path from the latest insertImage call, which screenshot() compares with the
         * scan broadcast.
         */
        static String inserted;

        @Implementation
        protected static String insertImage(ContentResolver cr, String path, String name, String description) {
            inserted = path;
            return null;
        }
    }

    /**
     * Saves a 4x4 bitmap, takes the newest broadcast as the scan request, and checks that its path
     * is the one handed to the media store before returning that file.
     */
    private File screenshot(Activity activity) {
        AppUtil.saveScreenshot(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), activity);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(scan.getData().getPath(), ShadowMedia.inserted);
        return new File(scan.getData().getPath());
    }

    @Test
    @Config(shadows = ShadowMedia.class)
    public void saveScreenshotWritesFileAndAsksMediaScan() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        new File(dcim, "Camera").mkdirs();
        File file = screenshot(activity);
        assertEquals(dcim, file.getParentFile());
        assertTrue(file.length() > 0);
        // With the brand set to xiaomi the same call writes into DCIM/Camera. With the default
        // brand it wrote straight into DCIM, even though Camera already existed.
        ShadowBuild.setBrand("xiaomi");
        file = screenshot(activity);
        assertEquals(new File(dcim, "Camera"), file.getParentFile());
        assertTrue(file.length() > 0);
    }
}
