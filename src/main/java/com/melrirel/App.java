/*
 * Android Application subclass that stores itself in a static instance during onCreate and offers
 * static helpers used across the app. checkResponse reads a fastjson response object and may show
 * toasts. isMokActive and isMokPending read the mok value through UserPreferences. getVersionCode
 * and getVersionName ask PackageManager about this package. Every helper except generateRandomId
 * goes through getInstance, so none of them may run before onCreate has set the instance.
 */
package com.melrirel;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSONObject;

import com.melrirel.request.common.ToastUtil;

import java.util.UUID;

public class App extends Application {

    private static App instance;

    /**
     * Returns true only when code is 200. Code 910 toasts message. Separately, an is_show of "1"
     * toasts message for any code, so a 910 reply with is_show "1" shows the toast twice. Being
     * static synchronized, calls lock on App.class.
     */
    public static synchronized boolean checkResponse(JSONObject data) {
        boolean status = false;
        if (data.getIntValue("code") == 200) {
            status = true;
        } else if (data.getIntValue("code") == 910) {
            ToastUtil.showToastText(App.getInstance(), data.getString("message"));
        }
        if (data.getString("is_show") != null) {
            if (data.getString("is_show").equals("1")) {
                ToastUtil.showToastText(App.getInstance(), data.getString("message"));
            }
        }
        return status;
    }

    public static boolean isMokActive() {
        int mok = UserPreferences.getInstance(App.getInstance()).getMok();
        // Values 0 and 1 are inactive. Any other value, for example 2 or 3, returns true.
        if (mok == 1 || mok == 0) {
            return false;
        }
        return true;
    }

    public static boolean isMokPending() {
        int mok = UserPreferences.getInstance(App.getInstance()).getMok();
        // Values 0 and 3 return false, so 1 and 2 count as pending.
        if (mok == 0 || mok == 3) {
            return false;
        }
        return true;
    }

    public static String generateRandomId() {
        // 生成第一位随机数，1到9之间
        String firstDigit = String.valueOf((int) (Math.random() * 9 + 1));

        // 生成十四位随机数
        int hashCode = UUID.randomUUID().toString().hashCode();
        // A non-negative int has at most 10 digits, so %014d zero-pads it. For example, 123456
        // becomes 00000000123456, and with first digit 7 the id is 700000000123456.
        if (hashCode < 0) {
            hashCode = -hashCode;
        }
        String suffix = String.format("%014d", hashCode);

        return firstDigit + suffix;
    }

    public static int getVersionCode() {
        int versionCode = 1;

        // 获取版本信息
        PackageManager pm = App.getInstance().getPackageManager();

        try {
            PackageInfo packInfo = pm.getPackageInfo(App.getInstance().getPackageName(), 0);
            // A failed lookup is swallowed, leaving the default of 1.
            versionCode = packInfo.versionCode;
        }catch (Exception e) {

        }

        return versionCode;
    }

    public static String getVersionName() {
        String versionName = "3.0";
        // 获取版本信息
        PackageManager pm = App.getInstance().getPackageManager();

        try {
            PackageInfo packInfo = pm.getPackageInfo(App.getInstance().getPackageName(), 0);
            versionName = packInfo.versionName;
        }catch (Exception e) {

        }

        return versionName;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context exists, and before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

}
