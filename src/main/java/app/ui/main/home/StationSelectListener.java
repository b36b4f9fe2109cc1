/*
 * Applies a station chosen from the station list. For action type 1 with a StationBean entity, it
 * saves the station through StationManager, shows its name in the fragment's title view and stores
 * the id and name in the server preferences. It then hands the station to the fragment's listener,
 * or reloads the work-order amount directly if no listener is set. Other action types are ignored.
 */
package app.ui.main.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.config.AppConstants;
import app.config.StationManager;
import app.util.LogUtil;
import app.util.PreferenceUtil;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.main.MainPageActivity;

import mivania.libdialog.R;

/**
 * Title: StationSelectListener.java
 * <p>
 * Description:选择电站切换响应
 */
public class StationSelectListener implements ItemEventListener {
	public final MainHomeFragment fragment;

	public StationSelectListener(MainHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public <T> void onItemEvent(int actionType, int type, T entity) {
		Context applicationContext = fragment.getApplicationContext();
		if (actionType == 1) { //选定电站
			MainPageActivity activity = (MainPageActivity) this.fragment.getActivity();
			// There is no activity to show a toast on, so only a log line is written.
			if (activity == null || activity.isFinishing()) {
				LogUtil.logInfo(LogUtil.callerTag(), "--the context is not exist---");
				return;
			}
			if (entity == null) {
				activity.showToast(applicationContext.getString(R.string.error_in_parsing_data), "");
				return;
			}
			if (!(entity instanceof StationBean)) {
				activity.showToast(applicationContext.getString(R.string.error_in_parsing_data), "");
				return;
			}
			StationBean stationBean = (StationBean) entity;
			StationManager.getInstance().saveStation(stationBean);

			String mStationName = stationBean.getStationName();
			// An empty name is shown and stored as an empty string rather than null.
			if (TextUtils.isEmpty(mStationName)) mStationName = "";
			// Restyles the title as white, normal weight, 16 in dip units.
			TextView mStationSelect = (TextView) this.fragment.findViewById(R.id.text_name);
			mStationSelect.setText(mStationName);
			mStationSelect.setTextColor(applicationContext.getResources().getColor(R.color.color_ffffff));
			mStationSelect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			mStationSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			double mLatitude = stationBean == null ? 0 : stationBean.getLatitude();
			double mLongitude = stationBean == null ? 0 : stationBean.getLongitude();
			String mStationId = stationBean.getStationID();
			if (TextUtils.isEmpty(mStationId)) mStationId = "";

			// MainEnergySubscriber2 reads the station id back from this key, so the next energy
			// request targets the new station.
			PreferenceUtil.put(applicationContext, AppConstants.getStationIdKey(), mStationId, AppConstants.getServerSpKey());
			PreferenceUtil.put(applicationContext, AppConstants.getStationNameKey(), mStationName, AppConstants.getServerSpKey());
			LogUtil.logInfo(LogUtil.callerTag(), "--打印调式--选中站点信息--->mStationName=" + mStationName +
					"-->mStationId=" + mStationId + "--lat=" + mLatitude + "-->lon=" + mLongitude);

			// The listener receives 1, 1 and the bean; the direct reload runs only when no
			// listener is set.
			if (this.fragment.listener != null) {
				this.fragment.listener.onResult(1, 1, stationBean);
			} else {
				this.fragment.reloadWorkOrderAmount();
			}
		}
	}
}
