/*
 * Runs a week-long card-collecting screen. The user gathers nine lettered cards by drawing,
 * sharing, watching a video and filling an energy bar, picks up to three prizes, and redeems once
 * every card is held. All progress lives in one UserCard, which is loaded from UserPreferences in
 * refreshView and written back through saveUserCard after each change. Most reward taps go through
 * showAdThenRun, which either runs handleAction when a reward video grants its reward or calls it
 * directly; action codes 0 to 5 pick the branch. Server calls for the weekly sign-in list, the
 * task list, the exchange and task completion go through sendRequest, are parsed with fastjson and
 * are checked with App.checkResponse.
 */
package com.melrirel.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cc.activity.BaseActivity;
import com.melrirel.App;
import com.melrirel.R;
import com.melrirel.UserPreferences;
import com.melrirel.bean.xingtu.ItemCard;
import com.melrirel.bean.xingtu.UserCard;
import com.melrirel.bean.xingtu.ZxSignInHebdomad;
import com.melrirel.bean.xingtu.ZxSignInStatus;
import com.melrirel.bean.xingtu.ZxTaskBasics;
import com.melrirel.bean.xingtu.ZxUser;
import com.melrirel.request.RequestCallback;
import com.melrirel.request.common.ApiUrls;
import com.melrirel.ui.adapter.xingtu.CardSelectAdapter;
import com.melrirel.ui.baseview.MessageDialog;
import com.melrirel.request.common.ToastUtil;
import com.mob.MobSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class JiKaActivity  extends BaseActivity  {

    /**
     * Set when an ad show was asked for but the ad was not ready yet. onRewardedVideoAdLoaded
     * clears it before showing, so the reload after an ad closes only preloads and does not pop up
     * a second ad.
     */
    private boolean adPending;
    TextView ruleText;
    PopupWindow popupWindow;
    GridView gridView;
    CardSelectAdapter adapter;
    /**
     * Persisted activity state. It is assigned in refreshView, which onCreate calls last, so the
     * click listeners registered before that point can rely on it being set by the time a tap
     * arrives.
     */
    UserCard userCard;
    /**
     * Task list cached in preferences as JSON, or null when nothing is stored. serverTasks holds
     * the fresh list from loadTasks, and updateTaskStatus copies progress from it into this list.
     */
    List<ZxTaskBasics> tasks;
    List<ZxTaskBasics> serverTasks;
    /**
     * Number of draw taps today, mirrored into userCard's lianChouNum. checkDailyReset sets it
     * back to zero when the stored date changes.
     */
    int drawCount;

    private List<ZxSignInHebdomad> signInHebdomads;
    private List<ZxSignInStatus> signInStatuses;
    private AnimationDrawable gameAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_main_act);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        noticeFlipper = findViewById(R.id.viewFlipper);
        gameImage = findViewById(R.id.game);
        ruleText = findViewById(R.id.guize);
        countdownText = findViewById(R.id.daojishi);
        energyBar = findViewById(R.id.yingyuanbar);
        percentText = findViewById(R.id.baifengbitxt);
        select1Text = findViewById(R.id.stxt1);
        select2Text = findViewById(R.id.stxt2);
        select3Text = findViewById(R.id.stxt3);
        shareButton = findViewById(R.id.ztbtn1);
        videoButton = findViewById(R.id.ztbtn2);
        signButton = findViewById(R.id.ztbtn3);
        shareText = findViewById(R.id.tt1);
        videoText = findViewById(R.id.tt2);
        signText = findViewById(R.id.tt3);
        select1View = findViewById(R.id.select1);
        select2View = findViewById(R.id.select2);
        select3View = findViewById(R.id.select3);
        lianChouText = findViewById(R.id.liannum);
        tvTitle.setText("活动");


        // The layout's game image must hold an AnimationDrawable, or this cast throws.
        // playDrawAnimation starts and stops it.
        gameAnimation = (AnimationDrawable) gameImage.getDrawable();
        String tasksJson = UserPreferences.getInstance(this).getTask();
        // When no tasks are cached, tasks stays null, and findSignTask and findCollectTask then
        // return null.
        if (!TextUtils.isEmpty(tasksJson)) {
            tasks = JSON.parseArray(tasksJson).toJavaList(ZxTaskBasics.class);
        }
        // Adds one flipper item per notice name. The prize text uses selectNames[i] while i is
        // below its length of 6 and falls back to the first prize after that, so with 11 names
        // items 6 to 10 all show selectNames[0].
        for (int i = 0; i < noticeNames.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.notice_item, null);
            ((TextView) view.findViewById(R.id.mdtxt)).setText("恭喜" + noticeNames[i] + "合成");
            ((TextView) view.findViewById(R.id.jianpintxt)).setText(i >= selectNames.length ? selectNames[0] : selectNames[i]);
            noticeFlipper.addView(view);
        }
        // Items rotate every 2000 ms. With auto start on, flipping begins once the flipper is
        // attached to the window.
        noticeFlipper.setInAnimation(this, R.anim.fliper_in);
        noticeFlipper.setOutAnimation(this, R.anim.fliper_out);
        noticeFlipper.setFlipInterval(2000);
        noticeFlipper.setAutoStart(true);

        noticeFlipper.isAutoStart();

        // Slot 1 opens the prize picker directly. Slots 2 and 3 go through showAdThenRun with
        // action codes 4 and 5, which handleAction maps to the same picker for those slots.
        select1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog(v, 1);
            }
        });
        select2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdThenRun(4);
            }
        });
        select3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdThenRun(5);
            }
        });
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both button callbacks are empty, so closing the rules dialog is left entirely to
        // MessageDialog.
        ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog messageDialog = new MessageDialog(JiKaActivity.this, "1：积满“我为爱豆打CALL”即可兑换心动礼物\n" +
                        "2：最多可以选择3个礼品，选择越多，难度越大\n" +
                        "3：“万能卡”可以直接补充你剩下所缺失卡片\n" +
                        "4：完成集卡活的请主动联系客服QQ领取礼品", "确定", null);
                messageDialog.setButtonListener(new MessageDialog.ButtonListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
                messageDialog.show();
            }
        });
        // Counts card entries whose num is above zero, and redeeming needs exactly 9 of them. Only
        // the slot-1 prize index is sent as the exchange id.
        findViewById(R.id.duihuanZIBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = 0;
                if (userCard.getCardList() != null) {
                    for (ItemCard card : userCard.getCardList()) {
                        if (card.getNum() > 0) {
                            count++;
                        }
                    }
                }
                if (count == 9) {
                    exchangeCards(userCard.getSelect1Index());
                } else {
                    ToastUtil.showToastText(getApplicationContext(), "请先集齐所有卡片");
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareNum is set to 1 after a completed share and reset to 0 by checkDailyReset,
                // so sharing is offered once per day.
                if (userCard.getShareNum() > 0) {
                    ToastUtil.showToastText(getApplicationContext(), "明天再来");
                } else {
                    shareApp();
                }
            }
        });
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoNum limits the video reward to once per day in the same way. Action 1
                // grants the card after the ad's reward.
                if (userCard.getVideoNum() > 0) {
                    ToastUtil.showToastText(getApplicationContext(), "明天再来");
                } else {
                    showAdThenRun(1);
                }

            }
        });
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSignIn(v);
            }
        });
        findViewById(R.id.chouka).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first draw of the day (drawCount 0) animates right away, and later draws
                // need showAdThenRun(0). The counter goes up and is saved at tap time, before the
                // delayed draw runs, so drawCard already sees this tap. For example, the tenth tap
                // makes drawCount 10, and drawCard then adds the bonus card.
                if (drawCount < 1) {
                    playDrawAnimation();
                } else {
                    showAdThenRun(0);
                }
                drawCount++;
                lianChouText.setText("" + drawCount);
                userCard.setLianChouNum(drawCount);
                saveUserCard();
                //点击抽卡
            }
        });
        findViewById(R.id.chongneng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Energy stops at 100. Below that, each reward from action 2 adds one point.
                if (userCard.getChongNengNum() >= 100) {
                    ToastUtil.showToastText(getApplicationContext(), "充能已满");
                } else {
                    showAdThenRun(2);
                }
            }
        });
        // Must run after every view above is bound, because it writes to the bar, labels, buttons
        // and card images.
        refreshView();
    }

    /**
     * Shows a toast if the user already signed today. Otherwise it posts the user id and reads the
     * weekly reward list and the per-day status list from the response. The dialog opens only when
     * both lists are non-empty. Parse failures are only printed, and network errors are ignored.
     */
    private void requestSignIn(final View v) {
        if (userCard.isSign()) {
            ToastUtil.showToastText(getApplicationContext(), "今日已经签到，请明日准备来哦");
        } else {
            Request request = NoHttp.createStringRequest(ApiUrls.signInUrl, RequestMethod.POST);
            request.add("userID", UserPreferences.getInstance(getApplicationContext()).getUserId());
            sendRequest(0, request, new RequestCallback<String>() {
                @Override
                public void onSuccess(int what, Response<String> response) {
                    try {
                        JSONObject object = JSON.parseObject(response.get());
                        if (App.checkResponse(object)) {

                            signInHebdomads = object.getJSONObject("data").getJSONArray("zxSignInHebdomads").toJavaList(ZxSignInHebdomad.class);

                            signInStatuses = object.getJSONObject("data").getJSONArray("isSignln").toJavaList(ZxSignInStatus.class);
                            if (signInHebdomads != null && signInHebdomads.size() > 0 && signInStatuses != null && signInStatuses.size() > 0) {
                                showSignInDialog(v);
                            }
                        } else {
                            ToastUtil.showToastText(activityContext, object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int what, Response<String> response) {

                }
            }, false, false);
        }
    }

    /**
     * Posts with the stored token as a header. On success it stores the server task list and the
     * user's integral, then merges task progress into the cached tasks through updateTaskStatus.
     */
    private void loadTasks() {//获取所有的任务
        Request request = NoHttp.createStringRequest(ApiUrls.userInfoUrl, RequestMethod.POST);
        request.addHeader("X-API-Token", UserPreferences.getInstance(getApplicationContext()).getToken());
        sendRequest(0, request, new RequestCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                try {
                    JSONObject object = JSON.parseObject(response.get());
                    if (App.checkResponse(object)) {
                        serverTasks = object.getJSONObject("data").getJSONArray("task").toJavaList(ZxTaskBasics.class);
                        ZxUser user = object.getJSONObject("data").getJSONObject("user").toJavaObject(ZxUser.class);
                        UserPreferences.getInstance(activityContext).setUserIntegral(user.getUserIntegral());
                        updateTaskStatus();
                    } else {
                        ToastUtil.showToastText(activityContext, object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int what, Response<String> response) {

            }
        }, false, false);
    }

    ProgressBar energyBar;
    TextView percentText;
    TextView lianChouText;
    TextView select1Text;
    TextView select2Text;
    TextView select3Text;
    TextView shareText;
    TextView videoText;
    TextView signText;
    TextView countdownText;


    ImageView shareButton;
    ImageView videoButton;
    ImageView signButton;
    ImageView select1View;
    ImageView select2View;
    ImageView select3View;
    ImageView gameImage;
    ViewFlipper noticeFlipper;
    private CountDownTimer countDownTimer;

    /**
     * Rebuilds all screen state from preferences: the week window, the daily counters, the energy
     * bar, the done-button images, the cards, the countdown and the prize slots. showResultDialog
     * calls it again after a redeem, after cancelling the old timer.
     */
    private void refreshView() {
        long endTime = UserPreferences.getInstance(this).getEndTime();
        long currTime = System.currentTimeMillis();
        // An end time of 0 means no week was ever started. Either that or a passed end time resets
        // the cards and opens a new week ending seven days from now.
        if (endTime == 0 ||
                currTime > endTime) {
            UserPreferences.getInstance(this).resetCards(currTime + DateUtils.WEEK_IN_MILLIS);
        }
        userCard = UserPreferences.getInstance(this).getUserCard();
        // Loads the stored card first, then applies the per-day counter reset to it.
        userCard = checkDailyReset();

        drawCount = userCard.getLianChouNum();
        lianChouText.setText("" + drawCount);
        energyBar.setProgress(userCard.getChongNengNum());
        // Picks a bar maximum just above the current energy, so the percentage climbs slowly. For
        // example, 5 points give a max of 12 and 41%, 30 give a max of 32 and 93%, 80 give a max
        // of 81 and 98%, and 100 or more give a max of 100 and 100%. The value is clamped to 100
        // in memory here and stored on the next saveUserCard.
        int maxNum = 12;
        if (userCard.getChongNengNum() <= 10) {
            maxNum = 12;
        } else if (userCard.getChongNengNum() < 50) {
            maxNum = userCard.getChongNengNum() + 2;
        } else if (userCard.getChongNengNum() < 100) {
            maxNum = userCard.getChongNengNum() + 1;
        } else {
            maxNum = 100;
            userCard.setChongNengNum(100);
        }
        energyBar.setMax(maxNum);
        percentText.setText((userCard.getChongNengNum() * 100 / maxNum) + "%");
        // The hgbtn5 image marks a daily task as already done today.
        if (userCard.getVideoNum() > 0) {
            videoButton.setImageResource(R.mipmap.hgbtn5);
        }
        if (userCard.getShareNum() > 0) {
            shareButton.setImageResource(R.mipmap.hgbtn5);
        }
        // Task progress is fetched from the server only when the local card is not yet signed, so
        // a sign-in recorded on the server can still mark it signed through updateTaskStatus.
        if (userCard.isSign()) {
            signButton.setImageResource(R.mipmap.hgbtn5);
        } else {
            loadTasks();
        }
        refreshCards();
        refreshTaskCounts();
        // Counts down from now to the week's end, once per second, and shows the text from
        // formatCountdown.
        countDownTimer = new CountDownTimer(UserPreferences.getInstance(this).getEndTime() - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                countdownText.setText(formatCountdown(millisUntilFinished) + "后活动结束");
            }

            @Override
            public void onFinish() {
                countdownText.setText("00:00" + "后活动结束");
            }
        };
        countDownTimer.start();
        // Deferred by 100 ms because a PopupWindow needs its anchor view attached to a window,
        // which is not yet true while onCreate runs. Prize indices are stored 1-based with 0
        // meaning none, so one is subtracted before indexing selectIcons and selectNames.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userCard.getSelect1Index() == 0) {
                    showSelectDialog(select1View, 1);
                } else {
                    int select1Index = userCard.getSelect1Index();
                    int select2Index = userCard.getSelect2Index();
                    int select3Index = userCard.getSelect3Index();

                    if (select1Index > 0) {

                        select1View.setImageResource(selectIcons[select1Index - 1]);
                        select1Text.setText(selectNames[select1Index - 1]);

                    }
                    if (select2Index > 0) {
                        select2View.setImageResource(selectIcons[select2Index - 1]);
                        select2Text.setText(selectNames[select2Index - 1]);
                    }
                    if (select3Index > 0) {
                        select3View.setImageResource(selectIcons[select3Index - 1]);
                        select3Text.setText(selectNames[select3Index - 1]);
                    }
                }

            }
        }, 100);
    }

    /**
     * Card image views and their owned and missing icons, all indexed by card index 0 to 8, which
     * is the same index used by cardLetters and ItemCard.getIndex.
     */
    private int[] cardViewIds = {R.id.z1, R.id.z2, R.id.z3, R.id.z4, R.id.z5, R.id.z6, R.id.z7, R.id.z8, R.id.z9};
    private int[] cardOwnedIcons = {R.mipmap.z1, R.mipmap.z2, R.mipmap.z3, R.mipmap.z4, R.mipmap.z5, R.mipmap.z6, R.mipmap.z7, R.mipmap.z8, R.mipmap.z8};
    private int[] cardMissingIcons = {R.mipmap.z1_1, R.mipmap.z2_1, R.mipmap.z3_1, R.mipmap.z4_1, R.mipmap.z5_1, R.mipmap.z6_1, R.mipmap.z7_1, R.mipmap.z8_1, R.mipmap.z8_1};
    /**
     * Prize icons and names for the six prizes, indexed by the 0-based position from
     * CardSelectAdapter.
     */
    private int[] selectIcons = {R.mipmap.j1, R.mipmap.j2, R.mipmap.j3, R.mipmap.j4, R.mipmap.j5, R.mipmap.j6};
    private String[] selectNames = {"拍立得相机", "新苹果ipad", "TNT抱枕礼包", "演唱会门票盲盒", "线下明星见面会", "与爱豆合照"};

    private String[] noticeNames = {"你的眼里有星星", "源你会闪光", "嘟嘟立正", "京城少年", "小千", "虎牙", "小熊奶团", "小海螺的小海", "秋日轩轩", "气泡", "心心起飞"};

    /**
     * Set by doSignIn before the ad flow, and read by handleAction action 3 to complete the task
     * on the server.
     */
    ZxTaskBasics signInTask;

    /**
     * Splits milliseconds into days, hours, minutes and seconds. Minutes and seconds are padded to
     * two digits, and hours are not. For example, 90061000 ms gives 90061 s and 1501 min, so
     * minute is 1, second is 1, hour is 25 % 24 = 1 and day is 1, producing "1天 1:01:01".
     */
    public String formatCountdown(long totalMillis) {
        long totalSecond = totalMillis / 1000;
        long totalMinute = totalSecond / 60;
        int minute = (int) (totalMinute % 60);
        int second = (int) (totalSecond % 60);
        long totalHour = totalMinute / 60;
        int hour = (int) (totalHour % 24);
        int day = (int) (totalHour / 24);
        if (minute < 10) {
            if (second < 10) {
                return day + "天 " + hour + ":0" + minute + ":0" + second;
            } else {
                return day + "天 " + hour + ":0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                return day + "天 " + hour + ":" + minute + ":0" + second;
            } else {
                return day + "天 " + hour + ":" + minute + ":" + second;
            }
        }
    }

    /**
     * Returns the first cached task whose title contains the collect keyword, or null when tasks
     * are not loaded or none match.
     */
    private ZxTaskBasics findCollectTask() {
        if (tasks != null) {
            for (ZxTaskBasics basics : tasks) {
                if (basics.getTitle().contains("集卡")) {
                    return basics;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first cached task whose title contains the sign-in keyword, or null when tasks
     * are not loaded or none match.
     */
    private ZxTaskBasics findSignTask() {
        if (tasks != null) {
            for (ZxTaskBasics basics : tasks) {
                if (basics.getTitle().contains("签到")) {
                    return basics;
                }
            }
        }
        return null;
    }

    /**
     * Letter shown for each card index in the result messages. Index 8 is the bonus card named in
     * drawCard's text.
     */
    String[] cardLetters = {"我", "为", "爱", "豆", "打", "C","A","L","L"};

    /**
     * Created during construction on the main thread, so its posted runnables run on the UI
     * thread. onDestroy drops any that are still pending.
     */
    Handler delayHandler = new Handler();

    /**
     * Opens a full-screen focusable popup holding the prize grid. A pick stores index + 1 into the
     * slot's field (1, 2 or 3), updates that slot's icon and name, saves, and dismisses the popup
     * held in the shared popupWindow field.
     */
    private void showSelectDialog(View parent, int slot) {
        LinearLayout wrapperView = new LinearLayout(this);
        wrapperView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        wrapperView.setBackgroundColor(getResources().getColor(R.color.white));
        wrapperView.setGravity(Gravity.CENTER);
        View menuView = LayoutInflater.from(this).inflate(R.layout.h_shoplist,
                null);
        popupWindow = new PopupWindow(wrapperView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        wrapperView.addView(menuView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        //知道第几个选择被选中了，取对应的图标
        gridView = menuView.findViewById(R.id.grid_test);
        adapter = new CardSelectAdapter(this);
        gridView.setAdapter(adapter);
        adapter.setOnSelectListener(new CardSelectAdapter.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                if (slot == 1) {
                    userCard.setSelect1Index(index + 1);

                    select1View.setImageResource(selectIcons[index]);
                    select1Text.setText(selectNames[index]);

                } else if (slot == 2) {
                    userCard.setSelect2Index(index + 1);
                    select2View.setImageResource(selectIcons[index]);
                    select2Text.setText(selectNames[index]);
                } else if (slot == 3) {
                    userCard.setSelect3Index(index + 1);
                    select3View.setImageResource(selectIcons[index]);
                    select3Text.setText(selectNames[index]);
                }
                saveUserCard();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Opens the weekly sign-in popup over a semi-transparent background. Days whose status isOk
     * get the daybgs2 background on day1 to day7, and if a signed day is also the current day the
     * button switches to the lqok2 image. Only the first seven statuses are drawn.
     */
    private void showSignInDialog(View parent) {
        LinearLayout wrapperView = new LinearLayout(getApplicationContext());
        wrapperView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        wrapperView.setBackgroundColor(getApplicationContext().getResources().getColor(
                R.color.harf_trastrant));
        wrapperView.setGravity(Gravity.CENTER);
        View menuView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.qiandao,
                null);
        popupWindow = new PopupWindow(wrapperView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        wrapperView.addView(menuView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        new ColorDrawable();
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        Button qiandao = menuView.findViewById(R.id.qiandaobutton);
        View back = menuView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Closes the popup before starting the sign-in flow, which may open a reward video.
        qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doSignIn();
            }
        });
        for (int i = 0; i < signInStatuses.size(); i++) {
            if (i == 0) {
                if (signInStatuses.get(i).isOk()) {

                    menuView.findViewById(R.id.day1).setBackground(getApplicationContext().getResources().getDrawable(R.drawable.daybgs2));
                    if (signInStatuses.get(i).isCurrDay()) {
                        qiandao.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.lqok2));
                    }
                }
            } else if (i == 1) {
                if (signInStatuses.get(i).isOk()) {

                    menuView.findViewById(R.id.day2).setBackground(getApplicationContext().getResources().getDrawable(R.drawable.daybgs2));
                    if (signInStatuses.get(i).isCurrDay()) {
                        qiandao.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.lqok2));
                    }
                }
            } else if (i == 2) {
                if (signInStatuses.get(i).isOk()) {

                    menuView.findViewById(R.id.day3).setBackground(getApplicationContext().getResources().getDrawable(R.drawable.daybgs2));
                    if (signInStatuses.get(i).isCurrDay()) {
                        qiandao.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.lqok2));
                    }
                }
            } else if (i == 3) {
                if (signInStatuses.get(i).isOk()) {
                    menuView.findViewById(R.id.day4).setBackground(getApplicationContext().getResources().getDrawable(R.drawable.daybgs2));
                    if (signInStatuses.get(i).isCurrDay()) {
                        qiandao.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.lqok2));
                    }
                }
            } else if (i == 4) {
                if (signInStatuses.get(i).isOk()) {
                    menuView.findViewById(R.id.day5).setBackground(getApplicationContext().getResources().getDrawable(R.drawable.daybgs2));
                    if (signInStatuses.get(i).isCurrDay()) {
                        qiandao.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.lqok2));
                    }
                }
            } else if (i == 5) {
                if (signInStatuses.get(i).isOk()) {
                    menuView.findViewById(R.id.day6).setBackground(getApplicationContext().getResources().getDrawable(R.drawable.daybgs2));
                    if (signInStatuses.get(i).isCurrDay()) {
                        qiandao.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.lqok2));
                    }
                }
            } else if (i == 6) {
                if (signInStatuses.get(i).isOk()) {
                    menuView.findViewById(R.id.day7).setBackground(getApplicationContext().getResources().getDrawable(R.drawable.daybgs2));
                    if (signInStatuses.get(i).isCurrDay()) {
                        qiandao.setBackground(getApplicationContext().getResources().getDrawable(R.mipmap.lqok2));
                    }
                }

            }
        }
        // Consumes every touch on the dialog body that no child handles, so those touches end
        // there.
        menuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
            }
        });
    }

    /**
     * Needs the sign-in task from the cached list and does nothing without it. The ad and reward
     * flow runs only while the task's num is 0 or below its target.
     */
    private void doSignIn() {
        signInTask = findSignTask();
        if (signInTask == null) {
            return;
        }
        if (signInTask.getNum() == 0 || signInTask.getNum() < signInTask.getTarget()) {
            showAdThenRun(3);
        } else {
            ToastUtil.showToastText(getApplicationContext(), "今日已经完成签到，请明天准时来哦");
        }
    }

    /**
     * Picks a card index from 0 to 8. Indices 2 and 6 are moved up to 3 and 7 unless a second roll
     * over 10000 hits one single value, so those two cards are very rare. For example, a first
     * roll of 6 with a second roll of 1234 yields index 7.
     */
    private int drawCard() {
        int currentIndex = new Random().nextInt(9);
        if (currentIndex == 6 || currentIndex == 2) {
            if (new Random().nextInt(10000) != 8888) {
                currentIndex = currentIndex + 1;
            }
        }
        List<ItemCard> cards = userCard.getCardList();
        ItemCard itemCard = null;
        ItemCard bonusCard = null;
        if (cards != null) {
            for (ItemCard card : cards) {
                if (card.getIndex() == currentIndex) {
                    card.setNum(card.getNum() + 1);
                    itemCard = card;
                    break;
                }
            }
            // Only on exactly the tenth draw of the day, card index 8 gets one extra copy as a
            // bonus.
            if (drawCount == 10) {
                for (ItemCard card : cards) {
                    if (card.getIndex() == 8) {
                        card.setNum(card.getNum() + 1);
                        bonusCard = card;
                        break;
                    }
                }
            }

        } else {
            cards = new ArrayList<>();
        }
        // If the card list has no entry for the drawn index, a new entry with a count of 1 is
        // added.
        if (itemCard == null) {
            itemCard = new ItemCard();
            itemCard.setIndex(currentIndex);
            itemCard.setNum(1);
            cards.add(itemCard);
        }
        // Covers a bonus card with no existing entry. If the drawn card is itself index 8, its new
        // entry goes to 2 (the draw plus the bonus). Otherwise a separate index-8 entry is created
        // with a count of 1.
        if (drawCount == 10) {
            if (bonusCard == null && currentIndex == 8) {
                itemCard.setNum(itemCard.getNum() + 1);
            } else if (bonusCard == null) {
                bonusCard = new ItemCard();
                bonusCard.setIndex(8);
                bonusCard.setNum(1);
                cards.add(bonusCard);
            }
        }
        userCard.setCardList(cards);
        saveUserCard();
        String showText;
        if (drawCount == 10) {
            showText = "恭喜获得'" + cardLetters[currentIndex] + "'字卡X1,额外奖励'L'卡X1";
        } else {
            showText = "恭喜获得'" + cardLetters[currentIndex] + "'字卡X1";
        }
        showResultDialog(showText);
        return currentIndex;
    }

    /**
     * Posts the user id and the chosen prize as the exchange id. On success it completes the
     * collect task with fromCollect true, and the dialog text that produces is what makes
     * showResultDialog reset the week.
     */
    private void exchangeCards(int id) {
        Request request = NoHttp.createStringRequest(ApiUrls.cardExchangeUrl, RequestMethod.POST);
        request.add("userId", UserPreferences.getInstance(getApplicationContext()).getUserId());
        request.add("exchangeId", id);
        sendRequest(0, request, new RequestCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                try {
                    JSONObject object = JSON.parseObject(response.get());
                    if (App.checkResponse(object)) {

                        ZxTaskBasics task = findCollectTask();
                        completeTask(task, true);
                    } else {
                        ToastUtil.showToastText(activityContext, object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int what, Response<String> response) {

            }
        }, false, false);
    }

    /**
     * Writes the whole UserCard back to preferences. It does nothing before refreshView has loaded
     * one.
     */
    private void saveUserCard() {
        if (userCard != null) {
            UserPreferences.getInstance(this).setUserCard(userCard);
        }
    }

    private void shareApp() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("粉丝追星必备的福利神器");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://download.example:18005/#/down");

        // text是分享文本，所有平台都需要这个字段
        oks.setText("免费获取爱豆签名照及限量周边，为爱豆获得百万曝光资源位，下载星达人，参与应援");

        oks.setImageUrl("https://cdn.example/res/icon100.png");
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://download.example:18005/#/down");
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A completed share marks today's share as done and grants card index 0. An entry
                // is added only when none exists, so an existing count is left as it is. Any
                // exception here is dropped.
                try {
                    shareButton.setImageResource(R.mipmap.hgbtn5);
                    userCard.setShareNum(1);
                    refreshTaskCounts();
                    List<ItemCard> cards = userCard.getCardList();
                    ItemCard itemCard = null;
                    if (cards != null) {
                        for (ItemCard card : cards) {
                            if (card.getIndex() == 0) {
                                itemCard = card;
                                break;
                            }
                        }

                    } else {
                        cards = new ArrayList<>();
                    }
                    if(itemCard==null){
                        itemCard = new ItemCard();
                        itemCard.setIndex(0);
                        itemCard.setNum(1);
                        cards.add(itemCard);
                        userCard.setCardList(cards);
                    }
                    refreshCards();
                    saveUserCard();
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享
        oks.show(MobSDK.getContext());
    }

    /**
     * Shows a message with a single accept button. Accepting a message that contains the
     * exchange-success text resets the cards with an end time of now, so refreshView sees an
     * expired week once the clock has moved past it and starts a new one. The text built in
     * completeTask must keep that phrase, or no reset happens.
     */
    private void showResultDialog(final String message) {
        MessageDialog dialog = new MessageDialog(this, message, "收下", null);
        dialog.setButtonListener(new MessageDialog.ButtonListener() {
            @Override
            public void onPositive() {
                if (message.contains("集卡兑换成功")) {
                    UserPreferences.getInstance(getApplicationContext()).resetCards(System.currentTimeMillis());
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    refreshView();
                } else if (message.contains("万能卡")) {
                }
            }

            @Override
            public void onNegative() {

            }
        });
        dialog.show();
    }

    /**
     * Runs the frame animation for 1500 ms, then stores a drawn card and redraws the card images.
     * It is posted on delayHandler, so destroying the activity cancels a pending draw.
     */
    private void playDrawAnimation() {
        gameAnimation.start();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gameAnimation.stop();
                drawCard();
                refreshCards();
            }
        }, 1500);
    }

    /**
     * Posts the user id and task id to mark the task complete. For reward type 1 it shows the
     * points dialog and stores the returned integral. For other types it does so only when the
     * local num is one below the target, for example num 2 with target 3. It returns early when
     * the task is null.
     */
    private void completeTask(ZxTaskBasics task, boolean fromCollect) {
        if (task == null) {
            return;
        }
        Request request = NoHttp.createStringRequest(ApiUrls.accomplishUrl, RequestMethod.POST);
        request.add("userId", UserPreferences.getInstance(getApplicationContext()).getUserId());
        request.add("taskId", task.getTaskId());
        sendRequest(0, request, new RequestCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                try {
                    JSONObject object = JSON.parseObject(response.get());
                    if (App.checkResponse(object)) {
                        JSONObject data = object.getJSONObject("data");
                        if (task.getRewardType() == 1) {
                            if (fromCollect) {
                                showResultDialog("集卡兑换成功！恭喜获得爱豆X" + data.getIntValue("addIntegral"));
                            } else {
                                signButton.setImageResource(R.mipmap.hgbtn5);
                                showResultDialog("恭喜获得爱豆X" + data.getIntValue("addIntegral"));
                            }
                            UserPreferences.getInstance(getApplicationContext()).setUserIntegral(data.getIntValue("userIntegral"));
                        } else {
                            if (task.getNum() == task.getTarget() - 1) {
                                UserPreferences.getInstance(getApplicationContext()).setUserIntegral(data.getIntValue("userIntegral"));
                                showResultDialog("恭喜获得爱豆X" + data.getIntValue("addIntegral"));
                            }
                        }
                    } else {
                        ToastUtil.showToastText(activityContext, object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int what, Response<String> response) {

            }
        }, false, false);
    }

    /**
     * For each of the nine slots, finds the entries with that index and shows the owned icon when
     * num is above 0, or the missing icon otherwise. Slots with no entry keep their current image,
     * and an empty or null list changes nothing.
     */
    private void refreshCards() {
        List<ItemCard> cards = userCard.getCardList();
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cardViewIds.length; i++) {
                for (ItemCard card : cards) {
                    if (card.getIndex() == i) {
                        ImageView imageView = findViewById(cardViewIds[i]);
                        if (card.getNum() > 0) {
                            imageView.setImageResource(cardOwnedIcons[i]);
                        } else {
                            imageView.setImageResource(cardMissingIcons[i]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the stored yyyy-MM-dd date with today in the default time zone. When the day has
     * changed, it clears the share, sign, video and draw counters, leaving energy and cards as
     * they are. On first use it only stamps today's date. Either change is saved right away.
     */
    private UserCard checkDailyReset() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        String currDate=simpleDateFormat.format(date);
        if (!TextUtils.isEmpty(userCard.getCurrDate())) {
            if (!userCard.getCurrDate().equals(currDate)) {
                userCard.setShareNum(0);
                userCard.setSign(false);
                userCard.setVideoNum(0);
                userCard.setLianChouNum(0);
                userCard.setCurrDate(currDate);
                saveUserCard();
            }
        } else {
            userCard.setCurrDate(currDate);
            saveUserCard();
        }

        return userCard;
    }

    /**
     * Each daily task can be done once, so every label reads as done out of 1.
     */
    private void refreshTaskCounts() {
        shareText.setText("分享(" + userCard.getShareNum() + "/1)");
        videoText.setText("看视频(" + userCard.getVideoNum() + "/1)");
        signText.setText("签到(" + (userCard.isSign() ? "1" : "0") + "/1)");
    }

    /**
     * For each cached task, copies num from the server task with the same id. Reaching the target
     * on the sign-in task marks the card signed and saves it. The cached tasks list changes only
     * in memory, and serverTasks must already be set, as loadTasks does just before calling this.
     */
    private void updateTaskStatus() {
        if (tasks != null) {
            for (ZxTaskBasics task : tasks) {
                for (ZxTaskBasics serverTask : serverTasks) {
                    if (serverTask.getTaskId().equals(task.getTaskId())) {
                        task.setNum(serverTask.getNum());
                        if (task.getNum() >= serverTask.getTarget()) {
                            if (task.getTitle().contains("签到")) {
                                signButton.setImageResource(R.mipmap.hgbtn5);
                                userCard.setSign(true);
                                saveUserCard();
                            }
                        }
                        break;
                    }
                }
            }
        }
    }


    /**
     * Builds a new reward video ad on each call when App.isMokPending() is true. It shows the ad
     * at once if one is ready, otherwise it marks adPending and loads. The action runs only from
     * onReward. When App.isMokPending() is false, the action runs immediately with no ad.
     */
    private void showAdThenRun(int action) {
        if (App.isMokPending()) {
            final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(this, "YOUR_PLACEMENT_ID");
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                    // Preloads the next ad after this one closes. adPending is already false, so
                    // the load does not show it.
                    rewardVideoAd.load();
                }

                @Override
                public void onReward(ATAdInfo adInfo) {
                    handleAction(action);
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    if (JiKaActivity.this.adPending) {
                        JiKaActivity.this.adPending = false;
                        if (rewardVideoAd.isAdReady()) {
                            rewardVideoAd.show(JiKaActivity.this);
                        }
                    }
                }
            });
            if (rewardVideoAd.isAdReady()) {
                rewardVideoAd.show(this);
            } else {
                this.adPending = true;
                rewardVideoAd.load();
            }
        } else {
            handleAction(action);
        }
    }

    /**
     * Action codes: 0 draw, 1 video card, 2 energy, 3 sign-in, 4 and 5 open the prize picker for
     * slots 2 and 3. Any exception is silently dropped.
     */
    private void handleAction(int action) {
        try {
            if (action == 0) {
                //抽卡
                playDrawAnimation();
            } else if (action == 1) {
                //看视频
                int videoNum = userCard.getVideoNum() + 1;
                userCard.setVideoNum(videoNum);
                refreshTaskCounts();
                showResultDialog("恭喜获得‘为’字卡X1");
                List<ItemCard> cards = userCard.getCardList();
                ItemCard itemCard = null;
                if (cards != null) {
                    for (ItemCard card : cards) {
                        if (card.getIndex() == 1) {
                            itemCard = card;
                            break;
                        }
                    }
                } else {
                    cards = new ArrayList<>();
                }
                if (itemCard == null) {
                    itemCard = new ItemCard();
                    itemCard.setIndex(1);
                    itemCard.setNum(1);
                    cards.add(itemCard);
                    userCard.setCardList(cards);
                }
                refreshCards();
                saveUserCard();
                videoButton.setImageResource(R.mipmap.hgbtn5);
            } else if (action == 2) {
                //充能
                int count = userCard.getChongNengNum() + 1;
                userCard.setChongNengNum(count);
                int maxNum = 100;
                if (count == 100) {
                    List<ItemCard> cards = userCard.getCardList();
                    int hasA = 0;
                    int hasLoveI = 0;
                    if (cards != null) {
                        for (ItemCard card : cards) {
                            if (card.getIndex() == 6) {
                                hasA = card.getIndex();
                            } else if (card.getIndex() == 2) {
                                hasLoveI = card.getIndex();
                            }
                        }
                    } else {
                        cards = new ArrayList<>();
                    }
                    ItemCard card = new ItemCard();
                    String txt = "我";
                    if (hasLoveI == 0) {
                        card.setIndex(2);
                        txt = "爱";
                    } else if (hasA == 0) {
                        card.setIndex(6);
                        txt = "A";
                    }
                    card.setNum(1);
                    cards.add(card);
                    userCard.setCardList(cards);
                    refreshCards();
                    String result = "恭喜获得万能卡X1，已经自动帮您转化为缺失的卡‘" + txt + "'";
                    showResultDialog(result);
                }
                saveUserCard();
                // Same bar scaling as refreshView, except that at 100 the max stays 100. For
                // example, count 11 gives a max of 13 and a displayed 84%.
                if (userCard.getChongNengNum() <= 10) {
                    maxNum = 12;
                } else if (userCard.getChongNengNum() < 50) {
                    maxNum = userCard.getChongNengNum() + 2;
                } else if (userCard.getChongNengNum() < 100) {
                    maxNum = userCard.getChongNengNum() + 1;
                }
                percentText.setText((count * 100 / maxNum) + "%");
                energyBar.setProgress(count);
                energyBar.setMax(maxNum);
            } else if (action == 3) {
                //签到
                if (signInTask != null) {
                    completeTask(signInTask, false);
                }
                userCard.setSign(true);
                refreshTaskCounts();
                saveUserCard();
            } else if (action == 4) {
                showSelectDialog(select2View, 2);
            } else if (action == 5) {
                showSelectDialog(select3View, 3);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Renders the drawable into a new bitmap of its intrinsic size, using ARGB_8888 when it is not
     * opaque and RGB_565 when it is. The intrinsic width and height must be positive, because
     * createBitmap rejects zero or negative sizes.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;         // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    /**
     * Stops the countdown. CountDownTimer keeps no paused position.
     */
    public void pauseTimer() {
        countDownTimer.cancel();
    }

    /**
     * CountDownTimer.start counts again from the full duration set when refreshView built this
     * timer.
     */
    public void resumeTimer() {
        countDownTimer.start();
    }

    /**
     * Stops the countdown and the flipper, and removes the pending delayed draw and picker
     * runnables so they do not touch views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (noticeFlipper != null) {
            noticeFlipper.stopFlipping();
        }
        delayHandler.removeCallbacksAndMessages(null);
    }
}
