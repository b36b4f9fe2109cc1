/*
 * Runs the launch screen: it closes itself when launched again into a running task, shows a
 * loading view and a fading bottom image, then hands off to startup. startup asks the registered
 * update handler to run, fills in the server host and port with fallbacks when they are empty,
 * loads the saved server address into AppConstants.serverHost, and starts LoginActivity in a new,
 * cleared task before finishing. The privacy dialog is built here, but its links and buttons act
 * through separate listener classes that receive this activity. Static helpers read and write the
 * timing and ready fields and call startup and the privacy tips from outside an instance.
 */
package com.nortavo.eva.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.service.support.ClickCallback;
import app.ui.callback.SplashAnimationListener;
import app.ui.callback.UserAgreementSpan;
import app.ui.callback.PrivacyPolicySpan;
import app.ui.callback.SplashConfirmClickListener;
import app.ui.callback.SplashConfirmClickListener2;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.config.ServerConfig;
import app.config.AppConstants;
import app.action.xa.CallbackRegistry;
import app.core.common.dialogs.privacy.Dialog2;

import com.baidu.mobstat.StatService;
import com.nortavo.eva.EApplication;

import java.util.Set;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadClassicView;

public class SplashActivity extends BaseActivity implements ClickCallback {
    /**
     * Start and end timestamps; in this class they are written and read only through the static
     * setters and getters near the end.
     */
    public long startTime;
    public long endTime;

    public boolean started = false;
    /**
     * Ready flag, likewise changed and read only through setReady and isReady.
     */
    public boolean ready = false;

    public LoadClassicView loadingView;

    /**
     * Built with this activity when the instance is created; initData attaches it to the bottom
     * image's fade animation.
     */
    public Animation.AnimationListener animationListener = new SplashAnimationListener(this);

    @Override
    public void onBeforeInflate() {
        // Close a duplicate splash started from the launcher while the app's task is still alive
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent == null) {
                // With no intent there is nothing to test, so the method returns before the
                // brought-to-front check as well.
                return;
            }
            // An activity that is not the task root but was started with the LAUNCHER category and
            // the MAIN action is a second launch entry, so it finishes instead of stacking another
            // splash; a null or empty category set skips this test.
            Set<String> categories = intent.getCategories();
            int nSize = (categories != null ? categories.size() : 0);
            if (nSize > 0) {
                for (String category : categories) {
                    if (!TextUtils.isEmpty(category)) {
                        if (category.equals("android.intent.category.LAUNCHER")) {
                            String action = intent.getAction();
                            if (!TextUtils.isEmpty(action) && Intent.ACTION_MAIN.equals(action)) {
                                finish();
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached when this is the task root or the launcher test did not match; a splash whose
        // intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT is closed too.
        Intent intent = getIntent();
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public void initData() {
        // Hides the inherited button group and bottom bar on this screen.
        buttonGroup.setVisibility(View.GONE);
        bottomBarView.setVisibility(View.GONE);

        setHostActivity((FragmentActivity) this, false);
        this.loadingView = findViewById(R.id.marlinLoadingView);
        // The loading view takes two color resources from the application as its start and end
        // colors.
        this.loadingView.setStartColorAndEndColor(EApplication.getInstance().getResources().getColor(R.color.color_dddddd), EApplication.getInstance().getResources().getColor(R.color.color_ababab));
        this.loadingView.setVisibility(View.VISIBLE);

        ImageView imageView = findViewById(R.id.img_bottom);
        // Fades the bottom image from 30% to full opacity over 600 * 3 = 1800 ms.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(600 * 3L);
        imageView.startAnimation(animation);

        // The listener is attached after the animation has started; if attaching throws, the
        // privacy tips dialog is shown directly instead.
        try {
            animation.setAnimationListener(animationListener);
        } catch (Exception ex) {
            ex.printStackTrace();
            showPrivacyTips();
        }
    }

    /**
     * Starts the hand-off: update check first, then server settings, which ends by starting the
     * next screen and finishing this one.
     */
    public final void startup() {
        LogUtil.logInfo(LogUtil.callerTag(),"-->版本号:Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);

        checkUpdate();
        initServer();
    }

    public final void checkUpdate() {
        // Sends event code 1 to the handler from CallbackRegistry, with the handler itself as the
        // data argument; nothing happens when no handler is registered.
        ItemEventListener updateService = CallbackRegistry.getFanHandler();
        if (updateService != null) {
            updateService.onItemEvent(1, 1, updateService);
        }
    }


    public final void showPrivacyTips() {
        showPrivacyDialog();
    }

    public final void initServer() {
        // A non-empty host or port is written back unchanged; an empty one is replaced by a fixed
        // fallback, e.g. an empty port becomes "36996".
        String ipH = ServerConfig.getInstance().getHost();
        String ipL = ServerConfig.getInstance().getPort();

        if (!TextUtils.isEmpty(ipH)) {
            ServerConfig.getInstance().setHost(ipH);
        } else {
            ServerConfig.getInstance().setHost("203.0.113.10");
        }
        if (!TextUtils.isEmpty(ipL)) {
            ServerConfig.getInstance().setPort(ipL);
        } else {
            ServerConfig.getInstance().setPort("36996");
        }

        // Order matters: AppConstants.serverHost is loaded before the next activity starts, and
        // startNextActivity finishes this activity.
        loadServerIp();
        startNextActivity(-2);
    }

    public final void startNextActivity(int code) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the intent is started from the application context rather
        // than an activity; CLEAR_TOP removes activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (code == -2) {
            // Code -2, the value initServer passes, routes to LoginActivity.
            intent.setClass(EApplication.getInstance(), LoginActivity.class);
        }
        EApplication.getInstance().startActivity(intent);
        finish();
    }


    //点击返回键盘的屏蔽响应
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default key handling, so the back key
        // does not close the splash.
        return false;
    }

    @Override
    public void onClick2(Context ctx, int dialogId) {
        // Dialog id -99 exits the whole application; other ids are ignored.
        if (dialogId == -99) {
            EApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loading animation before hiding the view; the null check covers destruction
        // before initData assigned it.
        if (this.loadingView != null) {
            this.loadingView.finishLoad();
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Statistics collection starts on each onStart only while the application enables it, with
        // debug logging turned off.
        if (EApplication.isStatEnabled()) {
            StatService.setDebugOn(false);
            StatService.start(this);
        }
    }


    public final void loadServerIp() {
        Context ctx = getApplicationContext();
        // Reads the saved host from the preference store named by AppConstants.getServerSpKey(),
        // with an empty string as default; when empty, a fixed fallback is saved there and used,
        // so later launches read the stored value.
        String savedHost = (String) PreferenceUtil.get(ctx, "lncc_nortavo_eva_server_ip_public_resource", "", AppConstants.getServerSpKey());
        if (TextUtils.isEmpty(savedHost)) {
            PreferenceUtil.put(ctx, "lncc_nortavo_eva_server_ip_public_resource", "203.0.113.20", AppConstants.getServerSpKey());
            AppConstants.serverHost = "203.0.113.20";
        } else {
            AppConstants.serverHost = savedHost;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    public final void showPrivacyDialog() {
        final Context ctx = getApplicationContext();
        final Dialog2 dialog = new Dialog2(this);

        TextView privacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView exit = dialog.findViewById(R.id.btn_exit);
        TextView enter = dialog.findViewById(R.id.btn_enter);

        dialog.show();

        String tips = this.getResources().getString(R.string.privacy_tips);
        String key1 = this.getResources().getString(R.string.privacy_tips_key1);
        String key2 = this.getResources().getString(R.string.privacy_tips_key2);
        // Both key phrases must occur in the tips text, since their indexOf positions become the
        // span bounds: with tips "Read A and B" and key1 "A", start1 is 5 and the spans cover
        // index 5 up to 6.
        int start1 = tips.indexOf(key1);
        int start2 = tips.indexOf(key2);
        SpannableString spannableStringBuilder = new SpannableString(tips);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_037bff)), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_037bff)), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(18, true), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(18, true), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Each phrase gets a color, an 18 dp size and a clickable span; LinkMovementMethod lets
        // the clickable spans receive taps, and the transparent highlight hides the pressed
        // background.
        spannableStringBuilder.setSpan(new UserAgreementSpan(this, ctx), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new PrivacyPolicySpan(this, ctx), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        privacyTips.setHighlightColor(Color.TRANSPARENT);
        privacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTips.setText(spannableStringBuilder);

        Display display = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();   //获取对话框当前的参数值
        // Dialog width is 80% of the display width, e.g. 1080 px gives 864 px.
        layoutParams.width = (int) (display.getWidth() * 0.8);    //宽度设置为屏幕宽的0.8
        dialog.getWindow().setAttributes(layoutParams);       //设置生效

        // Exit and enter buttons each get a listener holding this activity, the dialog and the
        // application context.
        exit.setOnClickListener(new SplashConfirmClickListener(this, dialog, ctx));
        enter.setOnClickListener(new SplashConfirmClickListener2(this, dialog, ctx));
    }

    /**
     * Each static setter stores the value and returns it, so the assignment can be used as an
     * expression.
     */
    public static long setEndTime(SplashActivity splashActivity, long j) {
        splashActivity.endTime = j;
        return j;
    }

    public static long setStartTime(SplashActivity splashActivity, long j) {
        splashActivity.startTime = j;
        return j;
    }

    public static boolean setReady(SplashActivity splashActivity, boolean z) {
        splashActivity.ready = z;
        return z;
    }

    public static long getEndTime(SplashActivity splashActivity) {
        return splashActivity.endTime;
    }

    public static long getStartTime(SplashActivity splashActivity) {
        return splashActivity.startTime;
    }

    public static boolean isReady(SplashActivity splashActivity) {
        return splashActivity.ready;
    }

    /**
     * Static wrappers let code holding only a SplashActivity reference run the privacy tips and
     * startup steps.
     */
    public static void callShowPrivacyTips(SplashActivity splashActivity) {
        splashActivity.showPrivacyTips();
    }

    public static void callStartup(SplashActivity splashActivity) {
        splashActivity.startup();
    }
}
