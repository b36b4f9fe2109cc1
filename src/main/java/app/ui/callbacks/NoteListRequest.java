/*
 * Requests one page of notes for NoteActivity each time an Observable built on it is subscribed.
 * Page index, page size, note type and the start and end times are read from the activity at
 * subscription time, so they must be set before subscribing. The map is serialised with Gson and
 * passed with the emitter to RequestSender under code 2127. Any exception yields one NoteBeanJson
 * with result -1112 and the no-network text, followed by completion.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.NoteBeanJson;
import com.nortavo.eva.ui.user.NoteActivity;

import app.config.StationManager;
import app.config.UserInfo;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class NoteListRequest implements ObservableOnSubscribe<NoteBeanJson> {

    public final Context context;
    public final NoteActivity activity;


    public NoteListRequest(NoteActivity noteActivity, Context context) {
        this.activity = noteActivity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<NoteBeanJson> emitter) {
        try {
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationID = stationBean==null?"":stationBean.getStationID();
            // A missing station or an empty station id becomes an empty string; the user name
            // below is sent as read.
            if (TextUtils.isEmpty(stationID)) stationID = "";
            String userID = UserInfo.getInstance().getUserName();
            
            Map<String, Object> map = new HashMap<>();
            // note type 3 is queried by user, the others by station
            map.put("id", NoteActivity.getNoteType(this.activity)==3?userID:stationID);
            // The page index goes out as currently held, so NoteListObserver's advance after a
            // non-empty page decides what the next subscription asks for.
            map.put("pageIndex", NoteActivity.getPageIndex(this.activity));
            map.put("num", NoteActivity.getPageSize(this.activity));
            map.put("type", NoteActivity.getNoteType(this.activity));

            map.put("startTime", NoteActivity.getStartTime(this.activity));
            map.put("endTime", NoteActivity.getEndTime(this.activity));

            map.put("userData", 0);

            String json = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string="+json);
            new RequestSender().sendRequest(context, emitter, 2127, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            NoteBeanJson jsonBean = new NoteBeanJson();
            jsonBean.result = -1112;
            jsonBean.desc = context.getString(R.string.no_network);
            emitter.onNext(jsonBean);
            emitter.onComplete();
        }
    }

}
