// Stand-in for the status bar helper: sets the window's status bar colour.
package status.bar.util;

import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {
    public static void setColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
