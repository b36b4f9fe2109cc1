/*
 * Builds the request for a station's electricity usage over the past month and passes it to
 * RequestSender, which emits the MainEnergyBean into the Observable. The station id comes from the
 * server preferences, which StationSelectListener writes, and the page type comes from the
 * fragment's mainXBean. Any exception while building or sending becomes a MainEnergyBean with
 * result -1112 and the parse-error text, which is emitted and then completed, so subscribers get a
 * result rather than an error.
 */
package app.ui.main.home;

import android.content.Context;
import android.text.TextUtils;

import app.chart.ChartUtils;
import app.config.AppConstants;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.util.ValueFormatter;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.MainEnergyBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Title: MainEnergySubscriber2.java
 * <p>
 * Description:请求电站用电量
 */
public class MainEnergySubscriber2 implements ObservableOnSubscribe<MainEnergyBean> {
	public final MainHomeFragment fragment;
	public final Context context;

	public MainEnergySubscriber2(MainHomeFragment fragment, Context applicationContext) {
		this.fragment = fragment;
		this.context = applicationContext;
	}


	@Override
	public void subscribe(ObservableEmitter<MainEnergyBean> emitter) {
		try {
			String mStationId = (String) PreferenceUtil.get(context, AppConstants.getStationIdKey(), "", AppConstants.getServerSpKey());
			// A missing preference is sent as an empty string rather than null.
			if (TextUtils.isEmpty(mStationId)) mStationId = "";
			String toDate = DateUtils.nowDateTime();
			// The range runs from one month before now up to now. Both ends are cut by
			// ChartUtils.truncateDate with the same arguments, so they share one format.
			String preDate = ValueFormatter.getPreviousMonth(toDate);
			String mToDate = ChartUtils.truncateDate(toDate, 3, 10);
			String mPreDate = ChartUtils.truncateDate(preDate, 3, 10);
			Map<String, Object> hashMap = new HashMap<>();
			hashMap.put("stationId", mStationId);
			hashMap.put("preDate", mPreDate);
			hashMap.put("curDate", mToDate);
			hashMap.put("timeType", 3);
			hashMap.put("node", 3);
			// Sends 0 while the fragment has no mainXBean yet.
			hashMap.put("userData", fragment.mainXBean == null ? 0 : fragment.mainXBean.pageType);
			hashMap.put("lang", 1);

			String json_json = new Gson().toJson(hashMap);
			LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json_json);
			RequestSender requestSender = new RequestSender();
			int aimsCmd = 1229;
			int remoteOperateType = 1;
			int currentPageIndex = 0;
			requestSender.send(context, emitter, aimsCmd, remoteOperateType, json_json, currentPageIndex);

		} catch (Exception e) {
			e.printStackTrace();
			MainEnergyBean result = new MainEnergyBean();
			result.result = -1112;
			result.desc = context.getString(R.string.error_in_parsing_data);
			emitter.onNext(result);
			emitter.onComplete();
		}
	}

}
