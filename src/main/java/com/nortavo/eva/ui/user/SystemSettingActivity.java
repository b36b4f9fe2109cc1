/*
 * Settings screen with a notification switch and a gesture-password switch, both kept in
 * preferences under the server key, plus links to the message and language settings screens.
 * ActivityHandler holds a weak reference and hands message codes to handleAction: 10089 and 10090
 * switch to Chinese or English, and 10091 restarts the screen. A language switch acts only when
 * languageCode holds the other language. It then changes the default locale and the resource
 * configuration, saves the choice, posts it on the EventBus, and relaunches this activity.
 * languageListener is registered on the bus in initView and unregistered in onDestroy.
 */
package com.nortavo.eva.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConstants;
import app.config.AppState;
import app.service.support.bus.EventBus;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.bus.EventBus;
import app.ui.callbacks.LanguageChangeReceiver;
import app.util.LogUtil;
import app.util.PreferenceUtil;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.SwitchButton;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener,
		SwitchButton.OnCheckedChangeListener {

	public Context appContext;
	
	/**
	 * Dismissed by dismissPopup and onDestroy whenever it is set and showing.
	 */
	public PopupWindow popupWindow = null;

	// 消息提示
	public SwitchButton notificationSwitch = null;
	public SwitchButton gestureSwitch = null;

	public EProgressDialog progressDialog = null;
	
	public TextView chineseLabel = null;
	public TextView englishLabel = null;
	
	/**
	 * Current language code; switchToChinese acts only on "en" and switchToEnglish only on "zh".
	 */
	public String languageCode = null;
	
	public ActivityHandler mHandler = new ActivityHandler(this);

	/**
	 * Static, with a weak reference, so queued messages do not keep a finished activity alive.
	 */
	private static class ActivityHandler extends Handler {

		public WeakReference<SystemSettingActivity> activityRef;
		
		public ActivityHandler(SystemSettingActivity ins) {
			this.activityRef = new WeakReference<SystemSettingActivity>(ins);
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the activity has been collected are dropped.
			if(activityRef.get() != null) {
				SystemSettingActivity.dispatchAction(activityRef.get(), msg.what);
			}
		}
	}

	public BaseBroadcastReceiver languageListener = new LanguageChangeReceiver(this);

	public static void dispatchAction(SystemSettingActivity activity, int action) {
		activity.handleAction(action);
	}

	/**
	 * Registers the language change listener.
	 */
	public void setTabClickListener(BaseBroadcastReceiver callback) {
		// Uses the same key that the language switch methods post under.
		EventBus.getInstance().register("ontech.smart.cloud.system.language", callback);
	}

	/**
	 * Unregisters the language change listener.
	 */
	public void unregisterLanguageListener(BaseBroadcastReceiver callback) {
		EventBus.getInstance().unregister("ontech.smart.cloud.system.language", callback);
	}
	
	/**
	 * Received message action
	 */
	public final void handleAction(int action) {
		// Each language case dismisses the popup and shows progress first; the switch method
		// dismisses progress at its end.
		switch (action) {
		case 10089:
			dismissPopup();
			showProgress();
			this.switchToChinese();
			break;
		case 10090:
			dismissPopup();
			showProgress();
			this.switchToEnglish();
			break;
		case 10091:
			Intent intent = new Intent(appContext, SystemSettingActivity.class);
			// NEW_TASK and CLEAR_TOP start a fresh copy of this screen, and finish closes the
			// current one.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(mivania.libdialog.R.anim.push_up_in, mivania.libdialog.R.anim.push_down_out);
			finish();
			break;
		}
	}
	
	@Override
	public void initData() {
		appContext = EApplication.getInstance().getApplicationContext();
		initView();
	}

	// 关闭弹出框
	public final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * dismissProgressDialog
	 */
	public final void dismissProgressDialog() {
		if(this.progressDialog != null){
			this.progressDialog.dismiss();
		}
	}
	
	public final void initView() {
		RelativeLayout authLayout = this.findViewById(R.id.layoutEquipmentReturn);
		RelativeLayout probeLayout = this.findViewById(R.id.layoutSensor);
		authLayout.setVisibility(View.VISIBLE);
		authLayout.setOnClickListener(this);
		probeLayout.setVisibility(View.INVISIBLE);

		// 系统设置
		TextView titleView = this.findViewById(R.id.projectTitle);
		titleView.setText(EApplication.getInstance().getResources().getString(R.string.systemsetting));

		// Registered here, so onDestroy must unregister the same receiver.
		setTabClickListener(languageListener);
		progressDialog = new EProgressDialog(SystemSettingActivity.this, "", false, true);
		showProgress();
		
		// 刷新控件
		PullToRefreshScrollView scrollView = this.findViewById(R.id.systemSettingScrollView);
		// Removes the pull-to-refresh header and footer from the scroll view.
		scrollView.removeView(scrollView.getHeaderLayout());
		scrollView.removeView(scrollView.getFooterLayout());

		// 通知开关
		notificationSwitch = this.findViewById(R.id.notification_switch);
		Boolean notificationEnable = (Boolean) PreferenceUtil.getPreference(appContext,
				"nortavo_notificationEnable",
				false, AppConstants.getServerSpKey());
		// A missing stored value turns the notification switch on.
		if(notificationEnable == null) {
			notificationEnable = true;
		}

		notificationSwitch.setChecked(notificationEnable);
		notificationSwitch.isChecked();
		notificationSwitch.toggle();
		notificationSwitch.toggle(true);
		notificationSwitch.setShadowEffect(true);
		notificationSwitch.setEnabled(true);
		notificationSwitch.setEnableEffect(true);
		// The listener is attached last, so the setup calls above do not fire onCheckedChanged or
		// write preferences.
		notificationSwitch.setOnCheckedChangeListener(this);

		// 语言设置
		RelativeLayout language_layout = this.findViewById(R.id.language_setting);
		language_layout.setOnClickListener(this);

		// 消息通知
		RelativeLayout notify_layout = this.findViewById(R.id.message_setting);
		notify_layout.setOnClickListener(this);

		// 手势密码
		gestureSwitch = this.findViewById(R.id.gesture_switch);
		Boolean isOn = (Boolean) PreferenceUtil.getPreference(appContext,
				"user.setting.gesture.password",
				false, AppConstants.getServerSpKey());
		// While locked, the switch is forced off and disabled, and has no listener, so it stores
		// nothing.
		if(AppState.gestureLocked) {
			this.gestureSwitch.setChecked(false);
			this.gestureSwitch.setEnabled(false);
			this.gestureSwitch.setOnCheckedChangeListener(null);
		}else {
			this.gestureSwitch.setChecked(isOn == null?false:isOn);
			this.gestureSwitch.isChecked();
			this.gestureSwitch.toggle();
			this.gestureSwitch.toggle(false);
			this.gestureSwitch.setShadowEffect(true);
			this.gestureSwitch.setEnabled(true);
			this.gestureSwitch.setEnableEffect(false);
			this.gestureSwitch.setOnCheckedChangeListener(this);
		}
		dismissProgressDialog();
	}
	
	// 开关状态变化监听
	@Override
	public void onCheckedChanged(SwitchButton buttonView,boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.notification_switch:
			if (isChecked) {
				// Each notification change is saved and copied into AppConstants.enabled for
				// immediate use.
				PreferenceUtil.putPreference(appContext, "nortavo_notificationEnable", true, AppConstants.getServerSpKey());
				AppConstants.enabled = true;
				Log.d("SystemSettingActivity", "notificationEnableButton is checked");
			} else {
				PreferenceUtil.putPreference(appContext, "nortavo_notificationEnable", false, AppConstants.getServerSpKey());
				AppConstants.enabled = false;
				Log.d("SystemSettingActivity", "notificationEnableButton is unchecked");
			}
			break;
		case R.id.gesture_switch:
			if (isChecked) { 
				// Either gesture state is saved under the same key, and both branches clear
				// AppState.gestureLocked.
				PreferenceUtil.putPreference(appContext, "user.setting.gesture.password", true, AppConstants.getServerSpKey()); 
				AppState.gestureLocked = false;
			}else {
				PreferenceUtil.putPreference(appContext, "user.setting.gesture.password", false, AppConstants.getServerSpKey()); 
				AppState.gestureLocked = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null; 
		switch (v.getId()) {
		case R.id.layoutEquipmentReturn:
			finish();
			break; 
		case R.id.message_setting:
			intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(appContext,MessageSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.language_setting:
			intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(appContext,LanguageSettingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.logError(LogUtil.callerTag(), "----------设置配置的改变---------------");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (popupWindow != null)
			popupWindow.dismiss();
		this.dismissPopup();
		dismissProgressDialog();
		unregisterLanguageListener(languageListener);
		if(mHandler != null) {
			// Drops pending language-switch messages before the handler reference is cleared.
			mHandler.removeMessages(10090);
			mHandler.removeMessages(10089);
		}
		mHandler = null;
	}
	
	/**
	 * 切换到中文
	 */
	public final void switchToChinese() {
		/*获取当前app的语言环境*/
		
		if(!TextUtils.isEmpty(languageCode) && languageCode.equals("en")) {
			// The default locale and the resource configuration both change, so strings loaded
			// after this use Chinese.
			Locale locale = Locale.CHINESE;
			Locale.setDefault(locale);
			Resources resources = getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
			Configuration config = resources.getConfiguration();
			config.locale = Locale.SIMPLIFIED_CHINESE;
			resources.updateConfiguration(config, dm);
			if (chineseLabel != null){
				chineseLabel.setVisibility(View.VISIBLE);
			}
			if (englishLabel != null){
				englishLabel.setVisibility(View.GONE);
			}
			// The choice is stored as "zh" under "language_mode" in the "language" preferences.
			PreferenceUtil.putPreference(appContext, "language_mode", "zh", "language");
			Bundle bundle = new Bundle();
	    	bundle.putString("ontech.smart.cloud.system.language", "zh");
	    	EventBus.getInstance().post("ontech.smart.cloud.system.language", bundle);

	    	Intent intent = new Intent(appContext, SystemSettingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(mivania.libdialog.R.anim.push_up_in, mivania.libdialog.R.anim.push_down_out);
			finish();
		}
		// Also runs when no switch happened, closing the dialog that handleAction showed.
		this.dismissProgressDialog();
	}
	
	/**
	 * 切换到英文
	 */
	public final void switchToEnglish() {
		//获取app当前是那种语言环境
		if(!TextUtils.isEmpty(languageCode) && languageCode.equals("zh")) {
			// Sets the English locale, the mirror of switchToChinese.
			Locale locale = Locale.ENGLISH;
			Locale.setDefault(locale);
			Resources resources = getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
			Configuration config = resources.getConfiguration();
			config.locale = Locale.ENGLISH;
			resources.updateConfiguration(config, dm);
			
			if (chineseLabel != null) {
				chineseLabel.setVisibility(View.GONE);
			}
			if (englishLabel != null) {
				englishLabel.setVisibility(View.VISIBLE);
			}
			// The choice is stored as "en" under the same preference key.
			PreferenceUtil.putPreference(appContext, "language_mode", "en", "language");
			Bundle bundle = new Bundle();
	    	bundle.putString("ontech.smart.cloud.system.language", "en");
	    	EventBus.getInstance().post("ontech.smart.cloud.system.language", bundle);

	    	Intent intent = new Intent(appContext, SystemSettingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(mivania.libdialog.R.anim.push_up_in, mivania.libdialog.R.anim.push_down_out);
			finish();
		}
		this.dismissProgressDialog();
	}

	/**
	 * Show progress dialog
	 */
	public final void showProgress() {
		// Unlike the station screen, it calls show even when the dialog is already showing.
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_system_setting;
	}

}
