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

/**
 * Single-selection project list; selectedIds holds the ID of the highlighted row, with an empty ID
 * stored as "-99".
 */
public class ProjectAdapter extends HelperListAdapter<ProjectBean> {
    public ItemActionListener listener = null;
    public List<String> selectedIds = new ArrayList<>();
    /**
     * -1 until a selection exists; while -1, binding position 0 selects it and sets this to 1.
     */
    public int mode = -1;

    public ProjectAdapter(Context paramContext, int paramInt, List<ProjectBean> paramList) {
        super(paramContext, paramInt, paramList);
    }

    public static void selectItem(ProjectAdapter paramProjectAdapter, ProjectBean paramProjectBean) {
        paramProjectAdapter.selectOnly(paramProjectBean);
    }

    public static ItemActionListener getListener(ProjectAdapter paramProjectAdapter) {
        return paramProjectAdapter.listener;
    }

    @Override
    public void convert(ViewHolderHelper paramViewHolderHelper, ProjectBean paramProjectBean) {
        // E.g. items with IDs "7" and "9": the first bind of position 0 stores "7" and sets mode
        // 1; clicking the second row then stores "9" on rebind.
        int i = paramViewHolderHelper.getPosition();
        ImageView localImageView = (ImageView) paramViewHolderHelper.getView(R.id.iv_item_icon);
        TextView localTextView = (TextView) paramViewHolderHelper.getView(R.id.tv_item_name);
        LinearLayout localLinearLayout = (LinearLayout) paramViewHolderHelper.getView(R.id.ll_bg);
        localImageView.setImageResource(R.drawable.ic_mode_edit_grey600_36dp);
        localTextView.setText(paramProjectBean.getProjectName());
        String str = paramProjectBean.getProjectID();
        boolean bool = paramProjectBean.isSelected();
        if (this.mode != -1) {
            if (bool) {
                localLinearLayout.setBackgroundResource(R.drawable.common_button_selection_xml);
                if ((this.selectedIds != null) && (this.selectedIds.size() > 0))
                    this.selectedIds.clear();
                if (this.selectedIds != null)
                    this.selectedIds.add(TextUtils.isEmpty(str) ? "-99" : str);
            } else {
                localLinearLayout.setBackgroundResource(R.drawable.common_button_normal_xml);
            }
        } else if (i == 0) {
            localLinearLayout.setBackgroundResource(R.drawable.common_button_selection_xml);
            this.mode = 1;
            if ((this.selectedIds != null) && (this.selectedIds.size() > 0))
                this.selectedIds.clear();
            if (this.selectedIds != null)
                this.selectedIds.add(TextUtils.isEmpty(str) ? "-99" : str);
        } else {
            localLinearLayout.setBackgroundResource(R.drawable.common_button_normal_xml);
        }
        // Overrides the choices above: highlighted only if selectedIds holds exactly this row's
        // ID. Empty IDs all map to "-99" and highlight together.
        if ((this.selectedIds != null) && (this.selectedIds.contains(TextUtils.isEmpty(str) ? "-99" : str)) && (this.selectedIds.size() == 1))
            localLinearLayout.setBackgroundResource(R.drawable.common_button_selection_xml);
        else
            localLinearLayout.setBackgroundResource(R.drawable.common_button_normal_xml);
        View localView = paramViewHolderHelper.getConvertView();
        localView.setOnClickListener(new ProjectClickListener(this, paramProjectBean, i));
        localView.setOnLongClickListener(new ProjectLongClickListener(this, i, paramProjectBean));
    }

    /**
     * Clears every item's flag and the stored ID, then rebinds so the selected row re-adds its ID.
     * With null, no row stays selected and position 0 is no longer picked by default.
     */
    public final void selectOnly(ProjectBean paramProjectBean) {
        ProjectBean localProjectBean;
        if ((this.items != null) && (this.items.size() > 0)) {
            for (int i = 0; i < this.items.size(); i++) {
                localProjectBean = this.items.get(i);
                if (localProjectBean != null)
                    localProjectBean.setSelected(false);
            }
        }
        if (paramProjectBean != null)
            paramProjectBean.setSelected(true);
        if ((this.selectedIds != null) && (this.selectedIds.size() > 0))
            this.selectedIds.clear();
        this.mode = 1;
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener paramItemActionListener) {
        this.listener = paramItemActionListener;
    }

    public interface ItemActionListener {
        void onItemAction(int action, int position, ProjectBean bean);
    }
}
