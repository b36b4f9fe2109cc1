/*
 * Binds ProjectBean items into list rows showing an icon, the project name and a background that
 * marks the single selected row. Selection lives in two places: each bean's selected flag, and
 * selectedIds, which convert rebuilds while rows are drawn. A tap goes through
 * ProjectClickListener, which calls selectOnly to move the flag and redraw, then reports action 1
 * to the listener; a long press reports action 2 without changing selection.
 */
package app.ui.project;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends HelperListAdapter<ProjectBean> {
    /**
     * Stays null until setListener; both row listeners check for null before calling it.
     */
    public ItemActionListener listener = null;
    /**
     * Cleared before every add in convert, so it holds one id after a selected row is drawn; empty
     * project ids are stored as "-99".
     */
    public List<String> selectedIds = new ArrayList<>();
    /**
     * -1 means no selection has been made yet; the first draw of row 0 or any call to selectOnly
     * sets it to 1.
     */
    public int mode = -1;

    public ProjectAdapter(Context context, int layoutId, List<ProjectBean> items) {
        super(context, layoutId, items);
    }

    public static void selectItem(ProjectAdapter adapter, ProjectBean project) {
        adapter.selectOnly(project);
    }

    public static ItemActionListener getListener(ProjectAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(ViewHolderHelper helper, ProjectBean project) {
        int position = helper.getPosition();
        ImageView icon = (ImageView) helper.getView(R.id.iv_item_icon);
        TextView nameView = (TextView) helper.getView(R.id.tv_item_name);
        LinearLayout background = (LinearLayout) helper.getView(R.id.ll_bg);
        icon.setImageResource(R.drawable.ic_mode_edit_grey600_36dp);
        nameView.setText(project.getProjectName());
        String projectId = project.getProjectID();
        boolean selected = project.isSelected();
        // Once a selection exists, a row whose bean is flagged selected replaces selectedIds with
        // its own id.
        if (this.mode != -1) {
            if (selected) {
                background.setBackgroundResource(R.drawable.common_button_selection_xml);
                if ((this.selectedIds != null) && (this.selectedIds.size() > 0))
                    this.selectedIds.clear();
                if (this.selectedIds != null)
                    this.selectedIds.add(TextUtils.isEmpty(projectId) ? "-99" : projectId);
            } else {
                background.setBackgroundResource(R.drawable.common_button_normal_xml);
            }
        } else if (position == 0) {
            background.setBackgroundResource(R.drawable.common_button_selection_xml);
            this.mode = 1;
            if ((this.selectedIds != null) && (this.selectedIds.size() > 0))
                this.selectedIds.clear();
            if (this.selectedIds != null)
                this.selectedIds.add(TextUtils.isEmpty(projectId) ? "-99" : projectId);
        } else {
            background.setBackgroundResource(R.drawable.common_button_normal_xml);
        }
        // This check decides the final background and overrides the ones set above: a row is
        // highlighted only when its id is the sole entry. Rows drawn earlier in a pass than the
        // selected one compare against the old list, and all rows with empty ids match each other
        // through "-99".
        if ((this.selectedIds != null) && (this.selectedIds.contains(TextUtils.isEmpty(projectId) ? "-99" : projectId)) && (this.selectedIds.size() == 1))
            background.setBackgroundResource(R.drawable.common_button_selection_xml);
        else
            background.setBackgroundResource(R.drawable.common_button_normal_xml);
        View convertView = helper.getConvertView();
        // Fresh listeners are made on every bind so a recycled row reports the bean and position
        // it currently shows.
        convertView.setOnClickListener(new ProjectClickListener(this, project, position));
        convertView.setOnLongClickListener(new ProjectLongClickListener(this, position, project));
    }

    /**
     * Clears every bean's flag and flags only the given one; a null project leaves nothing
     * flagged. Emptying selectedIds and redrawing lets convert rebuild the list from the newly
     * flagged bean.
     */
    public final void selectOnly(ProjectBean project) {
        ProjectBean item;
        if ((this.items != null) && (this.items.size() > 0)) {
            for (int i = 0; i < this.items.size(); i++) {
                item = this.items.get(i);
                if (item != null)
                    item.setSelected(false);
            }
        }
        if (project != null)
            project.setSelected(true);
        if ((this.selectedIds != null) && (this.selectedIds.size() > 0))
            this.selectedIds.clear();
        this.mode = 1;
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Action is 1 for a tap and 2 for a long press.
     */
    public interface ItemActionListener {
        void onItemAction(int action, int position, ProjectBean bean);
    }
}
