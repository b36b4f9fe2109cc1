/*
 * Toggles a note's expanded state on click. A key already in the adapter's expanded list makes the
 * row collapse and is removed from the list; any other row, including one with an empty key,
 * expands. The listener then sets the adapter's selectedPosition to 1 so convert honours the
 * flags, and redraws the list.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.nortavo.eva.entity.NoteBean;

public class NoteClickListener implements View.OnClickListener {

    public final NoteAdapter adapter;
    public final String customTime;
    public final NoteBean bean;

    public NoteClickListener(NoteAdapter adapter, String customTime, NoteBean bean) {
        this.adapter = adapter;
        this.customTime = customTime;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (NoteAdapter.getExpandedKeys(adapter) != null && !TextUtils.isEmpty(customTime) && NoteAdapter.getExpandedKeys(adapter).contains(customTime)) {
            bean.setExpand(false);
            NoteAdapter.getExpandedKeys(adapter).remove(customTime);
        } else {
            bean.setExpand(true);
        }
        NoteAdapter.setSelectedPosition(adapter, 1);
        adapter.notifyDataSetChanged();
    }
}
