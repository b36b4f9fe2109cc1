/*
 * Sends the two subentry list requests through CommandSender. Each reply goes to a callback that
 * stores the list and emits the reply's mt. The text request goes to SubentryListSaveCallback and
 * the three-int request to SubentryListSaveOneCallback, which differ only in the entry type they
 * count for logging.
 */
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
     * text or a zero command yields -1100.
     */
    @Override
    public void requestSubentryListWithText(Context cxt, ObservableEmitter emitter,
                                            int command, String text, int value1, int value2) {
        // Only the context, emitter, command and text are checked; value1 and value2 go out as
        // given.
        if (cxt != null && emitter != null && command != 0 && !TextUtils.isEmpty(text)) {
            CommandSender.getInstance().sendTextTwoInts(cxt, command, text, value1, value2,
                    new SubentryListSaveCallback(this, cxt, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
    
    @Override
    public void requestSubentryList(Context cxt, ObservableEmitter emitter, int command, int value1, int value2, int value3) {
        // Since there is no text argument, only a non-zero command is required.
        if (cxt != null && emitter != null && command != 0) {
            CommandSender.getInstance().sendThreeInts(cxt, command, value1, value2, value3,
                    new SubentryListSaveOneCallback(this, cxt, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
}
