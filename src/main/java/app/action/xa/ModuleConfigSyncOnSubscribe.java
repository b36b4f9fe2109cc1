/*
 * Observable source that sends request code 1074 with a language argument taken from the detected
 * system language. Any exception becomes the single value -22 followed by completion, rather than
 * an error.
 */
package app.action.xa;

import android.content.Context;

import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.device.rx.SubentryRequestHandler;
import app.util.SystemTools;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 按当前语言发送 1074 命令
 */
public class ModuleConfigSyncOnSubscribe implements ObservableOnSubscribe<Integer> {

    public final ModuleConfigActivity activity;

    public ModuleConfigSyncOnSubscribe(ModuleConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            Context context = ModuleConfigActivity.getContext(activity);
            SystemTools.getInstance(context).detectLanguage();
            boolean isChina = (SystemTools.languageCode == 1);
            // languageCode 1 maps to argument 1 and every other code to 2, so a code of 3 sends 2.
            int language = isChina ? 1 : 2;
            SubentryRequestHandler subentryHandler = new SubentryRequestHandler();
            subentryHandler.requestSubentryList(context,emitter,1074,
                    1,language,3);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onNext(-22);
            emitter.onComplete();
        }
    }
}
