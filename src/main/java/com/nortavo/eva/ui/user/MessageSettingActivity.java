/*
 * Shows six notification-setting switches whose on/off states are packed into one integer bit
 * mask, `configState`. `loadData` fetches the mask off the main thread. `applyFlags` then sets
 * each switch and records its state in `switchStates`. Tapping a row opens a confirmation dialog,
 * and its answer arrives in `onClick2`. `toggleConfigFlag` then flips that row's bit and
 * `submitConfigState` sends the new mask. Every request path ends in `finishLoading`, which hides
 * the progress dialog and schedules `stopRefreshTask` on the pull-to-refresh view one second
 * later.
 */
package com.nortavo.eva.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.config.AppState;
import app.service.support.ClickCallback;
import app.service.support.DialogFactory;
import app.device.rx.DialogFactoryImpl;
import app.ui.callbacks.MaskedMessageSettingRequest;
import app.ui.callbacks.MessageSettingErrorMapper;
import app.ui.callbacks.MessageSettingErrorMapper2;
import app.ui.callbacks.MessageSettingObserver;
import app.ui.callbacks.MessageSettingObserver2;
import app.ui.callbacks.MessageSettingRefreshTask;
import app.ui.callbacks.MessageSettingRequest;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.SwitchButton;

/**
 * Serves as the click listener for the rows, the pull-to-refresh listener and the `ClickCallback`
 * the confirmation dialog reports back to.
 */
public class MessageSettingActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ScrollView>, ClickCallback {
	public EProgressDialog progressDialog = null;
    public SwitchButton flag1Switch = null;
	public SwitchButton flag2Switch = null;
	public SwitchButton flag4Switch = null;
	public SwitchButton flag8Switch = null;
	public SwitchButton flag10Switch = null;
	public SwitchButton flag20Switch = null;
	public PullToRefreshScrollView pullRefreshView = null;
	public Context context = null;

	/**
	 * Current bit mask, with bits 0x01 to 0x20 one per switch; `toggleConfigFlag` edits it in
	 * place before submitting.
	 */
	public int						configState		= 0;
	/**
	 * Item id of the last tapped row, one of 1, 2, 4, 8, 10 or 20; the decimal ids 10 and 20 are
	 * not bit values and are converted by `flagToBit`.
	 */
	public int						selectedItem	= -1;
	/**
	 * Item id to checked state, filled by `applyFlags`; until a load has run it is empty, and
	 * toggling then changes nothing.
	 */
	public Map<Integer, Boolean>	switchStates	= new HashMap<Integer, Boolean>();

	/**
	 * Posted with a one-second delay by `scheduleStopRefresh` and removed again in `onDestroy`.
	 */
	public Runnable stopRefreshTask = new MessageSettingRefreshTask(this);

	// Accessors used by the request callbacks
	public static void triggerFinishLoading(MessageSettingActivity activity) {
		activity.finishLoading();
	}

	/**
	 * Returns the value it stored, so a caller can assign and use it in one expression.
	 */
	public static int setConfigState(MessageSettingActivity activity, int configState) {
		activity.configState = configState;
		return configState;
	}

	public static int getConfigState(MessageSettingActivity activity) {
		return activity.configState;
	}

	public static void triggerLoadData(MessageSettingActivity activity) {
		activity.loadData();
	}

	public static PullToRefreshScrollView getPullRefreshView(MessageSettingActivity activity) {
		return activity.pullRefreshView;
	}

	public static void applyConfigState(MessageSettingActivity activity, int flags) {
		activity.applyFlags(flags);
	}

	/**
	 * Shows progress, then either ends loading at once when there is no network or sends the given
	 * mask. The request runs on the IO scheduler and its result is delivered on the main thread.
	 */
	public final void submitConfigState(int configState) {
		showProgress();

		final Context context = getApplicationContext();
		if (!ValueFormatter.isNetworkAvailable(context)) {
			showToast(context.getString(R.string.no_net), "");
			finishLoading();
			return;
		}

		// `onErrorReturn` turns a failure into a normal emission, so the observer sees errors as
		// ordinary values rather than through its error path.
		Observable.create(new MaskedMessageSettingRequest(this, configState, context))
				.onErrorReturn(new MessageSettingErrorMapper2(this, context))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MessageSettingObserver2(this, context));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_config;
	}

	@Override
	public void initData() {
		// Kept in a field because `onClick` builds the dialog strings from it.
		context = EApplication.getInstance().getApplicationContext();

		RelativeLayout backRl = findViewById(R.id.title_bar_back);
		RelativeLayout rightRl = findViewById(R.id.title_bar_right);

		backRl.setVisibility(View.VISIBLE);
		backRl.setOnClickListener(this);

		rightRl.setVisibility(View.INVISIBLE);

		TextView msgText = findViewById(R.id.title_txt);
		msgText.setText(context.getString(R.string.modify)
				+ context.getString(R.string.modify_my_information));

		progressDialog = new EProgressDialog(this, "", false, true);
		showProgress();

		pullRefreshView = findViewById(R.id.configActivityScrollView);
		pullRefreshView.setOnRefreshListener(this);
		pullRefreshView.isPullUpRefreshing(false);

		flag1Switch = findViewById(R.id.repair);
		flag2Switch = findViewById(R.id.grab_single);
		flag4Switch = findViewById(R.id.phone);
		flag8Switch = findViewById(R.id.position);
		flag10Switch = findViewById(R.id.reg);
		flag20Switch = findViewById(R.id.setting);

		RelativeLayout relativeLayout1 = findViewById(R.id.repairL);
		RelativeLayout relativeLayout2 = findViewById(R.id.grab_singleL);
		RelativeLayout relativeLayout3 = findViewById(R.id.phoneL);
		RelativeLayout relativeLayout4 = findViewById(R.id.positionL);
		RelativeLayout relativeLayout5 = findViewById(R.id.regL);
		RelativeLayout relativeLayout6 = findViewById(R.id.settingL);

		// Each switch is set not to take clicks itself; the surrounding row layouts below get the
		// click listener instead, so every change passes through the confirmation dialog.
		flag1Switch.setCanableClick(false);
		flag2Switch.setCanableClick(false);
		flag4Switch.setCanableClick(false);
		flag8Switch.setCanableClick(false);
		flag10Switch.setCanableClick(false);
		flag20Switch.setCanableClick(false);

		relativeLayout1.setOnClickListener(this);
		relativeLayout2.setOnClickListener(this);
		relativeLayout3.setOnClickListener(this);
		relativeLayout4.setOnClickListener(this);
		relativeLayout5.setOnClickListener(this);
		relativeLayout6.setOnClickListener(this);

		// The first fetch runs as soon as the views are wired.
		loadData();
	}

	/**
	 * Has the same network guard and threading as `submitConfigState`, but only reads the mask;
	 * the static accessors above let the callbacks hand the result back to this activity.
	 */
	public final void loadData() {
		showProgress();
		Context context = getApplicationContext();
		if (!ValueFormatter.isNetworkAvailable(context)) {
			showToast(context.getString(R.string.no_net), "");
			finishLoading();
			return;
		}

		Observable.create(new MessageSettingRequest(this, context))
				.onErrorReturn(new MessageSettingErrorMapper(this, context))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MessageSettingObserver(this, context));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> scrollView) {
		loadData();
		if (scrollView != null)
			scrollView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
	}

	/**
	 * There is nothing to page here, so pulling up only ends the loading state.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> scrollView) {
		finishLoading();
	}

	/**
	 * Safe to call more than once; each call posts another delayed `stopRefreshTask`.
	 */
	public final void finishLoading() {
		if (null != progressDialog)
			progressDialog.dismiss();

		scheduleStopRefresh();
	}

	@Override
	public void onClick2(Context context, int selectedItem) {
		// -99 means the dialog was cancelled
		if (selectedItem != -99) {
			toggleConfigFlag(selectedItem);
		}
	}

	/**
	 * Example: with `configState` 0x13 and item 10 recorded as checked, the mask is 0x10 and the
	 * result is 0x13 & ~0x10 = 0x03. If item 10 were unchecked, the result would be 0x13 | 0x10 =
	 * 0x13. The state is submitted even when the item has no recorded entry.
	 */
	public final void toggleConfigFlag(int selectedItem) {
		int mask = flagToBit(selectedItem);
		LogUtil.logError(LogUtil.callerTag(), "---测试----十进制十六进制转化-----value=" + mask);

		// A missing entry or a null value counts as unchecked only inside the `containsKey`
		// branch; with no entry at all, the mask is left as it is.
		if (switchStates.containsKey(selectedItem)) {
			Boolean state = switchStates.get(selectedItem);
			if (state != null && state.booleanValue()) {
				configState &= (~mask);
				LogUtil.logError(LogUtil.callerTag(), "----测试---configState=" + configState);
			} else {
				configState |= mask;
				LogUtil.logError(LogUtil.callerTag(), "----测试---configState=" + configState);
			}
		}

		submitConfigState(configState);
	}

	public final void showProgress() {
		if (progressDialog != null)
			progressDialog.show();
	}

	@Override
	public void onClick(View v) {
		DialogFactory factory = new DialogFactoryImpl();

		final String title = context.getString(R.string.modify)
				+ context.getString(R.string.modify_my_information);
		final String content = context.getString(R.string.sure_to_modify)
				+ context.getString(R.string.modify_my_information) + context.getString(R.string.problem_mark);
		
		LogUtil.logError(LogUtil.callerTag(), "---------开关显示------v.getId()=" + v.getId());
		
		// Each row stores its item id, then opens the same confirmation dialog with that id, so
		// `onClick2` receives the item chosen.
		switch (v.getId()) {
			case R.id.title_bar_back: {
				finish();
				break;
			}
			case R.id.regL: {
				selectedItem = 10;
				factory.createAlertDialogWithData(this, 10, true, true, context
						.getString(R.string.sure_to_modify), "", true, title, 0, content,
						this);
				break;
			}
			case R.id.settingL: {
				selectedItem = 20;
				factory.createAlertDialogWithData(this, 20, true, true, context
						.getString(R.string.sure_to_modify), "", true, title, 0, content,
						this);
				break;
			}
			case R.id.phoneL: {
				selectedItem = 4;
				factory.createAlertDialogWithData(this, 4, true, true, context
						.getString(R.string.sure_to_modify), "", true, title, 0, content,
						this);
				break;
			}
			case R.id.repairL: {
				selectedItem = 1;
				factory.createAlertDialogWithData(this, 1, true, true, context
						.getString(R.string.sure_to_modify), "", true, title, 0, content,
						this);
				break;
			}
			case R.id.positionL: {
				selectedItem = 8;
				factory.createAlertDialogWithData(this, 8, true, true, context
						.getString(R.string.sure_to_modify), "", true, title, 0, content,
						this);
				break;
			}
			case R.id.grab_singleL: {
				selectedItem = 2;
				factory.createAlertDialogWithData(this, 2, true, true, context
						.getString(R.string.sure_to_modify), "", true, title, 0, content,
						this);
				break;
			}

		}
	}

	// Maps an item id (1, 2, 4, 8, 10, 20) to its bit in the config state
	public final int flagToBit(int flag) {
		// Any id outside the six handled cases falls back to 0x01.
		int flagNew = 0x01;
		switch (flag) {
		case 0x01:
			flagNew = 0x01;
			break;
		case 0x02:
			flagNew = 0x02;
			break;
		case 0x04:
			flagNew = 0x04;
			break;
		case 0x08:
			flagNew = 0x08;
			break;
		// Decimal 10 and 20 map to hex 0x10 and 0x20, matching the bits that `applyFlags` tests
		// for items 10 and 20.
		case 10:
			flagNew = 0x10;
			break;
		case 20:
			flagNew = 0x20;
			break;
		}
		return flagNew;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// `finishLoading` posts `stopRefreshTask`, so its removal has to come after this call for
		// the pending post to be cancelled.
		finishLoading();
		if (null != pullRefreshView) {
			pullRefreshView.getRefreshableView().removeCallbacks(stopRefreshTask);
		}

		// Resets the shared app-wide setting state when the screen goes away.
		AppState.currentSettingState = -1;
		if (switchStates != null) {
			switchStates.clear();
		}
	}

	public final void scheduleStopRefresh() {
		if (null != pullRefreshView) {
			pullRefreshView.getRefreshableView().postDelayed(stopRefreshTask, 1000);
		}
	}

	/**
	 * A value of -1 is treated as "no data" and leaves the switches and `switchStates` untouched.
	 * Otherwise each of the six bits sets one switch and its entry, for example 0x05 checks items
	 * 1 and 4 and clears the other four.
	 */
	public final void applyFlags(int flags) {
		if (-1 == flags)
			return;

		if (0 != (flags & 0x01)) {
			flag1Switch.setChecked(true);
			switchStates.put(1, true);
		} else {
			flag1Switch.setChecked(false);
			switchStates.put(1, false);
		}

		if (0 != (flags & 0x02)) {
			flag2Switch.setChecked(true);
			switchStates.put(2, true);
		} else {
			flag2Switch.setChecked(false);
			switchStates.put(2, false);
		}

		if (0 != (flags & 0x04)) {
			flag4Switch.setChecked(true);
			switchStates.put(4, true);
		} else {
			flag4Switch.setChecked(false);
			switchStates.put(4, false);
		}

		if (0 != (flags & 0x08)) {
			flag8Switch.setChecked(true);
			switchStates.put(8, true);
		} else {
			flag8Switch.setChecked(false);
			switchStates.put(8, false);
		}

		if (0 != (flags & 0x10)) {
			flag10Switch.setChecked(true);
			switchStates.put(10, true);
		} else {
			flag10Switch.setChecked(false);
			switchStates.put(10, false);
		}

		if (0 != (flags & 0x20)) {
			flag20Switch.setChecked(true);
			switchStates.put(20, true);
		} else {
			flag20Switch.setChecked(false);
			switchStates.put(20, false);
		}
	}
}
