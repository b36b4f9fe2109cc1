/*
 * Handles the reply to the three-int subentry request the same way as SubentryListSaveCallback.
 * The body is parsed into SubentryNameBean entries and saved through SubentryNameManager, then the
 * reply's mt is emitted and the emitter completes.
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

public class SubentryListSaveOneCallback extends DataHandler {
    
    public final SubentryRequestHandler owner;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public SubentryListSaveOneCallback(SubentryRequestHandler owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }
    
    @Override
    public void handleData(int id, int mt, int seq, byte[] bodyBytes, String bodyContent) {
        
        List<SubentryNameBean> subentryNames = SubentryNameParser.getInstance().parseSubentries(context, id, bodyBytes, bodyContent);
        // Neither the parse result nor the saved count changes what is emitted; both only reach
        // the log.
        long saveLeng = SubentryNameManager.getInstance(context).saveSubentryNames(subentryNames);
        
        // Here entries of type 1 are counted, while the text-request callback counts type 3.
        long count = SubentryNameManager.getInstance(context).countSubentryNamesByType(1);
        LogUtil.logInfo(LogUtil.callerTag(), "--保存或删除模块列表数据操作---->leng=" + 0 + "-->saveLeng=" + saveLeng + "-->count=" + count);
        
        emitter.onNext(mt);
        emitter.onComplete();
    }
}
