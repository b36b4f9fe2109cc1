/*
 * Shows a single card for one ElectricBean inside a vlayout section: the device name, and an icon
 * picked by protocol type and on/off status. getItemCount is fixed at 1, so onBindViewHolder
 * always fills that one card from the electricBean field. The holder hides the sub text and
 * exposes its views through getters.
 */
package app.adapter.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.widget.shapeimageview.CircularImageView;

public class ElectricInfoAdapter extends DelegateAdapter.Adapter<ElectricInfoAdapter.ElectricViewHolder> {
    public RecyclerView.LayoutParams layoutParams = null;
    public Context context = null;
    public LayoutHelper layoutHelper = null;
    /**
     * The card's only data source. When it is null, the card is inflated but left unbound.
     */
    public ElectricBean electricBean = null;

    public ElectricInfoAdapter(Context context, LayoutHelper layoutHelper, int cardRes, ElectricBean electricBean) {
        // The short constructor defaults the layout parameters to full width and 300 pixels high.
        this(context, layoutHelper, cardRes, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), electricBean);
    }

    public ElectricInfoAdapter(Context context, LayoutHelper layoutHelper, int cardRes,
                               @NonNull RecyclerView.LayoutParams layoutParams, ElectricBean electricBean) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.electricBean = electricBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ElectricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_electric_detail_param, parent, false);
        return new ElectricViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ElectricViewHolder holder, int position) {
        if(electricBean == null) return;

        String numberName = electricBean.getUserSubMeteringName();
        holder.getNameText().setText(numberName);

        // Any nonzero status means on. Only types 5 and 38 use it, to show the offline drawable
        // when the device is off.
        int isOn = electricBean == null ? 0 : electricBean.getElectricStatus();
        if(isOn != 0){
            isOn = 1;
        }else{
            isOn = 0;
        }

        int type = electricBean.getElectricProtocolType();
        // Apart from types 5 and 38, every type ignores status. Only types 39, 41 and 43 to 47 set
        // the accent view's background, to colorOrange700; the other branches leave it untouched.
        // Types not listed, 42 among them, fall back to the 400v cabinet drawable.
        switch (type) {
            case 5:
                holder.getIcon().setImageResource((isOn == 0) ? R.drawable.cabinet_subclass_offline : R.drawable.distribution_plant_sub_capavity);
                break;

            case 6:
            case 16:
                holder.getIcon().setImageResource(R.drawable.gateway_subclass_smart_terminal);
                break;

            case 12:
            case 13:
                holder.getIcon().setImageResource(R.drawable.distribution_box_subclass);
                break;

            case 38:
                holder.getIcon().setImageResource((isOn == 0) ? R.drawable.cabinet_subclass_offline : R.drawable.distribution_plant_sub_400v_cabinet);
                break;

            case 39:
                holder.getIcon().setImageResource(R.drawable.distribution_plant_sub_transformer);
                holder.getAccentView().setBackgroundColor(context.getResources().getColor(R.color.colorOrange700));
                break;

            case 41:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
                holder.getIcon().setImageResource(R.drawable.distribution_plant_sub_400v_cabinet);
                holder.getAccentView().setBackgroundColor(context.getResources().getColor(R.color.colorOrange700));
                break;

            default:
                holder.getIcon().setImageResource(R.drawable.distribution_plant_sub_400v_cabinet);
                break;
        }
    }

    /**
     * Always one card, even when electricBean is null.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    protected class ElectricViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView subText = null;
        public View accentView = null;
        public CircularImageView icon = null;
        public View rootView;

        /**
         * Binds views by id. The sub text is hidden once here and this adapter never shows it.
         */
        public ElectricViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            this.nameText = itemView.findViewById(R.id.tv_common_card_5_main);
            this.subText = itemView.findViewById(R.id.tv_common_card_5_sub);
            subText.setVisibility(View.GONE);
            this.icon = itemView.findViewById(R.id.iv_common_card_5);
            this.accentView = itemView.findViewById(R.id.v_accent);
        }

        public TextView getNameText() {
            return nameText;
        }

        public CircularImageView getIcon() {
            return icon;
        }

        public View getAccentView() {
            return accentView;
        }
    }
}
