/*
 * Holds the views for both row kinds of the expandable energy-analysis list. The constructor looks
 * up every group-row id and every child-row id in whichever layout was inflated, and the two
 * overrides report the container ids of the group and child rows. Both adapters in this package
 * create it through createRealViewHolder, then fill the group fields in onBindGroupHolder and the
 * child fields in onBindChildpHolder.
 */
package energy.analysis.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavo.eva.R;
import com.nortavo.eva.widget.PerLinearLayout;

import drawthink.expandablerecyclerview.holder.BaseViewHolder;

/**
 * Android's findViewById returns null for an id the inflated layout lacks, so a field can only be
 * used in the row type whose layout contains that id.
 */
public class AnalysisViewHolder extends BaseViewHolder {
    public TextView groupRank;
    public TextView groupName;
    public TextView groupPowerText;
    public TextView groupPercentText;
    public PerLinearLayout groupBar;

    public LinearLayout childContainer;
    public TextView childTitle;
    /**
     * Both adapters set this label to GONE on each child bind, after the peak, flat and valley
     * lines are written.
     */
    public TextView hiddenLabel;
    public TextView peakPower;
    public TextView flatPower;
    public TextView valleyPower;

    /**
     * Made visible together with childContainer only when the child bean's electric type is below
     * zero, and hidden with it otherwise.
     */
    public View divider;
    public TextView childRank;
    public TextView childName;
    public TextView childPowerText;
    public TextView childPercentText;
    public PerLinearLayout childBar;

    public AnalysisViewHolder(Context ctx, View itemView, int moduleType) {
        super(ctx, itemView, moduleType);

        this.groupRank = itemView.findViewById(R.id.groupRank);
        this.groupName = itemView.findViewById(R.id.analytical_label_name);
        this.groupPowerText = itemView.findViewById(R.id.analytical_label_value);
        this.groupPercentText = itemView.findViewById(R.id.power_percent);
        this.groupBar = itemView.findViewById(R.id.consum_percent);

        this.childContainer = itemView.findViewById(R.id.item_detail_down_layout);
        this.childTitle = itemView.findViewById(R.id.item_detail_subitem_txt_label);
        this.hiddenLabel = itemView.findViewById(R.id.item_detail_subitem_txt_value);
        this.peakPower = itemView.findViewById(R.id.item_detail_subitem_peak);
        this.flatPower = itemView.findViewById(R.id.item_detail_subitem_flat);
        this.valleyPower = itemView.findViewById(R.id.item_detail_subitem_valley);

        this.divider = itemView.findViewById(R.id.le_analysis_module_child_view_item_child_divider);

        this.childRank = itemView.findViewById(R.id.txt_child_rank);;
        this.childName = itemView.findViewById(R.id.txtModuleName);
        this.childPowerText = itemView.findViewById(R.id.txtPowerTotal);
        this.childPercentText = itemView.findViewById(R.id.txtCountPercent);
        this.childBar = itemView.findViewById(R.id.progress_count_percent);


    }

    @Override
    public int getGroupViewResId() {
        return R.id.groupContainer;
    }

    @Override
    public int getChildViewResId() {
        return R.id.childContainer;
    }
}
