/*
 * Gathers device identifiers: Android ID, MAC addresses from network interfaces, sysfs or
 * WifiManager, the WebView user agent, build fields, IMEI/MEID and SIM ICC ID. Most public methods
 * catch exceptions and return an empty string or null, so callers must check for both. getImei
 * layers its sources, reading system properties by reflection in getImeiMap first and the
 * TelephonyManager device ID last; getWifiMacFromFile likewise falls back to
 * getWifiMacFromManager, and both reject the placeholder address.
 */
package com.melrirel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceIdUtil {

    private static String bytesToMac(byte[] macBytes) {
        if (macBytes == null || macBytes.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : macBytes) {
            // Each byte becomes two uppercase hex digits plus a colon, and a negative byte such as
            // -1 prints as FF because the formatter treats Byte as unsigned 8-bit; {0x0A, 0x1B}
            // builds "0A:1B:" before the last colon is removed.
            sb.append(String.format("%02X:", b));
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // Any exception from the settings lookup yields an empty string instead of
            // propagating.
            return "";
        }
    }

    public static String getNetworkInterfaceMac() {
        try {
            NetworkInterface networkInterface = null;
            Enumeration<NetworkInterface> networkInterfaces = null;
            try {
                // If enumeration fails, networkInterfaces stays null and the loop below throws,
                // which the outer catch turns into an empty string.
                networkInterfaces = NetworkInterface.getNetworkInterfaces();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            String mac = null;
            while (networkInterfaces.hasMoreElements()) {
                networkInterface = networkInterfaces.nextElement();
                try {
                    // mac is overwritten for every interface visited, with null for interfaces
                    // lacking a hardware address, so only the last visited value survives.
                    mac = bytesToMac(networkInterface.getHardwareAddress());
                } catch (SocketException e) {
                    e.printStackTrace();
                }
                // Stops at wlan0; if no interface has that name the loop runs to the end and mac
                // holds the last interface's address.
                if (networkInterface.getName().equals("wlan0")) {
                    break;
                }
            }
            if (networkInterface != null && networkInterface.getName().equals("wlan0") && mac != null) {
                // Only a wlan0 address loses its colons, so "0A:1B" becomes "0A1B"; an address
                // from any other interface keeps them.
                mac = mac.replace(":", "");
            }
            return mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUserAgent(Context context) {
        try {
            // A WebView is built only to read its default user agent and is destroyed right after;
            // any failure yields an empty string.
            WebView webView = new WebView(context);
            String userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
            return userAgent;
        } catch (Exception e) {
            return "";
        }
    }



    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDisplayVersion() {
        return Build.DISPLAY;
    }


    @SuppressLint({"NewApi", "MissingPermission"})
    private static Map getImeiMap(Context ctx) {
        // Raw map keyed meid, imei1 and imei2; entries put before an exception stay in the
        // returned map, and a failure before the first put leaves it empty.
        Map imeiMap = new HashMap();
        TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String imei1;
        String meid;
        try {
            // Reads radio properties through SystemProperties.get(key, default) by reflection, so
            // a missing property comes back as the empty default.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            imei1 = (String) get.invoke(null, "ril.gsm.imei", "");
            meid = (String) get.invoke(null, "ril.cdma.meid", "");
            imeiMap.put("meid", meid);
            //理想状态获取的就是两个，如果出现多个逗号分隔的，只取前两个
            if (! TextUtils.isEmpty(imei1)) {
                // A value of only commas, such as ",", splits to an empty array and falls through
                // to the TelephonyManager slots below.
                String[] imeiArray = imei1.split(",");
                if (imeiArray != null && imeiArray.length > 0) {
                    imeiMap.put("imei1", imeiArray[0]);
                    if (imeiArray.length > 1) {
                        imeiMap.put("imei2", imeiArray[1]);
                    } else {
                        // Slot 1 supplies the second identifier when the property held only one.
                        imeiMap.put("imei2", manager.getDeviceId(1));
                    }
                } else {
                    imeiMap.put("imei1", manager.getDeviceId(0));
                    imeiMap.put("imei2", manager.getDeviceId(1));
                }
            } else {
                imeiMap.put("imei1", manager.getDeviceId(0));
                imeiMap.put("imei2", manager.getDeviceId(1));
            }
        } catch (Exception e) {

        }

        return imeiMap;

    }



    @SuppressLint("MissingPermission")
    public static String getIccId(Context ctx) {
        String iccId = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager sm = SubscriptionManager.from(ctx);
                List<SubscriptionInfo> sis = sm.getActiveSubscriptionInfoList();
                // Takes the first active subscription only; a null or empty list throws inside the
                // try and leaves iccId null.
                iccId = sis.get(0).getIccId();
            } else {
                TelephonyManager tm = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE));
                tm.getLine1Number();
                // Below API 22 the SIM serial number is returned as the ICC ID.
                iccId = tm.getSimSerialNumber();
                tm.getSubscriberId();
                tm.getSimState();
            }
        } catch (Exception e) {

        }
        return iccId;
    }



    @SuppressLint("MissingPermission")
    private static String getDeviceIdFromTelephony(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        if (tm != null) {
            // Stays null when the telephony service is absent.
            imei = tm.getDeviceId();
        }
        return imei;
    }


    public static String getImei(Context ctx) {
        String imei1 = "";
        try {
            // Before API 21 the reflected lookup is skipped and the single telephony device ID is
            // returned directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return getDeviceIdFromTelephony(ctx);
            }
            Map imeiMap = getImeiMap(ctx);
            imei1 = (String) imeiMap.get("imei1");
            String imei2 = (String) imeiMap.get("imei2");
            //第二个imei为15位时优先使用
            if (! TextUtils.isEmpty(imei2) && imei2.length() == 15) {
                imei1 = imei2;
            }
            if (TextUtils.isEmpty(imei1)) {
                //都取不到时直接从TelephonyManager获取
                imei1 = getDeviceIdFromTelephony(ctx);
            }

        } catch (Exception e) {

        }

        // An exception keeps whatever imei1 held when it was thrown, "" if before the map read.
        return imei1;
    }


    public static String getWifiMacFromManager(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                // The placeholder is treated as unknown and mapped to null, as is a missing or
                // failed lookup.
                if (PLACEHOLDER_MAC.equals(info.getMacAddress().trim())) {
                    return null;
                } else {
                    return info.getMacAddress().trim();
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Address Android reports in place of a hidden MAC; both MAC readers turn it into null.
     */
    private static final String PLACEHOLDER_MAC = "02:00:00:00:00:00";

    public static String getWifiMacFromFile(Context context) {
        String macSerial = null;
        StringBuffer buf = new StringBuffer(16);
        try {
            BufferedReader br = new BufferedReader(
                    new FileReader("/sys/class/net/wlan0/address"));
            char[] tmp = new char[16];
            // Reads the sysfs file in 16-char chunks, appending n chars each time, until read
            // returns -1.
            for (int n; (n = br.read(tmp)) != -1; ) {
                buf.append(String.valueOf(tmp, 0, n));
            }
            br.close();
            macSerial = buf.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(macSerial)) {
            macSerial = getWifiMacFromManager(context);
        }
        if (TextUtils.isEmpty(macSerial)) {
            return null;
        } else if (PLACEHOLDER_MAC.equals(macSerial.trim())) {
            return null;
        } else {
            // The first regex removes a literal backslash followed by n, the second removes real
            // newline characters, then trim drops outer whitespace.
            return macSerial.replaceAll("\\\\n", "").replaceAll("\\n", "").trim();
        }
    }

}
