package app.ui.callbacks;

import android.view.View;
import android.widget.ExpandableListView;

import com.nortavo.eva.ui.user.UserProjectListActivity;

public class UserProjectGroupClickBlocker implements ExpandableListView.OnGroupClickListener {

    public final UserProjectListActivity activity;

    public UserProjectGroupClickBlocker(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consume the click so groups are not collapsed or expanded by tapping
        return true;
    }
}
