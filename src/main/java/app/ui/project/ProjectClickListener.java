/*
 * Handles a tap on a project row: makes the bound bean the adapter's only selection, which redraws
 * the list, then reports action 1 with the bound position and bean to the adapter's listener, if
 * any.
 */
package app.ui.project;

import android.view.View;

import com.nortavo.eva.entity.ProjectBean;

public class ProjectClickListener implements View.OnClickListener {
    public final ProjectAdapter adapter;
    public final ProjectBean project;
    public final int position;

    public ProjectClickListener(ProjectAdapter adapter, ProjectBean project, int position) {
        this.adapter = adapter;
        this.project = project;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ProjectAdapter.selectItem(this.adapter, this.project);
        if (ProjectAdapter.getListener(this.adapter) != null)
            ProjectAdapter.getListener(this.adapter).onItemAction(1, this.position, this.project);
    }
}
