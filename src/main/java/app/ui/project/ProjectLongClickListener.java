/*
 * Reports a long press on a project row as action 2, with the bound position and bean, to the
 * adapter's listener if one is set, leaving selection unchanged.
 */
package app.ui.project;

import android.view.View;

import com.nortavo.eva.entity.ProjectBean;

public class ProjectLongClickListener implements View.OnLongClickListener {
    public final ProjectAdapter adapter;
    public final int position;
    public final ProjectBean project;

    public ProjectLongClickListener(ProjectAdapter adapter, int position, ProjectBean project) {
        this.adapter = adapter;
        this.position = position;
        this.project = project;
    }

    @Override
    public boolean onLongClick(View view) {
        if (ProjectAdapter.getListener(this.adapter) != null)
            ProjectAdapter.getListener(this.adapter).onItemAction(2, this.position, this.project);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
