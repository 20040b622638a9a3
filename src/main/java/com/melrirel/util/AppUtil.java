/*
 * Static helpers for an Android app: dp-to-pixel conversion, assembling date-time parts into a
 * string, two-decimal arithmetic on numeric strings, checks of running processes and the front
 * task, and saving a bitmap as a JPEG to shared storage. The price and percent helpers parse their
 * string arguments with Double.parseDouble and pass results through formatDecimal, so they share
 * its two-decimal output. The public static drawing fields are shared by every caller of this
 * class.
 */
package com.melrirel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class AppUtil {
    /**
     * Log tag for isTopActivity and saveScreenshot; it is public and not final, so any code can
     * change it for all later log lines.
     */
    public static String logTag = "CopyUtil";

    public static int dpToPx(int dp, Context context) {
        // applyDimension returns a float scaled by display density, and the cast truncates toward
        // zero: 1 dp at density 1.5 gives 1.5, then 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    //拼接成 年-月-日 时:分:秒，缺少秒时补00
    public static String formatDateTime(List<String> param) {
        // Needs at least five elements or get throws IndexOutOfBoundsException; parts are joined
        // as given, not padded, so ["Y","M","D","h","m"] gives "Y-M-D h:m:00".
        StringBuffer formatBuffer = new StringBuffer();
        formatBuffer.append(param.get(0)) ;
        formatBuffer.append("-") ;
        formatBuffer.append(param.get(1)) ;
        formatBuffer.append("-") ;
        formatBuffer.append(param.get(2)) ;
        formatBuffer.append(" ") ;
        formatBuffer.append(param.get(3)) ;
        formatBuffer.append(":") ;
        formatBuffer.append(param.get(4)) ;
        formatBuffer.append(":") ;
        // Elements after the sixth are ignored.
        if(param.size() > 5)
        {
            formatBuffer.append(param.get(5)) ;
        }
        else
        {
            formatBuffer.append("00") ;
        }
        return  formatBuffer.toString();
    }
    public static String subtractPrice(String price,String amount) {
        // Both strings must parse as doubles or NumberFormatException is thrown; "10.5" and "3.25"
        // give 7.25, returned as "7.25". addPrice works the same way with a sum.
        Double paytemp = Double.parseDouble(price)-Double.parseDouble(amount);
        return  formatDecimal(paytemp) ;
    }
    public static String addPrice(String price,String amount) {
        Double paytemp = Double.parseDouble(price)+Double.parseDouble(amount);
        return  formatDecimal(paytemp) ;
    }
    //number2 占 number1 的百分比
    public static String computePercent(String number1,String number2) {
        double d1 = Double.parseDouble(number1);
        // Computes number2 / number1 * 100 in double: "4" and "1" give 25.0, returned as "25.00".
        // A zero number1 makes the quotient infinite or NaN rather than throwing.
        return  formatDecimal((Double.parseDouble(number2) / d1 * 100));
    }
    public static boolean isProcessRunning(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            // Returns true at the first entry whose pid matches; false when the service is
            // unavailable or no entry matches.
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    Log.e("TAG", "333333");
                    return true;
                }
            }
        }
        return false;
    }

    public static String formatDecimal(double decimal) {
        //保留两位小数
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Pattern 0.00 always prints two decimals and at least one integer digit: 3 gives "3.00",
        // and 0.125 gives "0.12" because DecimalFormat rounds half-even by default.
        return decimalFormat.format(decimal);
    }

    public static boolean isTopActivity(Context context, String packageName, String className) {
        boolean isTopActivity = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task in the returned list is examined, as the task in front.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(Integer.MAX_VALUE);
        String topPackageName = null;
        String topClassName = null;
        if (runningTaskInfos.size() > 0) {
            topPackageName = (runningTaskInfos.get(0).topActivity).getPackageName();
            topClassName = (runningTaskInfos.get(0).topActivity).getClassName();
        }
        Log.d(logTag, "curAppTaskPackgeName = " + topPackageName + "  curAppTaskClassName = " + topClassName);
        // The package must match exactly, but the class test is a substring match, so
        // "MainActivity" also matches "pkg.MainActivity"; an empty task list leaves the package
        // null and gives false.
        if (topPackageName != null && topPackageName.equals(packageName) && topClassName.indexOf(className) != -1) {
            isTopActivity = true;
        }
        return isTopActivity;
    }
    /**
     * Shared static drawing objects: every caller reads and mutates the same Canvas, Bitmap and
     * Paint instances, so properties set by one user persist for the next.
     */
    public static Canvas canvas;
    public static Bitmap bitmap;
    public static Paint strokePaint = new Paint();
    public static Paint fillPaint = new Paint();
    public static Paint textPaint = new Paint();
    public static Paint linePaint = new Paint();

    public static void saveScreenshot(Bitmap screenshot,Activity activity) {
        Log.d(logTag, "Build.BRAND============" + Build.BRAND);
        String imagePath = "";
        // Named by current epoch milliseconds, so two saves in the same millisecond pick one path
        // and the later replaces the earlier.
        String imgName = System.currentTimeMillis()+".jpg";
        // The brand comparison is exact and case-sensitive; two brand values save under
        // DCIM/Camera, all others directly under DCIM.
        if (Build.BRAND.equals("xiaomi")) { // 小米手机
            imagePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/"+imgName;
        } else if (Build.BRAND.equals("Huawei")) { // 华为手机
            imagePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/"+imgName;
        } else { // 其它手机
            imagePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"+imgName;
        }
        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // JPEG quality 90 of 100; only when compress reports success is the file also inserted
            // into MediaStore, which adds a gallery entry titled imgName.
            if (screenshot.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                outputStream.flush();
                outputStream.close();
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(),imgName,null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
    }

}
