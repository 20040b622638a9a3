/*
 * Launches the manifest's launcher activity under Robolectric with native graphics, then for each
 * screen it reaches prints the visible texts and writes a PNG picture. start resolves the launch
 * intent and hands it to show. show builds the activity, lets the main looper run, prefers a
 * showing dialog's window over the activity's window, prints that window, draws it and returns the
 * activity. With start.agree set, start taps the agreement button and then polls for up to 30
 * seconds. In that loop, started intents without a component are answered by grant as permission
 * prompts, and every other started intent is shown in turn until MainActivity is reached. The
 * field shot numbers the pictures across all show calls.
 */
package com.melrirel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host (README): Robolectric creates App and the manifest's launcher activity and runs
 * the main looper; the texts of the screen reached are printed and a PNG of it is written to target/.
 * -Dstart.agree=true taps 同意 and follows the started activities (needs the backend stand-in: -Dmelrirel.baseUrl).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Picture counter; it is incremented before use, so the first picture is named
     * start-1-<Activity>.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent carries the component of the manifest's launcher activity, and show
        // loads its class by that name.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = show(intent);
        // Boolean.getBoolean reads a system property and is true only when its value is "true",
        // ignoring case.
        if (Boolean.getBoolean("start.agree")) {
            // This assumes the launch activity has shown the agreement dialog; getLatestDialog
            // gives null when no dialog was shown, and this line then throws.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
            long end = System.currentTimeMillis() + 30000;
            // The loop ends after 30 seconds of wall time or once the current activity's simple
            // name is MainActivity; a timeout does not fail the test.
            while (System.currentTimeMillis() < end && !activity.getClass().getSimpleName().equals("MainActivity")) {
                // Each round advances the looper clock by 100 ms so delayed posts run, and the
                // short real sleep gives HTTP threads time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                Intent next = shadowOf(app).getNextStartedActivity();
                // An intent with no component is not an activity this test can build, so it is
                // answered as the permission prompt.
                if (next != null && next.getComponent() == null) {
                    grant(activity); // the system's permission prompt: the user allows
                } else if (next != null) {
                    activity = show(next);
                }
            }
        }
    }

    private Activity show(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 500 ms of looper time lets posted work and dialogs appear before the screen is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing matters because getLatestDialog keeps returning a dismissed dialog from an
        // earlier screen.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + (root == activity.getWindow().getDecorView() ? "" : " (dialog)"));
        printTexts(root);
        // createBitmap throws on a zero size, so a view that was never laid out gives a 1x1
        // picture instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the second picture, taken of MainActivity, goes to
        // target/start-2-MainActivity.png; the target directory must already exist.
        String file = "target/start-" + (++shot) + "-" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file);
        return activity;
    }

    private static void grant(Activity activity) {
        // getLastRequestedPermission is null if the activity never asked, and then the next line
        // throws.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as allowed.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /**
     * Walks the view tree depth first and prints the text of each shown, non-empty TextView
     * without descending into it. A hidden or empty TextView prints nothing, since it is not a
     * ViewGroup.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
