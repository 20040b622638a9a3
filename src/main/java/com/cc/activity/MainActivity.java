/*
 * Hosts four tab fragments in one container and swaps between them with hide and show, so each tab
 * keeps its state once added. onCreate tells a fresh start from a restore by whether the container
 * already holds a fragment. On restore it picks up the existing fragments by type, and
 * createFragments then reuses them instead of making new ones. Taps on the four bottom layouts go
 * through onClick to showPage, which moves currentPage and recolours the tab bar with
 * updateTabIcons. A second back key within two seconds ends the process.
 */
package com.cc.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melrirel.R;
import com.melrirel.ui.dashboard.DashboardFragment;
import com.melrirel.ui.home.HomeFragment;
import com.melrirel.ui.mine.MineFragment;
import com.melrirel.ui.notifications.NotificationsFragment;

import java.util.HashMap;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	LinearLayout layoutOne;
	LinearLayout layoutTwo;
	LinearLayout layoutThree;
	LinearLayout layoutFour;

	ImageView iconOne;
	ImageView iconTwo;
	ImageView iconThree;
	ImageView iconFour;

	TextView labelOne;
	TextView labelTwo;
	TextView labelThree;
	TextView labelFour;

	private int currentPage;

	private Toolbar toolbar;

	HomeFragment homeFragment;
	NotificationsFragment notificationsFragment;
	DashboardFragment dashboardFragment;
	MineFragment mineFragment;

	/**
	 * Maps each TAB_ constant to its fragment; createFragments fills it before showPage or the
	 * restore loop read it.
	 */
	private HashMap<Integer, Fragment> fragments = new HashMap();

	private int containerId = R.id.fragment_content;
	/**
	 * Tab indexes are not in layout order: DASHBOARD (1) is the second layout and NOTIFICATIONS
	 * (2) the third.
	 */
	public static final int TAB_HOME = 0;
	public static final int TAB_DASHBOARD = 1;
	public static final int TAB_NOTIFICATIONS = 2;
	public static final int TAB_MINE = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);

		FragmentManager manager = getSupportFragmentManager();
		// An empty container means a fresh start, so new fragments are created and home is added
		// as the first page.
		if (manager.findFragmentById(containerId) == null) {
			createFragments();
			bindViews();
			addInitialFragment();
			updateTabIcons(MainActivity.TAB_HOME);
		} else {
			// After recreation the fragment manager already holds the old fragments; matching them
			// by type keeps createFragments from adding duplicates.
			for (Fragment fragment : manager.getFragments()) {
				if (fragment instanceof HomeFragment) homeFragment = (HomeFragment) fragment;
				if (fragment instanceof DashboardFragment) dashboardFragment = (DashboardFragment) fragment;
				if (fragment instanceof NotificationsFragment) notificationsFragment = (NotificationsFragment) fragment;
				if (fragment instanceof MineFragment) mineFragment = (MineFragment) fragment;
			}
			createFragments();
			bindViews();
			// The current tab becomes the fragment that is added and not hidden; if none matches,
			// currentPage keeps its default of TAB_HOME (0).
			for (Integer tab : fragments.keySet()) {
				if (fragments.get(tab).isAdded() && !fragments.get(tab).isHidden()) currentPage = tab;
			}
			updateTabIcons(currentPage);
		}
	}

	@Override
	public void setStatusBarColor(int color) {
		super.setStatusBarColor(color);
	}

	private void createFragments() {
		// Each slot reuses a restored fragment when one was found, otherwise a new instance is
		// made.
		fragments.put(TAB_HOME, homeFragment == null ? new HomeFragment() : homeFragment);
		fragments.put(TAB_DASHBOARD, dashboardFragment == null ? new DashboardFragment() : dashboardFragment);
		fragments.put(TAB_NOTIFICATIONS, notificationsFragment == null ? new NotificationsFragment() : notificationsFragment);
		fragments.put(TAB_MINE, mineFragment == null ? new MineFragment() : mineFragment);
	}

	private void bindViews() {
		layoutOne = findViewById(R.id.Lin_one);
		layoutTwo = findViewById(R.id.Lin_two);
		layoutThree = findViewById(R.id.Lin_three);
		layoutFour = findViewById(R.id.Lin_four);

		iconOne = findViewById(R.id.img_one_bottom);
		iconTwo = findViewById(R.id.img_two_bottom);
		iconThree = findViewById(R.id.img_three_bottom);
		iconFour = findViewById(R.id.img_four_bottom);

		labelOne = findViewById(R.id.txt_one_bottom);
		labelTwo = findViewById(R.id.txt_two_bottom);
		labelThree = findViewById(R.id.txt_three_bottom);
		labelFour = findViewById(R.id.txt_four_bottom);

		layoutOne.setOnClickListener(this);
		layoutTwo.setOnClickListener(this);
		layoutThree.setOnClickListener(this);
		layoutFour.setOnClickListener(this);
	}

	/**
	 * Only home is added here; showPage adds the other tabs the first time they are opened.
	 */
	private void addInitialFragment() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(containerId, fragments.get(TAB_HOME));
		currentPage = TAB_HOME;
		fragmentTransaction.commit();
	}

	public void updateTabIcons(int tab) {
		// Each branch sets all four icons and labels, so the last call alone decides the look; a
		// value outside the four constants changes nothing.
		if (tab == MainActivity.TAB_HOME) {
			iconOne.setImageResource(R.mipmap.home1);
			iconTwo.setImageResource(R.mipmap.yinyuan2);
			iconThree.setImageResource(R.mipmap.huodong2);
			iconFour.setImageResource(R.mipmap.genren2);

			labelOne.setTextColor(getResources().getColor(R.color.default_color_primary));
			labelTwo.setTextColor(getResources().getColor(R.color.theme_black));
			labelThree.setTextColor(getResources().getColor(R.color.theme_black));
			labelFour.setTextColor(getResources().getColor(R.color.theme_black));

		} else if (tab == MainActivity.TAB_NOTIFICATIONS) {
			iconOne.setImageResource(R.mipmap.home2);
			iconTwo.setImageResource(R.mipmap.yinyuan2);
			iconThree.setImageResource(R.mipmap.huodong1);
			iconFour.setImageResource(R.mipmap.genren2);

			labelOne.setTextColor(getResources().getColor(R.color.theme_black));
			labelTwo.setTextColor(getResources().getColor(R.color.theme_black));
			labelThree.setTextColor(getResources().getColor(R.color.default_color_primary));
			labelFour.setTextColor(getResources().getColor(R.color.theme_black));

		} else if (tab == MainActivity.TAB_DASHBOARD) {
			iconOne.setImageResource(R.mipmap.home2);
			iconTwo.setImageResource(R.mipmap.yinyuan1);
			iconThree.setImageResource(R.mipmap.huodong2);
			iconFour.setImageResource(R.mipmap.genren2);
			labelOne.setTextColor(getResources().getColor(R.color.theme_black));
			labelTwo.setTextColor(getResources().getColor(R.color.default_color_primary));
			labelThree.setTextColor(getResources().getColor(R.color.theme_black));
			labelFour.setTextColor(getResources().getColor(R.color.theme_black));
		} else if (tab == MainActivity.TAB_MINE) {
			iconOne.setImageResource(R.mipmap.home2);
			iconTwo.setImageResource(R.mipmap.yinyuan2);
			iconThree.setImageResource(R.mipmap.huodong2);
			iconFour.setImageResource(R.mipmap.geren1);

			labelOne.setTextColor(getResources().getColor(R.color.theme_black));
			labelTwo.setTextColor(getResources().getColor(R.color.theme_black));
			labelThree.setTextColor(getResources().getColor(R.color.theme_black));
			labelFour.setTextColor(getResources().getColor(R.color.default_color_primary));
		}
	}

	public void showPage(int page) {
		// Tapping the tab already shown does nothing, which also avoids hiding and showing the
		// same fragment in one transaction.
		if (currentPage == page)
			return;
		Fragment show = fragments.get(page);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// A tab opened for the first time is added before show; later visits only toggle
		// visibility.
		if (!show.isAdded()) {
			transaction.add(containerId, show);
		}
		transaction.hide(fragments.get(currentPage));
		transaction.show(fragments.get(page));

		// The call with the old page is overwritten by the call with the new page; going from
		// TAB_HOME to TAB_MINE leaves only the fourth icon and label highlighted.
		updateTabIcons(currentPage);
		// currentPage changes even when the commit below is skipped because the activity is
		// finishing.
		currentPage = page;
		updateTabIcons(page);
		/* commit */
		if (!isFinishing()) {
			// Allowing state loss lets the switch commit after the state has been saved, at the
			// risk of the change being missing after a restore.
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onClick(View v) {
		int view_id = v.getId();
		if (view_id == R.id.Lin_one) {
			showPage(TAB_HOME);
		} else if (view_id == R.id.Lin_two) {
			showPage(TAB_DASHBOARD);
		} else if (view_id == R.id.Lin_three) {
			showPage(TAB_NOTIFICATIONS);
		} else if (view_id == R.id.Lin_four) {
			showPage(TAB_MINE);
		}
	}

	/**
	 * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
	 * toast.
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				long currentTime = System.currentTimeMillis();
				// A press more than 2000 ms after the recorded one shows the toast and restarts
				// the window. For example, presses at 10000 and 11500 ms exit, while 10000 and
				// 12500 ms show the toast again.
				if (currentTime - lastBackPressTime > 2000) {
					Toast.makeText(MainActivity.this, "再按一次返回退出程序", Toast.LENGTH_SHORT).show();
					lastBackPressTime = currentTime;
				} else {
					finish();
					// After finish, System.exit ends the whole process, not just this activity.
					System.exit(0);
				}
				// Returning true without calling super consumes the back key here.
				return true;
			default:
				return super.onKeyUp(keyCode, event);
		}
	}
}
