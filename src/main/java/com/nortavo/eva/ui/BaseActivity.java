/*
 * Provides an abstract base for screens. onCreate inflates a shared container, puts the subclass
 * layout from getLayoutId into its frame, registers the activity with EApplication, hides the
 * bottom navigation bar and styles the status bar, then calls initData. setHostActivity later
 * shows or hides that bar; when the host is a MainActivity it builds five tab fragments, each
 * added hidden under one fragment manager and kept in the fragments array that switchFragment
 * indexes. Listener fields are plain slots filled by setters and read by static getters.
 * showNetworkErrorIfOffline checks connectivity and shows a toast when offline, and a row of alias
 * methods return its result.
 */
package com.nortavo.eva.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDelegate;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.callback.MainTabSelectListener;
import app.home.operation.IntelligentSecurityFragment;
import app.home.operation.OperationFragment;
import app.home.operation.StationHomeFragment;
import app.home.operation.StationTypeFragment;
import app.home.operation.UserFragment;
import app.util.ScreenUtil;
import app.util.ValueFormatter;

import com.baidu.mobstat.StatService;
import com.jm.swipe_lib.R;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.widget.ButtonGroup;

public abstract class BaseActivity extends TBaseActivity {

    // ==================== Listener Interfaces ====================

    public interface ItemSelectListener<T> {
        void onItemSelected(int position, T data);
        /**
         * Default forwarding means an implementer only has to write onItemSelected; overriding
         * onEvent breaks that link for callers that use onEvent.
         */
        default void onEvent(int position, T data) { onItemSelected(position, data); }
    }

    public interface TabClickListener {
        void onTabClick(int tabIndex);
    }

    public interface PageChangeListener {
        void onPageChanged(int pageIndex);
    }

    public interface ButtonClickListener {
        void onButtonClick(int buttonIndex);
    }

    public interface PageSwitchListener {
        void onSwitch(int fromPage, int toPage);
    }

    // ==================== Fields ====================

    public BaseActivity selfActivity;

    /** The FragmentActivity that hosts this page. null if this page is standalone. */
    public FragmentActivity hostActivity;

    /** Whether the bottom navigation bar is visible */
    public boolean bottomBarVisible = false;

    /**
     * Found in onCreate and hidden there; setHostActivity is the only place in this class that
     * makes the bar visible again.
     */
    public ButtonGroup buttonGroup;
    public FrameLayout contentFrame;
    public View bottomBarView;

    /**
     * Null until initFragments runs; switchFragment indexes it directly, so it must be filled
     * before any non-negative index is passed.
     */
    public Fragment[] fragments;
    public FragmentManager fragmentManager;

    /**
     * Raw type, so the listener receives its data as Object unless the caller casts.
     */
    public ItemSelectListener itemSelectListener = null;

    public TabClickListener tabClickListener = null;
    public PageChangeListener pageChangeListener = null;
    public ButtonClickListener buttonClickListener = null;
    public PageSwitchListener switchListener = null;

    /** Selection listener of the bottom button group */
    public ButtonGroup.SelectionListener groupPosListener = new MainTabSelectListener(this);

    // ==================== Abstract Methods ====================

    /** Subclasses provide the content layout id for the container Activity */
    public abstract int getLayoutId();

    /** Subclasses initialize data */
    public abstract void initData();

    // ==================== Lifecycle ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hook runs after super.onCreate but before any layout is inflated, so a subclass can set
        // state that must exist before setContentView.
        onBeforeInflate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The shared container becomes the window content through super.setContentView; subclass
        // layouts go into its frame rather than replacing it.
        View root = inflater.inflate(R.layout.activity_container_base, null, false);
        super.setContentView(root);

        // Set before anything else reads it: getContext and showNetworkErrorIfOffline use
        // selfActivity and would see null before this line.
        selfActivity = this;
        clearLocalData(selfActivity);

        // attachContentView skips the add when contentFrame is null, so this lookup must come
        // before it.
        contentFrame = findViewById(R.id.frame_container);
        inflater = LayoutInflater.from(this);
        View content = inflater.inflate(getLayoutId(), null, false);
        attachContentView(content);
        // Paired with removeActivity in onDestroy.
        EApplication.getInstance().addActivity(this);

        // Bottom navigation bar
        buttonGroup = findViewById(R.id.bottom_navbar);
        // The same listener is attached again in initFragments.
        buttonGroup.setSelectBtnGroupPosListner(groupPosListener);
        buttonGroup.setVisibility(View.GONE);
        bottomBarView = findViewById(R.id.layout_main_bottombar);
        bottomBarView.setVisibility(View.GONE);

        // Styling runs after the layout is set and before initData, so subclasses start with the
        // final window flags.
        applyStatusBarStyle(root);
        // Last step, so a subclass sees contentFrame, buttonGroup and bottomBarView already
        // assigned.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EApplication.getInstance().removeActivity(this);
        if (hostActivity != null) {
            // Undoes the addMainActivity call that setHostActivity makes when the bottom bar is
            // shown.
            EApplication.getInstance().removeMainActivity(hostActivity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EApplication.isAppExiting()) {
            StatService.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (EApplication.isAppExiting()) {
            StatService.onResume(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /** Called before inflating the content layout. Override to set pre-inflate state. */
    public void onBeforeInflate() {}

    @Override
    public Context getApplicationContext() {
        // Returns the EApplication context instead of this activity's own application context
        // lookup.
        return EApplication.getInstance().getApplicationContext();
    }

    /**
     * Returns null until onCreate has assigned selfActivity.
     */
    public Context getContext() {
        return selfActivity;
    }

    public int getThemeColor(int colorIndex) {
        return resolveThemeColor(colorIndex);
    }

    // ==================== Status Bar ====================

    public void applyStatusBarStyle(View rootView) {
        // On API 21 and later the layout extends under the status bar, and the second block leaves
        // the status bar at colorPrimary and the navigation bar at colorPrimaryDark; on API 19 and
        // 20 ScreenUtil makes the status bar translucent and applies the same two colors; below 19
        // nothing changes.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getThemeColor(0));
            window.setNavigationBarColor(getThemeColor(1));
        } else if (Build.VERSION.SDK_INT >= 19) {
            ScreenUtil screenUtil = new ScreenUtil(this);
            screenUtil.setStatusBarTranslucent(true);
            screenUtil.setStatusBarColor(getThemeColor(0));
            screenUtil.setNavigationBarColor(getThemeColor(1));
        }
    }

    // ==================== Content View ====================

    public final void attachContentView(View view) {
        // Index 0 places the content first among the frame's children, so any child already in the
        // frame is drawn above it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        if (contentFrame != null) {
            contentFrame.addView(view, 0, lp);
        }
    }

    /** Resolve theme color attribute. colorIndex: 0=primary, 1=primary_dark */
    public int resolveThemeColor(int colorIndex) {
        // resolveAttribute is called with resolveRefs true, so a color reference is followed to
        // its value and data holds the color int; any index other than 1 falls to colorPrimary,
        // e.g. resolveThemeColor(5) returns the primary color.
        TypedValue typedValue = new TypedValue();
        switch (colorIndex) {
            case 0:
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                break;
            case 1:
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
                break;
            default:
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                break;
        }
        return typedValue.data;
    }

    // ==================== Bottom Navigation Bar ====================

    /** Forward the tab index to the bottom button group */
    public void setSelectedTab(int tabIndex) {
        if (buttonGroup != null) {
            buttonGroup.hideButton(tabIndex);
        }
    }

    public static void setTranslucentStatusBar(boolean enabled, Activity activity) {
        // Only the translucent-status bit is set or cleared; other window flags keep their values,
        // and setAttributes pushes the change back to the window.
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (enabled) {
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            lp.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(lp);
    }

    // ==================== Fragment Switching ====================

    public void switchFragment(int fromIndex, int toIndex) {
        // Equal indices do nothing; a negative index stands for no fragment on that side and is
        // never used to index the array.
        if (fromIndex == toIndex) return;
        Fragment fromFragment = fromIndex >= 0 ? fragments[fromIndex] : null;
        Fragment toFragment = toIndex >= 0 ? fragments[toIndex] : null;

        if (fragmentManager != null && fromFragment != null) {
            fragmentManager.beginTransaction().show(fromFragment).commitAllowingStateLoss();
        }
        if (-1 != toIndex && toFragment != null && fragmentManager != null) {
            fragmentManager.beginTransaction().hide(toFragment).commitAllowingStateLoss();
        }
    }

    public final void initFragments() {
        // Must be assigned before the adds below, since addHiddenFragment does nothing while
        // fragmentManager is null.
        fragmentManager = getSupportFragmentManager();
        // The same args object is given to all five fragments; lazy loading is flagged true, and
        // the beans come from getStationBean and getMenuBean, which return null unless a subclass
        // overrides them.
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", true);
        args.putSerializable("StationBean", getStationBean());
        args.putSerializable("MenuBean", getMenuBean());

        Fragment frag0 = new StationTypeFragment();
        frag0.setArguments(args);
        addHiddenFragment(frag0);

        Fragment frag1 = new StationHomeFragment();
        frag1.setArguments(args);
        addHiddenFragment(frag1);

        Fragment frag2 = new OperationFragment();
        frag2.setArguments(args);
        addHiddenFragment(frag2);

        Fragment frag3 = new IntelligentSecurityFragment();
        frag3.setArguments(args);
        addHiddenFragment(frag3);

        Fragment frag4 = new UserFragment();
        frag4.setArguments(args);
        addHiddenFragment(frag4);

        // Array order differs from creation order: index 1 is OperationFragment and index 2 is
        // StationHomeFragment, and switchFragment uses these array positions.
        fragments = new Fragment[]{frag0, frag2, frag1, frag3, frag4};

        if (buttonGroup != null) {
            buttonGroup.setSelectBtnGroupPosListner(groupPosListener);
        }
    }

    /**
     * Add and hide share one transaction so the fragment never shows on its own;
     * commitAllowingStateLoss avoids the exception commit throws after state has been saved.
     */
    public final void addHiddenFragment(Fragment fragment) {
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .add(R.id.main_content_container, fragment)
                    .hide(fragment)
                    .commitAllowingStateLoss();
        }
    }

    // ==================== Network State ====================

    public Context getContext2() { return getContext(); }

    /**
     * Returns true when offline, after showing the network error toast, so callers treat true as
     * "stop this request"; returns false with no toast when connected.
     */
    public boolean showNetworkErrorIfOffline() {
        boolean connected = ValueFormatter.isNetworkConnected(selfActivity);
        if (!connected) {
            showToast(selfActivity.getString(R.string.base_net_isexception), "");
            return true;
        }
        return false;
    }
    /** The names the screens call showNetworkErrorIfOffline by. */
    public boolean isRequestBlocked() { return showNetworkErrorIfOffline(); }
    public boolean isNetworkUnavailable() { return showNetworkErrorIfOffline(); }
    public boolean shouldSkipRequest() { return showNetworkErrorIfOffline(); }
    public boolean isNetworkErrorIfOffline() { return showNetworkErrorIfOffline(); }
    public boolean isShowNetworkErrorIfOffline() { return showNetworkErrorIfOffline(); }
    public boolean isLoadingBlocked() { return showNetworkErrorIfOffline(); }
    public boolean isOffLine() { return showNetworkErrorIfOffline(); }
    public boolean isLoading() { return showNetworkErrorIfOffline(); }

    // WorkOrderListFragment.loadData asks this before its request: the network check above.
    public boolean isBusy() { return showNetworkErrorIfOffline(); }

    public void resetNetworkState() {
        // Only delegates to EApplication.stopBackgroundServices with false; no field here changes.
        EApplication.getInstance().stopBackgroundServices(false);
    }

    // ==================== Getters / Setters ====================

    public static Fragment[] getFragments(BaseActivity activity) {
        // Static accessors read the given activity's fields; a null activity throws
        // NullPointerException.
        return activity.fragments;
    }

    public static TabClickListener getTabClickListener(BaseActivity activity) {
        return activity.tabClickListener;
    }

    public static PageChangeListener getPageChangeListener(BaseActivity activity) {
        return activity.pageChangeListener;
    }

    public static ButtonClickListener getButtonClickListener(BaseActivity activity) {
        return activity.buttonClickListener;
    }

    /** Mark this page as a host Activity for the bottom navigation bar. */
    public void setHostActivity(FragmentActivity activity, boolean showBottomBar) {
        // buttonGroup and bottomBarView are dereferenced without null checks, so this must be
        // called after onCreate has found them.
        this.hostActivity = activity;
        this.bottomBarVisible = showBottomBar;
        if (showBottomBar) {
            // 同时注册到 EApplication 的主 Activity 列表
            EApplication.getInstance().addMainActivity(activity);
            buttonGroup.setVisibility(View.VISIBLE);
            bottomBarView.setVisibility(View.VISIBLE);
        } else {
            buttonGroup.setVisibility(View.GONE);
            bottomBarView.setVisibility(View.GONE);
        }
        // Fragment setup depends only on the host being a MainActivity, not on showBottomBar.
        if (activity instanceof MainActivity) {
            initFragments();
        }
    }

    public StationBean getStationBean() {
        // Default is null; initFragments passes whatever this returns to every tab fragment, so
        // subclasses override it to hand a real station down.
        return null;
    }

    public MenuBean getMenuBean() {
        return null;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        // Replaces the previous listener; passing null clears it.
        this.itemSelectListener = listener;
    }

    /** Set the tab click callback with named parameter. */
    public void setTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    /** Set the page change callback with named parameter. */
    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    /** Set the page switch callback with named parameter. */
    public void setSwitchListener(PageSwitchListener listener) {
        this.switchListener = listener;
    }
}
