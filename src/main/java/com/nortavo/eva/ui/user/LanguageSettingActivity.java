/*
 * Lets the user choose Chinese or English as the app language. initData marks the current choice
 * from a stored preference value. A tap on either row disables the back button and applies the
 * locale to both the default Locale and the Resources configuration. It then saves the choice,
 * sets AppState.languageChanged and posts a bus event carrying the language code. Finally it
 * schedules LanguageSettingFinishTask or LanguageSettingExitTask on mHandler after three seconds,
 * or finishes at once when onDestroy has already cleared the handler.
 */
package com.nortavo.eva.ui.user;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppState;
import app.service.support.bus.EventBus;
import app.ui.callbacks.LanguageSettingExitTask;
import app.ui.callbacks.LanguageSettingFinishTask;
import app.util.PreferenceUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 语言设置
 *
 */
public class LanguageSettingActivity extends BaseActivity implements View.OnClickListener{

    public Context appContext = null;
    public String language = null;
    public TextView chineseLabel = null;
    public TextView englishLabel = null;

    public RelativeLayout backLayout = null;
    public EProgressDialog progressDialog = null;
    
    /**
     * Set to null in onDestroy. After that, both switch methods take their finish-immediately
     * branch.
     */
    public ActivityHandler mHandler = new ActivityHandler(this);
    
    /**
     * Holds the activity through a WeakReference, so queued messages and tasks do not keep a
     * destroyed activity reachable. Messages that arrive after the activity is collected are
     * ignored.
     */
    private static class ActivityHandler extends Handler{

        public WeakReference<LanguageSettingActivity> activityRef;

        public ActivityHandler(LanguageSettingActivity activity){
            activityRef = new WeakReference<LanguageSettingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(activityRef.get() == null){
                return;
            }
            LanguageSettingActivity callbackActivity = activityRef.get();
            int msgWhat = msg.what;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_setting;
    }

    @Override
    public void initData() {
        appContext = EApplication.getInstance().getApplicationContext();

        backLayout = findViewById(R.id.btn_top_bar_back);
        RelativeLayout rightBtnLayout = findViewById(R.id.btn_data_modify_bar_right);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        rightBtnLayout.setVisibility(View.INVISIBLE);
        
        TextView title = findViewById(R.id.txt_top_bar_title);
        title.setText(EApplication.getInstance().getResources().getString(R.string.language_setting));
        
        // The progress dialog is shown and dismissed within this same method.
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();

        RelativeLayout layoutChinese = findViewById(R.id.btn_language_setting_chinese);
        RelativeLayout layoutEnglish = findViewById(R.id.btn_language_setting_english);
        layoutChinese.setOnClickListener(this);
        layoutEnglish.setOnClickListener(this);

        chineseLabel = findViewById(R.id.txt_language_setting_chinese);
        englishLabel = findViewById(R.id.txt_language_setting_english);

        // A stored "zh" or an empty value shows the Chinese mark; any other value shows the
        // English one.
        language = (String)PreferenceUtil.getValue(appContext, "language_mode", "zh", "language");

        if(!TextUtils.isEmpty(language) && language.equals("zh")){
        	chineseLabel.setVisibility(View.VISIBLE);
       		englishLabel.setVisibility(View.GONE);
        }else if(TextUtils.isEmpty(language)){
        	chineseLabel.setVisibility(View.VISIBLE);
    		englishLabel.setVisibility(View.GONE);
        }else{
           	chineseLabel.setVisibility(View.GONE);
        	englishLabel.setVisibility(View.VISIBLE);
        }
        
        dismissProgress();
    }

    public final void dismissProgress(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Follows the same steps as switchToEnglish but with a different locale, stored code and
     * delayed task. Locale.CHINESE becomes the default, while SIMPLIFIED_CHINESE goes into the
     * resource configuration.
     */
    public final void switchToChinese(){
        Locale.setDefault(Locale.CHINESE);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = Locale.SIMPLIFIED_CHINESE;
        resources.updateConfiguration(configuration,displayMetrics);
        if(chineseLabel != null){
        	chineseLabel.setVisibility(View.VISIBLE);
        }
        if(englishLabel != null){
        	englishLabel.setVisibility(View.GONE);
        }
        PreferenceUtil.putValue(appContext, "language_mode", "zh", "language");
        
        AppState.languageChanged = true;

        String tips = appContext.getString(R.string.toast_switch_succeed);
        showToast(tips,"");
        
        Bundle bundle = new Bundle();
        // The bundle key is the same as the bus event name, and its value is the code just saved
        // to preferences.
        bundle.putString("ontech.smart.cloud.system.language", "zh");
        EventBus.getInstance().post("ontech.smart.cloud.system.language", bundle);
        // The back button, disabled in onClick, is re-enabled here only on the finish-immediately
        // path. Otherwise the delayed task is given this activity.
        if(mHandler != null){
            mHandler.postDelayed(new LanguageSettingFinishTask(this), 3000l);
        }else{
        	backLayout.setEnabled(true);
            finish();
        }
    }

    public final void switchToEnglish(){
        Locale.setDefault(Locale.ENGLISH);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = Locale.ENGLISH;
        resources.updateConfiguration(configuration,displayMetrics);
        if(chineseLabel != null){
        	chineseLabel.setVisibility(View.GONE);
        }
        if(englishLabel != null){
        	englishLabel.setVisibility(View.VISIBLE);
        }
        PreferenceUtil.putValue(appContext, "language_mode", "en", "language");
       
        AppState.languageChanged = true;

        String tips = appContext.getString(R.string.toast_switch_succeed);
        showToast(tips,"");
        
        Bundle bundle = new Bundle();
        bundle.putString("ontech.smart.cloud.system.language", "en");
        EventBus.getInstance().post("ontech.smart.cloud.system.language", bundle);
        if(mHandler != null){
            mHandler.postDelayed(new LanguageSettingExitTask(this), 3000l);
        }else{
        	backLayout.setEnabled(true);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        case R.id.btn_top_bar_back:
            finish();
        	break;
        		
        case R.id.btn_language_setting_chinese:
        	// Keeps the back button disabled while the switch and its delayed task are pending.
        	backLayout.setEnabled(false);
            // The loading text comes from the pull-to-refresh library's resources, not from the
            // app's own.
            String tipsChinese = appContext.getString(com.handmark.pulltorefresh.library.R.string.loading);
            showToast(tipsChinese,"");
            switchToChinese();
        	break;
        	
        case R.id.btn_language_setting_english:
        	backLayout.setEnabled(false);
            String tipsEnglish= appContext.getString(com.handmark.pulltorefresh.library.R.string.loading);
            showToast(tipsEnglish,"");
            switchToEnglish();
        	break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Once the handler is null, any later switch call finishes at once instead of posting a
        // task.
        if(mHandler != null){
            mHandler = null;
        }
    }

    public final void showProgress(){
        if(progressDialog != null){
            progressDialog.show();
        }
    }

    /**
     * Static accessor that exposes backLayout to code outside this class.
     */
    public static RelativeLayout getBackLayout(LanguageSettingActivity a) { return a.backLayout; }
}
