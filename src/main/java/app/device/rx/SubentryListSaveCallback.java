/*
 * Handles the reply to the text-based subentry request. It parses the body into SubentryNameBean
 * entries and saves them through SubentryNameManager. It then counts stored entries of type 3 for
 * the log, emits the reply's mt and completes.
 */
package app.device.rx;

import android.content.Context;

import com.nortavo.eva.entity.SubentryNameBean;

import io.reactivex.ObservableEmitter;

import java.util.List;

import app.data.cache.SubentryNameManager;
import app.data.parse.SubentryNameParser;
import app.service.support.DataHandler;
import app.util.LogUtil;

public class SubentryListSaveCallback extends DataHandler {
    
    public final SubentryRequestHandler owner;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public SubentryListSaveCallback(SubentryRequestHandler owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }
    
    @Override
    public void handleData(int id, int mt, int seq, byte[] bodyBytes, String bodyContent) {
        
        List<SubentryNameBean> subentryNames = SubentryNameParser.getInstance().parseSubentries(context, id, bodyBytes, bodyContent);
        // The saved count is only logged. The emitted value is mt whatever saveSubentryNames
        // returns.
        long saveLeng = SubentryNameManager.getInstance(context).saveSubentryNames(subentryNames);
        
        // This callback counts type 3, while SubentryListSaveOneCallback counts type 1; the count
        // feeds only the log line.
        long count = SubentryNameManager.getInstance(context).countSubentryNamesByType(3);
        
        LogUtil.logInfo(LogUtil.callerTag(), "--保存或删除模块列表数据操作---->leng=" + 0 + "-->saveLeng=" + saveLeng + "-->count=" + count);
        
        emitter.onNext(mt);
        emitter.onComplete();
    }
}
