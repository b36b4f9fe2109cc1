/*
 * Turns any stream error into an ordinary reply with result -1112 and the note_2 text as desc.
 * AlertMessageCallback2 then takes its non-zero branch and toasts note_4 followed by that text,
 * instead of receiving an error.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AlertMessageErrorMapper2 implements Function<Throwable, AlertMessageBeanJson> {

    public final SafetyFragment fragment;
    public final Context context;

    public AlertMessageErrorMapper2(SafetyFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public AlertMessageBeanJson apply(@NonNull Throwable throwable) {
        AlertMessageBeanJson note = new AlertMessageBeanJson();
        note.result = -1112;
        note.desc = context.getString(R.string.string_alert_note_2);
        return note;
    }
}
