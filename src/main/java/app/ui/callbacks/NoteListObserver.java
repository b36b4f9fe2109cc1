/*
 * Applies one page of notes from a NoteBeanJson to NoteActivity's list and adapter. Page 1
 * replaces the list and later pages append to it. The page index advances only when the page held
 * records, and loading is finished at the end of every path.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.NoteBean;
import com.nortavo.eva.entity.json.NoteBeanJson;
import com.nortavo.eva.ui.user.NoteActivity;

import app.base.observer.BaseObserver;
import app.util.DateUtils;

import java.util.List;

public class NoteListObserver extends BaseObserver<NoteBeanJson> {

    public final NoteActivity activity;
    public final Context context;

    public NoteListObserver(NoteActivity noteActivity, Context context) {
        this.activity = noteActivity;
        this.context = context;
    }

    @Override
    public void onResult(NoteBeanJson noteBeanJson) {
        if (activity.isFinishing()) {
            NoteActivity.triggerFinishLoading(this.activity);
            return;
        }

        if (noteBeanJson == null) {
            activity.showToast(context.getString(R.string.server_return_null), "");
            NoteActivity.triggerFinishLoading(this.activity);
            return;
        }
        // Result 0 carries a page of data and -1112 is handled silently. Any other code shows
        // cmd_desc followed by the server's desc.
        switch (noteBeanJson.result) {
            case 0: {
                List<NoteBean> records = noteBeanJson.data;
                int length = records==null?0:records.size();
                if (length>0) {
                    // Each non-null record is stamped with the response's note type and the
                    // current compact timestamp before it is stored; null entries are skipped.
                    for (NoteBean noteBean2 : records) {
                        if (noteBean2!=null) {
                            noteBean2.noteType = noteBeanJson.type;
                            noteBean2.customTime = DateUtils.compactTimestamp();
                        }
                    }
                }
                if (NoteActivity.getPageIndex(this.activity) == 1) {
                    if (NoteActivity.getNoteList(this.activity)!=null) NoteActivity.getNoteList(this.activity).clear();
                    if (NoteActivity.getNoteList(this.activity)!=null && records!=null) NoteActivity.getNoteList(this.activity).addAll(records);
                    // An empty first page still pushes the cleared list to the adapter so the
                    // older notes disappear, because the length > 0 branch below will not run.
                    if (length == 0) NoteActivity.getNoteAdapter(this.activity).updateData(-1, NoteActivity.getNoteList(this.activity));
                } else {
                    if (NoteActivity.getNoteList(this.activity)!=null && records!=null) NoteActivity.getNoteList(this.activity).addAll(records);
                }
                if (length > 0) {
                    // Mode -1 is passed for the first page and 1 for later pages, then
                    // nextPageIndex is called. Both happen only for a non-empty page.
                    NoteActivity.getNoteAdapter(this.activity).updateData(NoteActivity.getPageIndex(this.activity)==1?-1:1, NoteActivity.getNoteList(this.activity));
                    NoteActivity.nextPageIndex(this.activity);
                }
                // Because the index only advances when length > 0, it still holds the requested
                // page here. An empty page after the first shows loading_finish_info, and an empty
                // first page shows note_list_info.
                if (length == 0 && NoteActivity.getPageIndex(this.activity) != 1) {
                    activity.showToast(context.getString(R.string.loading_finish_info), "");
                } else if (length <= 0) {
                    activity.showToast(context.getString(R.string.note_list_info), "");
                }
                break;
            }
            case -1112: {
                // no message for the network error code
                break;
            }
            default: {
                String errorDesc = context.getString(R.string.cmd_desc)+noteBeanJson.desc;
                activity.showToast(errorDesc, "");
            }
        }
        NoteActivity.triggerFinishLoading(this.activity);
    }

}
