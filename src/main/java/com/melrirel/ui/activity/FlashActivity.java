/*
 * Runs the launch sequence of consent, device identifiers, SDK setup, guest login and splash ad,
 * then opens MainActivity. While the stored task preference is empty, the agreement dialog comes
 * first and its accept button starts requestPermissions. After that, callbacks chain each step:
 * NoHttp setup and permission, loadDeviceInfo, initSdks, fetchInitConfig, login, then the splash
 * ad. Login failure, a missing ad and ad dismissal all call jumpToMain, which the resumedOnce and
 * jumped flags hold until the screen is in the foreground and allow to run once.
 */
package com.melrirel.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.yanzhenjie.nohttp.URLConnectionNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import com.anythink.network.toutiao.TTATInitManager;
import com.bytedance.hume.readapk.HumeSDK;
import com.cc.activity.BaseActivity;
import com.cc.activity.MainActivity;
import com.melrirel.App;
import com.melrirel.R;
import com.melrirel.UserPreferences;
import com.melrirel.bean.xingtu.BaseDevice;
import com.melrirel.bean.xingtu.ZxUser;
import com.melrirel.request.RequestCallback;
import com.melrirel.request.common.ApiUrls;
import com.melrirel.ui.baseview.AgreementDialog;
import com.melrirel.request.common.ToastUtil;
import com.melrirel.ui.baseview.TouchableSpan;
import com.melrirel.util.DeviceIdUtil;
import com.melrirel.util.OaidFetcher;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlashActivity extends BaseActivity implements ATSplashAdListener {
    /**
     * Created in loadSplashAd and null until then, which is why onDestroy checks it.
     */
    ATSplashAd splashAd;
    /**
     * True while the activity is in the foreground, between onResume and onPause. jumpToMain also
     * sets it when called while paused, which marks a pending jump for the next onResume to carry
     * out.
     */
    boolean resumedOnce;
    /**
     * Null until loadSplashAd looks it up; onAdLoaded shows the ad only when it is set.
     */
    FrameLayout splashContainer = null;
    Dialog agreementDialog;
    /**
     * Set by the first navigation to MainActivity, so later ad callbacks or resumes do not start
     * it a second time.
     */
    boolean jumped = false;
    boolean deviceInitialized = false;
    /**
     * Starts from the cid.txt asset or a default. initSdks replaces it with the HumeSDK channel
     * when that is non-empty, and login and ATSDK.setChannel read it afterwards.
     */
    private String channelId;
    /**
     * Identifiers sent with login. It is replaced by the OaidFetcher result when that is non-null,
     * and filled from DeviceIdUtil in initSdks only on the run that creates the uuid.
     */
    BaseDevice device = new BaseDevice();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        channelId = readAssetText("cid.txt");
        if(TextUtils.isEmpty(channelId)){
            channelId="te001";
        }
        setContentView(R.layout.splash_ad_show);
        // The task preference is written only by fetchUserToken, so an empty value marks a run
        // before the task list was stored, and the agreement dialog is shown first. Returning here
        // leaves the rest of startup to the dialog's accept button.
        if(UserPreferences.getInstance(getApplication()).getTask().isEmpty()){
            //判断是否同意隐私政策
            showAgreementDialog();
            return;
        }
        requestPermissions();
    }

    private void requestPermissions() {
        // NoHttp has to be initialized before any request in this class is created. Every request
        // method here is reached only later in this chain. The settings are 10-second connect and
        // read timeouts and database-backed cache and cookie stores.
        NoHttp.initialize(InitializationConfig.newBuilder(this).connectionTimeout(10000).readTimeout(10000).cacheStore(new DBCacheStore(this).setEnable(true))
                .cookieStore(new DBCookieStore(this).setEnable(true)).networkExecutor(new URLConnectionNetworkExecutor()).build());

        // The phone-state permission is requested only under the same empty-task condition. Both a
        // grant and a denial report the result to MobSDK and continue to loadDeviceInfo, so
        // startup goes on either way.
        if(UserPreferences.getInstance(getApplication()).getTask().isEmpty()){
            String[] permissions= { "android.permission.READ_PHONE_STATE" };

            com.gaof.premission.PermissionHelper.with(this).permissions("需要访问权限",1, permissions).callback(new com.gaof.premission.listener.PermissionListener() {

                @Override
                public void onDenied(int requestCode, List<String> list) {
                        MobSDK.submitPolicyGrantResult(false, null);
                        ToastUtil.showToastText(getApplicationContext(),"拒绝权限，部分功能受限，很遗憾");
                        loadDeviceInfo();
                }


                @Override
                public void onGranted(int requestCode, List<String>strings) {
                    MobSDK.submitPolicyGrantResult(true, null);
                    loadDeviceInfo();
                }

            }
            ).request();
        }else{
            // When a task list is already stored, no prompt appears and MobSDK is sent false.
            MobSDK.submitPolicyGrantResult(false, null);
            loadDeviceInfo();
        }
    }


    /**
     * Makes every occurrence of the two bracketed titles in message clickable, each one opening
     * its local HTML page in MWebActivity. The step of 6 is the length of each marker, so a span
     * covers exactly the marker. For example, a marker found at index 27 gets span [27, 33) and
     * the next search starts at 33. A message with no markers comes back unstyled.
     */
    private SpannableString buildAgreementText(String message) {
        SpannableString spannableString = new SpannableString(message);
        int start = 0;
        while (true) {
            int userAgreementIndex = message.indexOf("《用户协议》", start);
            if (userAgreementIndex > -1) {
                start = userAgreementIndex + 6;
                spannableString.setSpan(new TouchableSpan(this.getResources().getColor(R.color.default_color_primary),
                        this.getResources().getColor(R.color.default_color_primary),
                        this.getResources().getColor(R.color.white),
                        this.getResources().getColor(R.color.white)) {

                    @Override
                    public void onSpanClick(View v) {
                        Intent intent = new Intent(activityContext, MWebActivity.class);
                        intent.putExtra("title", "用户协议");
                        intent.putExtra("url", "file:///android_asset/user.html");
                        intent.putExtra("share", false);
                        activityContext.startActivity(intent);
                    }
                }, userAgreementIndex, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        // start is reset so the second marker is searched from the beginning, whatever position
        // the first loop stopped at.
        start = 0;
        while (true) {
            int privacyIndex = message.indexOf("《隐私政策》", start);
            if (privacyIndex > -1) {
                start = privacyIndex + 6;
                spannableString.setSpan(new TouchableSpan(this.getResources().getColor(R.color.default_color_primary),
                        this.getResources().getColor(R.color.default_color_primary),
                        this.getResources().getColor(R.color.white),
                        this.getResources().getColor(R.color.white)) {

                    @Override
                    public void onSpanClick(View v) {
                        Intent intent = new Intent(activityContext, MWebActivity.class);
                        intent.putExtra("title", "隐私协议");
                        intent.putExtra("url", "file:///android_asset/privacy.html");
                        intent.putExtra("share", false);
                        activityContext.startActivity(intent);
                    }
                }, privacyIndex, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return spannableString;
    }

    private void loadDeviceInfo() {
        // initSdks runs from this callback, so the rest of startup waits for the identifier
        // lookup. A null result keeps the BaseDevice that the field was created with.
        OaidFetcher fetcher = new OaidFetcher(new OaidFetcher.OaidCallback() {
            @Override
            public void onDeviceIds(BaseDevice baseDevice) {
                if (baseDevice != null) {
                    device = baseDevice;
                }
                initSdks();
            }

        });
        fetcher.fetch(getApplication());

    }

    private void noop(){

    }

    /**
     * Reads the stream as UTF-8 one line at a time and joins the lines without their terminators,
     * so the two lines abc and def give abcdef. A read error returns whatever was read before it.
     * The stream is not closed here; readAssetText closes it.
     */
    public static String readStream(InputStream is) {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        try {
            while ((str = bufferedReader.readLine()) != null) {
                buffer.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * Sends the stored token in the X-API-Token header. On a checked success it saves the data's
     * task array as the now-task value and the user's integral. Failures are ignored, and startup
     * does not wait on this call.
     */
    private void fetchUserInfo() {
        Request request = NoHttp.createStringRequest(ApiUrls.userInfoUrl, RequestMethod.POST);
        request.addHeader("X-API-Token", UserPreferences.getInstance(getApplicationContext()).getToken());
        sendRequest(0, request, new RequestCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                try {
                    JSONObject rootObj = JSON.parseObject(response.get());
                    if (App.checkResponse(rootObj)) {
                        JSONObject dataObj = rootObj.getJSONObject("data");
                        ZxUser user = dataObj.getJSONObject("user").toJavaObject(ZxUser.class);
                        String task = dataObj.getJSONArray("task").toString();
                        UserPreferences.getInstance(getApplication()).setNowTask(task);
                        UserPreferences.getInstance(getApplication()).setUserIntegral(user.getUserIntegral());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int what, Response<String> response) {
                /* no-op */
            }
        }, false, false);
    }

    /**
     * On success it saves the data's initConfig object as JSON text and its mok integer.
     */
    private void fetchInitConfig() {
        Request request = NoHttp.createStringRequest(ApiUrls.configInitUrl, RequestMethod.POST);
        // The code comes from the mm.txt asset and is null if that asset is missing. Login runs
        // after this response, and also when it fails or cannot be parsed.
        request.add("code", readAssetText("mm.txt"));
        request.add("version", App.getVersionCode());
        sendRequest(0, request, new RequestCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                try {
                    JSONObject rootObj = JSON.parseObject(response.get());

                    String configData = rootObj.getJSONObject("data").getJSONObject("initConfig").toJSONString();
                    UserPreferences.getInstance(getApplication()).setInit(configData);
                    // getIntValue gives 0 when mok is absent. A missing data or initConfig object
                    // throws on the line above instead, and the catch still calls login.
                    int mok=rootObj.getJSONObject("data").getIntValue("mok");
                    UserPreferences.getInstance(getApplication()).setMok(mok);
                    login();
                } catch (Exception e) {
                    e.printStackTrace();
                    login();
                }
            }

            @Override
            public void onError(int what, Response<String> response) {
                login();
            }
        }, false, false);
    }

    /**
     * Posts to the task URL and stores the response's data array as the task preference, which is
     * the value onCreate and requestPermissions check. initSdks calls it only while that
     * preference is empty.
     */
    private void fetchUserToken(){
        Request request=NoHttp.createStringRequest(ApiUrls.taskUrl, RequestMethod.POST);
        sendRequest(0, request, new RequestCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                try {
                    JSONObject rootObj = JSON.parseObject(response.get());

                    String taskData = rootObj.getJSONArray("data").toJSONString();
                    UserPreferences.getInstance(getApplication()).setTask(taskData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int what, Response<String> response) {
                /* no-op */
            }
        }, false, false);
    }

    private void loadSplashAd() {
        try {
            splashContainer = findViewById(R.id.splash_ad_container);
            ViewGroup.LayoutParams params = splashContainer.getLayoutParams();

            // The container size depends on orientation and is also passed to the ad as key_width
            // and key_height. Landscape uses 90% of the screen width and the full height.
            // Portrait, and any other orientation value, uses the full width and 85% of the
            // height, so 1080 x 2400 pixels gives 1080 x 2040.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                params.height = getResources().getDisplayMetrics().heightPixels;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                params.width = getResources().getDisplayMetrics().widthPixels;
                params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                params.width = getResources().getDisplayMetrics().widthPixels;
                params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);
            }

            splashAd = new ATSplashAd(this, "YOUR_SPLASH_PLACEMENT_ID", null, this, 5000);
            Map<String, Object> localParams = new HashMap<>();
            localParams.put("key_width", params.width);
            localParams.put("key_height", params.height);
            splashAd.setLocalExtra(localParams);
            // An ad that is already ready is shown at once. Otherwise loadAd starts a load, and
            // onAdLoaded or onNoAdError continues the flow.
            if (splashAd.isAdReady()) {
                if (null != splashContainer) {
                    splashAd.show(this, splashContainer);
                }
            } else {
                splashAd.loadAd();
            }
        } catch (Exception e) {
            // Any exception while setting up the ad skips the ad and goes to the main screen.
            jumpToMain();
        }
    }

    /**
     * Registers the device as a guest by posting the stored uuid, the channel, the package name,
     * the version and the device identifiers. Success stores the token and userId, then starts the
     * splash ad and calls fetchUserInfo, which needs that token. A parse error or a network error
     * goes straight to the main screen without the ad.
     */
    private void login() {
            Request request=NoHttp.createStringRequest(ApiUrls.sightseerUrl, RequestMethod.POST);
            request.add("sightseerId", UserPreferences.getInstance(getApplication()).getUuid());
            request.add("channelId", this.channelId);
            request.add("mac", device.getMac());
            request.add("pkg", getApplicationContext().getPackageName());
            request.add("imei", device.getImei());
            request.add("oaid", device.getOaid());
            request.add("ua", device.getUa());
            request.add("androidId", device.getAndroid_id());
            request.add("ver", App.getVersionName());
            sendRequest(0, request, new RequestCallback<String>() {
                @Override
                public void onSuccess(int what, Response<String> response) {
                    try {
                        JSONObject data = JSON.parseObject(response.get()).getJSONObject("data");
                        String token = data.getString("token");
                        String userId = data.getString("userId");
                        // A missing isNew makes booleanValue throw before the token and userId are
                        // saved, which sends the flow to jumpToMain through the catch.
                        boolean isNew = data.getBoolean("isNew").booleanValue();
                        UserPreferences.getInstance(getApplication()).setToken(token);
                        UserPreferences.getInstance(getApplication()).setUserId(userId);
                        loadSplashAd();
                        fetchUserInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                        jumpToMain();
                    }
                }

                @Override
                public void onError(int what, Response<String> response) {
                    jumpToMain();
                }
            }, false, false);
    }

    private void initSdks() {


        // Identifiers are collected and the uuid chosen only when no uuid is stored yet. On later
        // launches device holds only what OaidFetcher supplied.
        if (UserPreferences.getInstance(getApplication()).getUuid().isEmpty()) {
            String imei = DeviceIdUtil.getImei(getApplication());
            String macFromFile = DeviceIdUtil.getWifiMacFromFile(getApplication());
            String iccId = DeviceIdUtil.getIccId(getApplication());
            String androidId = DeviceIdUtil.getAndroidId(getApplication());
            String useragent = DeviceIdUtil.getUserAgent(getApplication());
            device.setImei(imei);
            device.setMac(macFromFile);
            device.setSerino(iccId);
            device.setAndroid_id(androidId);
            device.setUa(useragent);
            // Uuid preference order: oaid, imei, mac, serial from iccId, then a random id. It is
            // written once and reused afterwards.
            if (!TextUtils.isEmpty(device.getOaid())) {
                UserPreferences.getInstance(getApplication()).setUuid(device.getOaid());
            } else if (!TextUtils.isEmpty(device.getImei())) {
                UserPreferences.getInstance(getApplication()).setUuid(device.getImei());
            } else if (!TextUtils.isEmpty(device.getMac())) {
                UserPreferences.getInstance(getApplication()).setUuid(device.getMac());
            } else if (!TextUtils.isEmpty(device.getSerino())) {
                UserPreferences.getInstance(getApplication()).setUuid(device.getSerino());
            } else {
                UserPreferences.getInstance(getApplication()).setUuid(App.generateRandomId());
            }
            deviceInitialized = true;


        }
        // A non-empty HumeSDK channel replaces the asset value. It has to be set before
        // ATSDK.setChannel below reads channelId.
        String cid = HumeSDK.getChannel(getApplicationContext());
        if(!TextUtils.isEmpty(cid)){
            this.channelId=cid;
        }

        ATSDK.setNetworkLogDebug(false);
        TTATInitManager.getInstance().setIsOpenDirectDownload(false);
        ATSDK.integrationChecking(getApplicationContext());
        ATSDK.init(getApplicationContext(),"YOUR_ANYTHINK_APP_ID","YOUR_ANYTHINK_APP_KEY");
        ATSDK.setChannel(channelId);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // fetchUserToken is asynchronous and nothing waits for it. The task value it stores
        // decides whether the next launch shows the agreement dialog.
        if(UserPreferences.getInstance(getApplication()).getTask().isEmpty()){
            fetchUserToken();
        }



        // Starts loading four reward-video placements now, before login, without keeping the ad
        // objects.
        new ATRewardVideoAd(this, "YOUR_PLACEMENT_ID_1").load();
        new ATRewardVideoAd(this, "YOUR_PLACEMENT_ID_2").load();
        new ATRewardVideoAd(this, "YOUR_PLACEMENT_ID_3").load();
        new ATRewardVideoAd(this, "YOUR_PLACEMENT_ID_4").load();
        //初始化
        fetchInitConfig();
    }

    private void showAgreementDialog() {


        // The text goes through buildAgreementText so the two bracketed titles in it become
        // tappable links.
        AgreementDialog dialog = new AgreementDialog(
                this,
                buildAgreementText("感谢您信任并使用星达人，请你务必仔细阅读《用户协议》和《隐私政策》中的各条款。包括但不限于：为了向您提供及时通讯，内容分享等服务，我们需要收集您的个人信息，操作日志等个人信息。如您同意，请单击同意开始接受我们的服务。"),
                null, "服务协议和隐私政策");
        dialog.setButtonTexts("同意", "不同意").setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes this screen. Accepting continues to requestPermissions, which
                // starts the rest of startup.
                switch (view.getId()) {
                    case R.id.tv_dialog_no:
                        finish();
                        break;
                    case R.id.tv_dialog_ok:
                            requestPermissions();
                            break;
                }
            }
        }).show();
    }



    @Override
    public void onAdLoaded() {
        // The container was looked up in loadSplashAd before loadAd was called, so a loaded ad can
        // be shown in it straight away.
        if (null != splashContainer) {
            splashAd.show(this, splashContainer);
        }

    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {

    }

    @Override
    public void onNoAdError(AdError adError) {
        // When no ad is available the splash ends and the main screen opens.
        jumpToMain();
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {

    }


    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
        // Closing the ad leads to the main screen.
        jumpToMain();
    }


    /**
     * Returns the whole asset as one line-joined string, or null if the asset cannot be opened.
     * try-with-resources closes the stream.
     */
    public String readAssetText(String filename) {
        String result=null;
        try (InputStream is = getAssets().open(filename)) {
            result = readStream(is);
        }catch (IOException e ){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Navigation waits while the activity is paused. In that state the first call only sets
     * resumedOnce and returns; the next onResume sees the flag and calls this again to start
     * MainActivity. In the foreground resumedOnce is already true, so the jump happens at once,
     * and jumped limits it to a single time.
     */
    public void jumpToMain() {
        try {




            if (!resumedOnce) {
                resumedOnce = true;
                return;
            }
            if (!jumped) {
                jumped = true;
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context rather than from this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
                // Finishing removes the splash screen, so Back from the main screen does not
                // return to it.
                finish();
            }
        } catch (Exception e) {

        }
    }

    public void onClickAgree(View view) {
        agreementDialog.dismiss();
        requestPermissions();
    }

    public void onClickDisagree(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the splash ad if loadSplashAd created one.
        if(splashAd != null) splashAd.onDestory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag while paused makes jumpToMain hold navigation until the next onResume.
        this.resumedOnce = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag can only be true here if jumpToMain ran while the activity was paused, so that
        // pending jump is carried out now.
        if (this.resumedOnce) {
            jumpToMain();
        }
        this.resumedOnce = true;
    }
}
