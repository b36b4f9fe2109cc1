/*
 * Handles a click on a project station row. It first closes any open swipe layout through the
 * library's manager, then reports action 1 to the adapter's station action listener with the row's
 * position, flag and project.
 */
package app.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;
import com.nortavo.eva.entity.ProjectBean;

public class ProjectClickListener implements View.OnClickListener {

    public final ProjectStationAdapter adapter;
    public final int position;
    public final boolean flag;

    public ProjectClickListener(ProjectStationAdapter adapter, int position, boolean flag) {
        this.adapter = adapter;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        SwipeLayoutManager.getInstance().quickClose();
        if (adapter.getStationActionListener() != null) {
            adapter.getStationActionListener().onStationAction(1, position, flag, (ProjectBean) adapter.getProjects().get(position), -1,false, null);
        }
    }
}
