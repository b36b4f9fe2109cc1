// Stand-in for drawthink ExpandableRecyclerView's OnRecyclerViewListener: taps on group and child rows.
package drawthink.expandablerecyclerview.listener;

import android.view.View;

public interface OnRecyclerViewListener {

    /** position is the row in the list; groupPosition indexes the adapter's data list. */
    interface OnItemClickListener {
        void onGroupItemClick(int position, int groupPosition, View view);

        void onChildItemClick(int position, int groupPosition, int childPosition, View view);
    }
}
