package app.device.rx;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.ObservableEmitter;

import app.command.CommandSender;
import app.service.support.ProgressOperations;

/**
 * 请求模块列表并保存到本地
 */

public class SubentryRequestHandler implements ProgressOperations {

    /**
     * Both requests route their replies to callbacks that save the subentry list. An empty
     * tag or a zero deviceHandle yields -1100.
     */
    @Override
    public void requestSubentryListWithText(Context cxt, ObservableEmitter emitter,
                                            int deviceHandle, String tag, int index, int percent) {
        if (cxt != null && emitter != null && deviceHandle != 0 && !TextUtils.isEmpty(tag)) {
            CommandSender.getInstance().sendTextTwoInts(cxt, deviceHandle, tag, index, percent,
                    new SubentryListSaveCallback(this, cxt, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
    
    @Override
    public void requestSubentryList(Context cxt, ObservableEmitter emitter, int deviceHandle, int vx, int vy, int vz) {
        if (cxt != null && emitter != null && deviceHandle != 0) {
            CommandSender.getInstance().sendThreeInts(cxt, deviceHandle, vx, vy, vz,
                    new SubentryListSaveOneCallback(this, cxt, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
}
