/*
 * Maps any error from the note-list stream to a NoteBeanJson with result -1112 and the
 * server-returned-null text. NoteListObserver shows no toast for -1112, so such errors only end
 * the loading state.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.NoteBeanJson;
import com.nortavo.eva.ui.user.NoteActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class NoteErrorMapper implements Function<Throwable, NoteBeanJson> {
    public final NoteActivity activity;
    public final Context context;

    public NoteErrorMapper(NoteActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public NoteBeanJson apply(@NonNull Throwable throwable) {
        NoteBeanJson jsonBean = new NoteBeanJson();
        jsonBean.result = -1112;
        jsonBean.desc = context.getString(R.string.server_return_null);
        return jsonBean;
    }

}
