/*
 * Subscriber for the work-order amount request started by MainHomeFragment.loadWorkOrderAmount. It
 * reads the saved station id and serializes it with userData into JSON. It passes that body and
 * the emitter to RequestSender, which is left to emit the reply. Exceptions while building or
 * sending are caught and emitted as a WorkOrderAmountBean with result -1112 and the network-error
 * text, followed by completion.
 */
package app.ui.main.home;

import android.content.Context;
import android.text.TextUtils;

import app.config.AppConstants;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import app.util.PreferenceUtil;

import com.google.gson.Gson;

import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.R;

public class WorkOrderAmountSubscriber2 implements ObservableOnSubscribe<WorkOrderAmountBean> {

    public final MainHomeFragment fragment;
    public final Context mContext;

    public WorkOrderAmountSubscriber2(MainHomeFragment fragment, Context context) {
        this.fragment = fragment;
        this.mContext = context;
    }

    @Override
    public void subscribe(ObservableEmitter<WorkOrderAmountBean> e) {
        try {
            String stationId = (String) PreferenceUtil.get(mContext, AppConstants.getStationIdKey(), "", AppConstants.getServerSpKey());
            // Null and empty preference values both become "", so stationId is always sent as a
            // string.
            if (TextUtils.isEmpty(stationId) || null == stationId) {
                stationId = "";
            }
            Map<String, Object> map = new HashMap<>();
            map.put("stationId", stationId);
            map.put("userData", 0);
            // Example body: {"stationId":"","userData":0} when no station is saved; key order
            // follows HashMap iteration.
            String jsonS = new Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + jsonS);
            RequestSender requestSender = new RequestSender();
            // Differs from the energy request in the request id and the final argument, 0 here and
            // -1 there.
            requestSender.send(mContext,e,7225,1,jsonS,0);

        } catch (Exception e1) {
            e1.printStackTrace();
            // onNext then onComplete: the callback sees exactly one value and the stream ends
            // without going through the error mapper.
            WorkOrderAmountBean bean = new WorkOrderAmountBean();
            bean.result= -1112;
            bean.desc = mContext.getString(R.string.net_error);
            e.onNext(bean);
            e.onComplete();
        }
    }
}
