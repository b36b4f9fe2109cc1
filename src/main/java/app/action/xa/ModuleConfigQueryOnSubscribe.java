/*
 * Observable source that sends request code 1073 with the current station's id, after calling
 * detectLanguage. The emitter is passed to the handler to report the outcome. Any exception along
 * the way is caught and reported as the single value -22 followed by completion. Subscribers
 * therefore get a code instead of an error.
 */
package app.action.xa;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.config.StationManager;
import app.device.rx.SubentryRequestHandler;
import app.util.SystemTools;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 带站点ID发送 1073 命令
 */
public class ModuleConfigQueryOnSubscribe implements ObservableOnSubscribe<Integer> {

    public final ModuleConfigActivity activity;

    public ModuleConfigQueryOnSubscribe(ModuleConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            SystemTools.getInstance(ModuleConfigActivity.getContext(activity)).detectLanguage();
            StationBean station = StationManager.getInstance().getStation();
            // With no station selected, an empty id is sent.
            String stationId = (null == station ? "" : station.getStationID());

            SubentryRequestHandler subentryHandler = new SubentryRequestHandler();
            subentryHandler.requestSubentryListWithText(ModuleConfigActivity.getContext(activity),emitter,1073,
                    stationId,3,3);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onNext(-22);
            emitter.onComplete();
        }
    }
}
