/*
 * Checks DeviceIdUtil's readers of device identifiers and OaidFetcher's callback under
 * Robolectric. Each identifier is read first with nothing set up and then again after a shadow
 * supplies a value, so the test pins what each reader returns in both states. The OAID test runs
 * the main looper so that a posted result reaches the listener.
 */
package com.melrirel.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.*;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.*;

import com.melrirel.bean.xingtu.BaseDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readsEachIdOrNothing() {
        // No ANDROID_ID has been written to secure settings yet, so the reader gives null.
        assertNull(DeviceIdUtil.getAndroidId(app));
        assertTrue(DeviceIdUtil.getUserAgent(app).startsWith("Mozilla/5.0"));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", DeviceIdUtil.getAndroidId(app));
        ShadowBuild.setBrand("HONOR");
        ShadowBuild.setModel("X10");
        assertEquals("HONOR", DeviceIdUtil.getBrand());
        assertEquals("X10", DeviceIdUtil.getModel());

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(0, "111111111111111");
        shadowOf(tm).setDeviceId(1, "22");
        shadowOf(tm).setReadPhoneStatePermission(false);
        // Without READ_PHONE_STATE the IMEI reader gives null even though both slots hold ids.
        assertNull(DeviceIdUtil.getImei(app));
        shadowOf(tm).setReadPhoneStatePermission(true);
        assertEquals("111111111111111", DeviceIdUtil.getImei(app));
        // Slot 1's two-digit value was passed over for slot 0's id. Once slot 1 holds a 15-digit
        // id, that id is returned instead of slot 0's.
        shadowOf(tm).setDeviceId(1, "222222222222222");
        assertEquals("222222222222222", DeviceIdUtil.getImei(app));

        assertNull(DeviceIdUtil.getIccId(app));
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setIccId("8986001").buildSubscriptionInfo());
        assertEquals("8986001", DeviceIdUtil.getIccId(app));

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("02:00:00:00:00:00");
        shadowOf(wifi).setConnectionInfo(info);
        // 02:00:00:00:00:00 is the fixed address Android reports when the real MAC is hidden, and
        // the reader turns it into null.
        assertNull(DeviceIdUtil.getWifiMacFromFile(app));
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
        assertEquals("aa:bb:cc:dd:ee:ff", DeviceIdUtil.getWifiMacFromFile(app));
    }

    @Test
    public void oaidFetcherReportsEmptyIds() {
        List<BaseDevice> got = new ArrayList<>();
        OaidFetcher fetcher = new OaidFetcher(got::add);
        fetcher.fetch(app);
        // The fetch result is posted to the main looper, so it reaches the list only after the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        // Robolectric offers no OAID provider, so the one report carries empty strings rather than
        // nulls.
        assertEquals("", got.get(0).getOaid());
        assertEquals("", got.get(0).getVaid());
        assertEquals("", got.get(0).getAaid());
        // A later OnSupport(false, null) call adds no second report.
        fetcher.OnSupport(false, null);
        assertEquals(1, got.size());
    }
}
