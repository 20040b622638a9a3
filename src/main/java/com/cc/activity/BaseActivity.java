/*
 * Gives each page a shared base that locks portrait orientation, pins the font scale at 1.0,
 * colours the status bar and owns one NoHttp request queue. Every request sent through sendRequest
 * is tagged with one per-activity sign, so onDestroy can cancel the page's requests before
 * stopping the queue. Subclasses hook into onCreate through onPreInit, which runs before the
 * queue, context, resources and handler fields are set. Runtime permission requests keep the
 * listener and request code in fields until onRequestPermissionsResult matches the code and
 * reports back. Back presses go to BaseFragment children before the activity finishes.
 */
package com.cc.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.NoHttp;

import com.melrirel.R;
import com.melrirel.request.RequestCallback;
import com.melrirel.request.DialogRequestListener;
import com.melrirel.ui.baseview.PermissionCallback;
import com.melrirel.ui.baseview.PlaceHolderView;
import com.melrirel.ui.fragment.BaseFragment;

import status.bar.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity<br>
 */
public abstract class BaseActivity extends AppCompatActivity {

	// TAG
	@SuppressWarnings("unused")
	private String TAG = "BaseActivity";

	/**
	 * Activity Context
	 */
	protected Context activityContext;

	/**
	 * Request Manager
	 */
	private RequestQueue requestManager;

	/**
	 * 需要的权限列表
	 */
	private List<String> pendingPermissions = new ArrayList<>();

	/**
	 * 权限请求结果回调
	 */
	private PermissionCallback permissionListener;

	/**
	 * 权限请求码
	 */
	private int permissionRequestCode;

	/**
	 * 获取资源
	 */
	protected Resources resources;

	/**
	 * 是否需要回到当前页面时的判断
	 */
	private boolean resumeCheckEnabled = true;

	/**
	 * 默认顶层主View
	 */
	protected View rootLayout;

	/**
	 * 默认页面占位View
	 */
	protected PlaceHolderView placeHolderView;

	/**
	 * 主消息循环
	 */
	protected Handler handler;

	// BasePageName
	private String pageName;

	@SuppressWarnings("unused")
	private String pageTitle;

	@SuppressWarnings("unused")
	private String pageLabel;

	@SuppressWarnings("unused")
	private View headerView;

	/**
	 * 请求的TAG, 在页面关闭时需要cancel掉
	 */
	private Object requestTag = new Object();

	/**
	 * 检查权限
	 * 
	 * @param permission
	 */
	private boolean hasPermission(String permission) {
		// A permission counts as held only when the check returns PERMISSION_GRANTED; any other
		// result puts it in the pending list.
		return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 初始化之前数据对象
	 */
	protected void onPreInit() {
	}

	/**
	 * view初始化
	 */
	protected void onInitViews() {
	}

	/**
	 * 初始化事件监听
	 */
	protected void onInitListeners() {
	}

	/**
	 * 初始化数据
	 */
	protected void onInitData() {
	}

	/**
	 * 请求尚未授予的权限
	 */
	private void requestPendingPermissions() {
		if (!pendingPermissions.isEmpty()) {
			// Only permissions still missing are asked for, and the stored request code lets
			// onRequestPermissionsResult recognise the reply.
			ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[pendingPermissions.size()]), permissionRequestCode);
		}
	}

	/**
	 * 请求权限，某些权限在新版本SDK中需要动态检查
	 * 
	 * @param permissions
	 *            权限
	 * @param requestCode
	 *            请求码
	 * @param listener
	 *            回调
	 */
	protected void requestPermissions(String[] permissions, int requestCode, PermissionCallback listener) {
		// A null or empty array returns at once and leaves the previous listener and code in
		// place.
		if (!(permissions == null || permissions.length == 0)) {
			permissionListener = listener;
			permissionRequestCode = requestCode;
			// The pending list is rebuilt on each call so earlier requests do not leak into this
			// one; if every permission is already granted, no system request is made and the
			// listener is not called.
			pendingPermissions.clear();
			for (int i = 0; i < permissions.length; i++) {
				if (!hasPermission(permissions[i])) {
					pendingPermissions.add(permissions[i]);
				}
			}
			requestPendingPermissions();
		}
	}

	/**
	 * 设置 statusbar Color
	 * 
	 * @param color
	 */
	protected void setStatusBarColor(int color) {
		// 默认全局为透明状态栏
		if (color == Color.TRANSPARENT) {
			// TRANSPARENT is treated as "use the default", so onCreate's TRANSPARENT call gives
			// the app's primary colour rather than a see-through bar.
			StatusBarHelper.setColor(getWindow(), getResources().getColor(R.color.default_color_primary));
		} else {
			StatusBarHelper.setColor(getWindow(), color);
		}
	}

	/**
	 * 回到页面时的检查
	 * 
	 * @param context
	 */
	private void checkOnResume(final Context context) {
		return;
	}

	private void logContent(String message) {
	}

	/**
	 * 是否需要恢复状态 比如在页面中有Fragment情况需要在恢复页面是避免Fragment重叠问题
	 * 
	 * @param savedInstanceState
	 * @return
	 */
	protected boolean shouldRestoreState(Bundle savedInstanceState) {
		return true;
	}

	/**
	 * Request a new Request
	 * 
	 * @param what
	 * @param request
	 * @param callback
	 * @param canCancel
	 *            加载进度框取消是否回掉接口
	 * @param isLoading
	 *            是否显示加载框
	 */
	public <T> void sendRequest(int what, Request<T> request, RequestCallback<T> callback, boolean canCancel, boolean isLoading) {
		// Tagging with requestTag before queueing is what lets onDestroy cancel this request.
		request.setCancelSign(requestTag);
		// The dialog listener wraps the callback, so canCancel and isLoading control the progress
		// dialog for this request.
		requestManager.add(what, request, new DialogRequestListener<T>(this, request, callback, canCancel, isLoading));
	}

	/**
	 * 取消所有请求
	 * cancel all doLoading requests
	 */
	protected void cancelAllRequests() {
		// Cancels everything in this activity's queue, not only requests tagged with requestTag.
		requestManager.cancelAll();
	}

	/**
	 * 取消指定的请求
	 * cancel the request which the tag is passed in.
	 */
	protected void cancelRequest(Object tag) {
		requestManager.cancelBySign(tag);
	}

	/**
	 * 是否需要回到当前页面时的判断
	 * 
	 * @param enabled
	 */
	public void setResumeCheckEnabled(boolean enabled) {
		resumeCheckEnabled = enabled;
	}

	/**
	 * 设置 PlaceHolderView
	 * 
	 * @param placeHolderView
	 */
	public void setPlaceHolderView(PlaceHolderView placeHolderView) {
		this.placeHolderView = placeHolderView;
	}

	@Override
	public Resources getResources() {
		// Any font scale other than 1 is reset by applying a default Configuration, so text sizes
		// ignore the system font setting; with scale 1.3, the returned Resources carry scale 1.0.
		Resources resources = super.getResources();
		Configuration configuration = resources.getConfiguration();
		// 设置系统字体缩放比例为1.0，使用系统默认的字体而不随系统设置变化
		if (configuration.fontScale != 1) {
			Configuration newConfig = new Configuration();
			newConfig.setToDefaults(); // 设置默认
			resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
		}
		return resources;
	}

	@Override
	public void onBackPressed() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		boolean processed = false;
		// Fragments are asked in list order, and the first BaseFragment that returns true consumes
		// the press; other fragment types are skipped.
		if (fragments != null && fragments.size() > 0) {
			for (Fragment fragment : fragments) {
				if (fragment instanceof BaseFragment) {
					if (((BaseFragment) fragment).handleBackPressed()) {
						processed = true;
						break;
					}
					else {
						continue;
					}
				}
			}
		}
		if (!processed) {
			// If no fragment consumed the press, the default back handling runs and the activity
			// is also finished explicitly.
			super.onBackPressed();
			this.finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 设置系统字体缩放比例为1.0，使用系统默认的字体而不随系统设置变化
		if (newConfig.fontScale != 1) {
			// Calling getResources here reapplies the default configuration before the superclass
			// sees the new configuration.
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	public void onDataChanged() {

	}

	public void onHide() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Orientation is fixed before super.onCreate so the page is created in portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);

		// pre_init
		onPreInit();
		// request_manager
		requestManager = NoHttp.newRequestQueue(3);
		// context
		activityContext = this;
		// resource
		resources = this.getResources();
		// 沉浸效果
		setStatusBarColor(Color.TRANSPARENT);

		// 初始化Handler
		handler = new Handler();
	}

	@Override
	protected void onDestroy() {
		// 请求结束
		requestManager.cancelBySign(requestTag);
		// 所有请求停止
		requestManager.stop();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Replies carrying another request code are ignored; an empty grantResults array is
		// reported as a cancellation.
		if (requestCode == permissionRequestCode) {
			if (grantResults.length > 0) {
				permissionListener.onPermissionResult(grantResults);
			}
			else {
				permissionListener.onPermissionCancelled();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (resumeCheckEnabled) {
			// Above API 28 the resume check waits 500 ms on the main handler; older versions run
			// it immediately.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						checkOnResume(activityContext);
					}
				}, 500);
			}
			else {
				checkOnResume(activityContext);
			}
		}
	}

	/**
	 * 重置状态
	 */
	public static void resetState() {

	}

	/**
	 * 任何返回按钮都直接返回finish
	 */
	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return super.onSupportNavigateUp();
	}

	public void onPermissionsGranted() {

	}

	/**
	 * Show this Page
	 */
	public void onShow() {

	}

	/**
	 * 清空剪贴板内容
	 */
	public void clearClipboard() {
		ClipboardManager clipboardManager = (ClipboardManager) activityContext.getSystemService(CLIPBOARD_SERVICE);
		// Setting null text replaces whatever the clipboard held.
		clipboardManager.setText(null);
	}
}
