/*
 * Renders a vlayout section of remote-control items, one card per ModuleTeleControlBean, each with
 * a title and a flowing set of buttons. Binding picks the buttons by item type. Type 3 with no
 * execution result shows one value button; otherwise types 3 and 5 build one button per parsed or
 * attached RowBean. Buttons already matching the item's constant value are drawn as restored and
 * get no click handler. Click handlers receive this adapter and read the callback through
 * getCallback, so setCallback decides who hears a click. setItems redraws everything, while
 * updateItems reports finer-grained changes.
 */
package app.energy.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.RowBean;
import com.nortavo.eva.widget.linearlayout.AutoItemLayout;

import java.util.List;

import app.adapter.ItemActionListener;
import app.chart.TableRowBuilder;
import app.util.LogUtil;
import app.util.ValueFormatter;
import mivania.libdialog.R;

/**
 * 遥控适配器
 */
public class TeleControlAdapter extends DelegateAdapter.Adapter<TeleControlAdapter.TeleControlViewHolder> {

    /**
     * This is the caller's list itself, not a copy, so outside changes show up on the next bind.
     */
    public List<ModuleTeleControlBean> items = null;
    public RecyclerView.LayoutParams layoutParams = null;
    /**
     * Returned to vlayout from onCreateLayoutHelper to place this section.
     */
    public LayoutHelper layoutHelper = null;
    /**
     * Used for inflating layouts, reading resources and getting the ValueFormatter.
     */
    public Context context = null;
    /**
     * Null until setCallback is called; the click listeners read it through getCallback.
     */
    public ItemActionListener callback;

    public TeleControlAdapter(Context context, LayoutHelper layoutHelper, int count, List<ModuleTeleControlBean> items) {
        // Delegates with layout params of full width and a height of 300 pixels.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), items);
    }

    /**
     * Static form that returns the adapter's current callback, which may be null.
     */
    public static ItemActionListener getCallback(TeleControlAdapter adapter) {
        return adapter.callback;
    }

    // The same accessor in the instance form that RowControlClickListener, TeleControlClickListener and ValueControlClickListener call it.
    public ItemActionListener getCallback() { return getCallback(this); }

    public TeleControlAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, List<ModuleTeleControlBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    @Override
    public TeleControlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses one layout, so any holder may be bound to any type; onBindViewHolder
        // rebuilds the holder's content each time.
        return new TeleControlViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_teleport_control, parent, false));
    }

    public void setItems(List<ModuleTeleControlBean> items) {
        // Replaces the list and redraws all rows. An exception from the notify is printed and
        // swallowed, and the new list stays in place.
        try {
            this.items = items;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both aliases behave exactly as setItems.
     */
    public void setData(List<ModuleTeleControlBean> items) { setItems(items); }
    public void replaceItems(List<ModuleTeleControlBean> items) { setItems(items); }

    @Override
    public void onBindViewHolder(TeleControlViewHolder teleControlViewHolder, final int position) {
        ModuleTeleControlBean controlBean = null;
        // An out-of-range position or a null list leaves the bean null.
        if (null != items && position >= 0 && position < items.size()) {
            controlBean = items.get(position);
        }
        if (controlBean == null) {
            // A position without a bean hides its row.
            teleControlViewHolder.getRootView().setVisibility(View.GONE);
        } else {
            int type = 0;
            double cValue = 0;
            double ordinaryControlAValue = -1, ordinaryControlBValue = -1;
            String exeResult = null;
            List<RowBean> rowBeans = null;
            int notUseName = 0;
            int itemType = 0;

            final String name = controlBean.getTeleControlName();
            // The title always carries a trailing colon, so "Pump" becomes "Pump:".
            teleControlViewHolder.getTitleView().setText(name + ":");
            type = controlBean.getType();
            exeResult = controlBean.getExeResult();
            cValue = controlBean.getConstantValue();

            // Rows are first parsed from the execution result. Items with itemType 1 later replace
            // them with their own row list.
            rowBeans = TableRowBuilder.parseRowBeans(context, exeResult);
            int count = rowBeans == null ? 0 : rowBeans.size();
            LogUtil.logInfo(LogUtil.callerTag(), "按钮列表数量--->count=" + count);
            notUseName = controlBean.getNotUseName();
            // Only types 3 and 5 draw buttons. Any other type gets an empty content layout and a
            // shown title, as a new holder has, since holders are shared by all types.
            switch (type) {
                case 3: {
                    // Old buttons are removed before new ones are added, since the holder may have
                    // shown another item before.
                    teleControlViewHolder.getContentLayout().removeAllViews();
                    // With no execution result the item shows one row: its name as the key, its
                    // unit beside it and its constant value on the button. The card title is
                    // hidden because the row already names the item.
                    if (TextUtils.isEmpty(exeResult)) {
                        final View rowView = LayoutInflater.from(context).inflate(R.layout.item_tele_control, teleControlViewHolder.getContentLayout(), false);
                        TextView textView = rowView.findViewById(R.id.tv_key);
                        TextView textBtn = rowView.findViewById(R.id.tv_btn_unit);
                        TextView tvBtnValue = rowView.findViewById(R.id.tv_btn_value);
                        tvBtnValue.setVisibility(View.VISIBLE);
                        tvBtnValue.setText(TextUtils.isEmpty(controlBean.getUnit()) ? "" : controlBean.getUnit());

                        teleControlViewHolder.getTitleView().setVisibility(View.GONE);
                        textView.setText(name + ":");
                        controlBean.setCommandName(name);
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int buttonPadding = (int) context.getResources().getDimension(R.dimen.dimen_12dp);
                        // The shift halves the padding. A 24-pixel dimension gives a 12-pixel top
                        // margin and a 24-pixel right margin.
                        buttonParams.setMargins(0, buttonPadding >> 1, buttonPadding, 0);
                        rowView.setLayoutParams(buttonParams);

                        double startValue = cValue;
                        double round = ValueFormatter.getInstance(context).round(startValue, 1);

                        // The rounded value is written back into the bean, so the click listener
                        // and later binds see the displayed number rather than the raw one.
                        controlBean.setConstantValue(round);
                        textBtn.setText(String.valueOf(round));
                        textBtn.setBackgroundResource(R.mipmap.button_regulation_unselected);//设置可控按钮样式
                        // The listener gets the holder and the bean so that a click can act on
                        // this item.
                        textBtn.setOnClickListener(new TeleControlClickListener(TeleControlAdapter.this, teleControlViewHolder, controlBean));
                        teleControlViewHolder.getContentLayout().addView(rowView, 0);
                    } else {
                        // notUseName 0 shows the card title; any other value hides it.
                        if (notUseName == 0) {
                            teleControlViewHolder.getTitleView().setVisibility(View.VISIBLE);
                        } else {
                            teleControlViewHolder.getTitleView().setVisibility(View.GONE);
                        }
                        itemType = controlBean.getItemType();
                        // For itemType 1 the bean's own rows replace the parsed ones, and count
                        // follows them. A null list gives no buttons.
                        if (itemType == 1) {
                            rowBeans = controlBean.getRowBeanList();
                            count = rowBeans == null ? 0 : rowBeans.size();
                        }
                        for (int j = 0; j < count; j++) {
                            final RowBean rowBean = rowBeans.get(j);
                            if (rowBean == null) continue;
                            final View rowView = LayoutInflater.from(context).inflate(R.layout.adapter_teleport_ordinary_control, teleControlViewHolder.getContentLayout(), false);
                            TextView textView = rowView.findViewById(R.id.tv_key);
                            TextView tvBtnValue = rowView.findViewById(R.id.tv_btn_value);
                            tvBtnValue.setVisibility(View.GONE);
                            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            int buttonPadding = (int) context.getResources().getDimension(R.dimen.dimen_12dp);

                            // With the title hidden (notUseName 1), the fourth row onward gets the
                            // full padding as its top margin and the others get half. With 24
                            // pixels, rows 0 to 2 get 12 and row 3 gets 24.
                            buttonParams.setMargins(0, j > 2 && notUseName == 1 ? buttonPadding : buttonPadding >> 1, buttonPadding, 0);
                            rowView.setLayoutParams(buttonParams);

                            textView.setText(String.valueOf(rowBean.getValueC()));
                            String vA = rowBean.getValueA();
                            // Non-numeric A or B values become -1. A row with a non-numeric A
                            // therefore matches the constant value only when that value is -1.
                            ordinaryControlAValue = ValueFormatter.getInstance(context).isNumeric(vA) == true ? Double.parseDouble(vA) : -1;
                            String vB = rowBean.getValueB();
                            ordinaryControlBValue = ValueFormatter.getInstance(context).isNumeric(vB) == true ? Double.parseDouble(vB) : -1;
                            // These setters run once per row, so after the loop the bean holds the
                            // last row's A and B values. Each listener instead receives its own
                            // row's values.
                            controlBean.setValidValues(ordinaryControlAValue);
                            controlBean.setCommandValue(ordinaryControlBValue);
                            if (itemType == 1) {
                                ModuleTeleControlBean moduleTeleControlBean = rowBean.getModuleTeleControlBean();
                                if (moduleTeleControlBean != null) {
                                    // For itemType 1 each row is compared against its attached
                                    // bean's constant value. A row without an attached bean keeps
                                    // the value used for the row before it.
                                    cValue = moduleTeleControlBean.getConstantValue();
                                }
                            }
                            // A row whose A value equals the constant value is the current state,
                            // for example A "1" against a constant of 1.0. It gets the restore
                            // background and no click handler.
                            if (ordinaryControlAValue == cValue) {
                                textView.setBackgroundResource(R.drawable.btn_control_check_restore);
                                textView.setOnClickListener(null);
                            } else {
                                //按钮样式
                                int address = rowBean.getAddress();
                                // The address picks the button background: 1 is unselected, 2 is
                                // grey unselected and 3 is selected. Any other address keeps the
                                // background of the freshly inflated layout.
                                switch (address) {
                                    case 1:
                                        textView.setBackgroundResource(R.mipmap.button_regulation_unselected);
                                        break;
                                    case 2:
                                        textView.setBackgroundResource(R.mipmap.button_regulation_unselected_grey);
                                        break;
                                    case 3:
                                        textView.setBackgroundResource(R.mipmap.button_regulation_selected);
                                        break;
                                }
                                // The doubles are passed by value, so later loop iterations don't
                                // change what this listener holds.
                                textView.setOnClickListener(new RowControlClickListener(TeleControlAdapter.this, rowBean, controlBean, itemType, ordinaryControlAValue, ordinaryControlBValue, teleControlViewHolder, address));//设置普通遥控按钮点击监听
                            }
                            teleControlViewHolder.getContentLayout().addView(rowView, j);
                        }
                    }
                    break;
                }
                case 5: {
                    // Type 5 always builds buttons from rows, whether or not the execution result
                    // is empty. It uses the value-control listener in place of the row-control
                    // one.
                    teleControlViewHolder.getContentLayout().removeAllViews();
                    if (notUseName == 0) {
                        teleControlViewHolder.getTitleView().setVisibility(View.VISIBLE);
                    } else {
                        teleControlViewHolder.getTitleView().setVisibility(View.GONE);
                    }
                    itemType = controlBean.getItemType();
                    if (itemType == 1) {
                        rowBeans = controlBean.getRowBeanList();
                        count = rowBeans == null ? 0 : rowBeans.size();
                    }
                    // Uses the same row building, margins and matching as the type 3 branch that
                    // has an execution result.
                    for (int i = 0; i < count; i++) {
                        final RowBean rowBean = rowBeans.get(i);
                        if (rowBean == null) continue;
                        final View rowView = LayoutInflater.from(context).inflate(R.layout.adapter_teleport_ordinary_control, teleControlViewHolder.getContentLayout(), false);
                        TextView textView = rowView.findViewById(R.id.tv_key);
                        TextView tvBtnValue = rowView.findViewById(R.id.tv_btn_value);
                        tvBtnValue.setVisibility(View.GONE);
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int buttonPadding = (int) context.getResources().getDimension(R.dimen.dimen_12dp);

                        buttonParams.setMargins(0, i > 2 && notUseName == 1 ? buttonPadding : buttonPadding >> 1, buttonPadding, 0);
                        rowView.setLayoutParams(buttonParams);

                        textView.setText(String.valueOf(rowBean.getValueC()));
                        String vA = rowBean.getValueA();
                        ordinaryControlAValue = ValueFormatter.getInstance(context).isNumeric(vA) == true ? Double.parseDouble(vA) : -1;
                        String vB = rowBean.getValueB();
                        ordinaryControlBValue = ValueFormatter.getInstance(context).isNumeric(vB) == true ? Double.parseDouble(vB) : -1;
                        controlBean.setValidValues(ordinaryControlAValue);
                        controlBean.setCommandValue(ordinaryControlBValue);
                        if (itemType == 1) {
                            ModuleTeleControlBean moduleTeleControlBean = rowBean.getModuleTeleControlBean();
                            if (moduleTeleControlBean != null) {
                                cValue = moduleTeleControlBean.getConstantValue();
                            }
                        }
                        if (ordinaryControlAValue == cValue) {
                            textView.setBackgroundResource(R.drawable.btn_control_check_restore);
                            textView.setOnClickListener(null);
                        } else {
                            //按钮样式
                            int address = rowBean.getAddress();
                            switch (address) {
                                case 1:
                                    textView.setBackgroundResource(R.mipmap.button_regulation_unselected);
                                    break;
                                case 2:
                                    textView.setBackgroundResource(R.mipmap.button_regulation_unselected_grey);
                                    break;
                                case 3:
                                    textView.setBackgroundResource(R.mipmap.button_regulation_selected);
                                    break;
                            }
                            // Holder and address come in the reverse order from the row listener's
                            // constructor.
                            textView.setOnClickListener(new ValueControlClickListener(TeleControlAdapter.this, rowBean, controlBean, itemType, ordinaryControlAValue, ordinaryControlBValue, address, teleControlViewHolder));//设置普通遥控按钮点击监听
                        }
                        teleControlViewHolder.getContentLayout().addView(rowView, i);
                    }
                    break;
                }
                default:
                    teleControlViewHolder.getContentLayout().removeAllViews();
                    teleControlViewHolder.getTitleView().setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list reports no rows.
        return null == items ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper on every call; vlayout uses it to lay out this section.
        return layoutHelper;
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public void setCallback(ItemActionListener callback) {
        this.callback = callback;
    }
    /**
     * Alias that behaves exactly as setCallback.
     */
    public void setOnControlClickListener(ItemActionListener callback) { setCallback(callback); }

    /**
     * Looks up the title, the flow layout for buttons and the root view once, at creation.
     */
    protected class TeleControlViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView = null;
        public AutoItemLayout contentLayout = null;
        public View rootView;

        public TeleControlViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_title);
            contentLayout = itemView.findViewById(R.id.autolayout);
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public AutoItemLayout getContentLayout() {
            return contentLayout;
        }
    }


    /**
     * Swaps in the new list and reports the indices both lists hold as changed, the rest of the
     * new list as inserted and the rest of the old one as removed.
     */
    public void updateItems(List<ModuleTeleControlBean> datas) {
        // The old size is read before the swap so that a removal can cover the old rows. For
        // example, 4 old rows and an empty list give notifyItemRangeRemoved(0, 4).
        int originSize = items == null ? 0 : items.size();
        try {
            items = datas;
            int newSize = datas == null ? 0 : datas.size();
            // For example, 3 old and 5 new rows give changes at 0 to 2 and an insert of 2 rows at
            // index 3.
            for (int j = 0; j < Math.min(newSize, originSize); j++) {
                notifyItemChanged(j);
            }
            // A null or empty list removes all the old rows; otherwise the size difference is
            // reported as inserted or removed at the end.
            if (newSize < 1) {
                // Here items is the caller's list, so clearing it empties that list. In this
                // branch the list is already null or empty.
                if (items != null) items.clear();
                notifyItemRangeRemoved(0, originSize);
            } else if (newSize > originSize) {
                notifyItemRangeInserted(originSize, newSize - originSize);
            } else if (newSize < originSize) {
                // For example, 5 old and 2 new rows give changes at 0 and 1 and a removal of 3
                // rows starting at index 2.
                notifyItemRangeRemoved(newSize, originSize - newSize);
            }
        } catch (Exception e) {
            // A failure while notifying is printed and swallowed, and the new list stays set.
            e.printStackTrace();
        }
    }
}
