/*
 * Shows NoteActivity's back-to-top view once the first visible item is past index 10 and hides it
 * otherwise. Scroll-state changes are ignored.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.user.NoteActivity;

public class NoteScrollListener implements AbsListView.OnScrollListener {

    public final NoteActivity activity;

    public NoteScrollListener(NoteActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // For example, firstVisibleItem 11 shows the view and 10 hides it.
        if (firstVisibleItem > 10) {
            if (NoteActivity.getBackToTopView(this.activity) != null) NoteActivity.getBackToTopView(this.activity).setVisibility(View.VISIBLE);
        } else if (firstVisibleItem <= 10){
            // When the getter returns null, the view is looked up by tv_back_to_top and hidden
            // directly; the show branch has no such lookup.
            if (NoteActivity.getBackToTopView(this.activity) != null) {
                NoteActivity.getBackToTopView(this.activity).setVisibility(View.GONE);
            } else {
                ((TextView)this.activity.findViewById(R.id.tv_back_to_top)).setVisibility(View.GONE);
            }
            
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }
}
