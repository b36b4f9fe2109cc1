/*
 * Finds the station that a chart item points to. It parses the JSON into a SeriesBean for its
 * station id, then scans the activity's station list for a station with the same non-empty id.
 * Each match is saved in StationManager. The last match, or a placeholder station when nothing
 * matches, is emitted once and the stream completes. Any exception gives a bean with result -1112
 * and the error_code_22 text instead, so subscribers always get exactly one value and never an
 * error.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.StationLocationOffLineActivity;
import com.nortavo.eva.ui.echart.SeriesBean;

import app.config.StationManager;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StationQueryTask implements ObservableOnSubscribe<StationBean> {

    public final StationLocationOffLineActivity activity;
    public final String json;
    public final Context context;

    public StationQueryTask(StationLocationOffLineActivity activity, String json, Context context){
        this.activity = activity;
        this.json = json;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<StationBean> emitter) {

        try {
            //解析SeriesBean对象，然后拿到stationId
            SeriesBean series = new com.google.gson.Gson().fromJson(json, SeriesBean.class);
            String stationID = series.getmStationId();
            LogUtil.logError(LogUtil.callerTag(), "-->bean="+series.getName());
            LogUtil.logError(LogUtil.callerTag(), "-->bean="+series.getAddress());
            LogUtil.logError(LogUtil.callerTag(), "-->bean="+stationID);

            //遍历站点
            StationBean stationBean = null;
            // A null station list counts as size 0, so the loop is skipped and the placeholder is
            // emitted.
            int size = StationLocationOffLineActivity.getStationBeans(activity) == null ? 0 : StationLocationOffLineActivity.getStationBeans(activity).size();
            if(size>0){
                for(StationBean item: StationLocationOffLineActivity.getStationBeans(activity)){

                    //判空处理
                    if(null != item){
                        String itemStationId = item.getStationID();
                        // An empty id on either side never matches. Because the loop does not
                        // break, if several stations share an id, each is saved in turn and the
                        // last one is emitted.
                        if(!TextUtils.isEmpty(itemStationId)&& !TextUtils.isEmpty(stationID)&&itemStationId.equals(stationID)){
                            stationBean = item;

                            //保存站点
                            StationManager.getInstance().saveStation(stationBean);
                        }
                    }

                }
            }

            if(stationBean == null){
                // The placeholder is built as StationBean(-1,-1,"-1") whenever no station matched,
                // including when the parsed id was empty.
                stationBean = new StationBean(-1,-1,"-1");
            }
            emitter.onNext(stationBean);
            emitter.onComplete();

        } catch (Exception e) {
            e.printStackTrace();
            StationBean stationBean = new StationBean();
            stationBean.result = -1112;
            stationBean.desc = context.getString(R.string.error_code_22);
            emitter.onNext(stationBean);
            emitter.onComplete();
        }

    }
}
