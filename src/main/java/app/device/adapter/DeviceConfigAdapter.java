/*
 * Binds device configuration beans into rows showing manufacturer, model, device type and serial
 * port addresses. It attaches click listeners that report each field's action code (1, 2 and 4 to
 * 8) to the one ItemActionListener supplied by the host. The bean's cType chooses between four COM
 * rows and a single COM-0 row. isCreateNew decides whether manufacturer and model are clickable
 * and show a detail icon. replaceItems swaps the whole data set and issues range notifications for
 * the removed and inserted items.
 */
package app.device.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.stationconfig.SerialPortBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemActionListener;
import app.util.LogUtil;
import app.util.SystemTools;
import app.widget.recycler.base.BaseListAdapter;
import adapter.delegate.CommonViewHolder;
import mivania.libdialog.R;

public class DeviceConfigAdapter extends BaseListAdapter<DeviceConfigureBean> {
    /**
     * Receives every click action from the listeners this adapter creates; it is set once at
     * construction.
     */
    public ItemActionListener listener;

    public DeviceConfigAdapter(Context context, int layoutId, List<DeviceConfigureBean> list, ItemActionListener listener) {
        super(context, layoutId, list);
        this.listener = listener;
    }

    public ItemActionListener getListener() {
        return listener;
    }

    @Override
    public void convert(CommonViewHolder holder, DeviceConfigureBean bean, int position) {
        if (bean == null) return;
        TextView tvManufacturer = holder.getView(R.id.tv_manufacturer);//厂家名字
        TextView tvModel = holder.getView(R.id.tv_model);//设备型号名字
        TextView tvType = holder.getView(R.id.tv_type);//设备类型
        TextView tvCom1 = holder.getView(R.id.tv_com_one);//com1
        TextView tvCom1Address = holder.getView(R.id.tv_com_one_address);//com1地址
        TextView tvCom2 = holder.getView(R.id.tv_com_two);//com2
        TextView tvCom2Address = holder.getView(R.id.tv_com_two_address);//com2地址
        TextView tvCom3 = holder.getView(R.id.tv_com_three);//com3
        TextView tvCom3Address = holder.getView(R.id.tv_com_three_address);//com3地址
        TextView tvCom4 = holder.getView(R.id.tv_com_four);//com4
        TextView tvCom4Address = holder.getView(R.id.tv_com_four_address);//com4地址
        TextView tvAction = holder.getView(R.id.tv_action);//详情

        LinearLayout llManufacturer = holder.getView(R.id.parent_manufacturer);//厂家layout
        LinearLayout llModel = holder.getView(R.id.parent_model);//设备型号layout
        LinearLayout llType = holder.getView(R.id.parent_type);//设备类型layout
        LinearLayout llCom1 = holder.getView(R.id.parent_com_one);//com1 layout
        LinearLayout llCom2 = holder.getView(R.id.parent_com_two);//com2 layout
        LinearLayout llCom3 = holder.getView(R.id.parent_com_three);//com3 layout
        LinearLayout llCom4 = holder.getView(R.id.parent_com_four);//com4 layout
        tvManufacturer.setText(bean.getManufacturerName());
        tvModel.setText(bean.getModel());
        // SystemTools turns the numeric device type into a display name.
        tvType.setText(SystemTools.getInstance(context).getDeviceName(bean.getDeviceType()));
        List<SerialPortBean> serialPortBeanList = bean.getmSerialPortBeanList();
        int cType = bean.getcType();
        // A null port list counts as zero ports.
        int size = serialPortBeanList == null ? 0 : serialPortBeanList.size();
        // For a non-zero cType, all four COM rows are shown with fixed labels and blank addresses
        // first, so a recycled row never keeps another device's addresses.
        if (cType != 0) {
            llCom1.setVisibility(View.VISIBLE);
            llCom2.setVisibility(View.VISIBLE);
            llCom3.setVisibility(View.VISIBLE);
            llCom4.setVisibility(View.VISIBLE);
            tvCom1.setText("COM-1");
            tvCom2.setText("COM-2");
            tvCom3.setText("COM-3");
            tvCom4.setText("COM-4");
            tvCom1Address.setText("");
            tvCom2Address.setText("");
            tvCom3Address.setText("");
            tvCom4Address.setText("");
            // Addresses are filled only when there are 1 to 4 port entries; with 0 or more than 4
            // entries, all four stay blank. A size above 0 already implies the list is non-null.
            if (size == 1 || size == 2 || size == 3 || size == 4) {
                if (serialPortBeanList != null) {
                    size = serialPortBeanList.size();
                    // Entries apply in list order, each writing the COM row named by its port
                    // number. The order matters because of the blanking below.
                    for (int i = 0; i < size; i++) {
                        SerialPortBean serialPortBean = serialPortBeanList.get(i);
                        if (serialPortBean != null) {
                            LogUtil.logInfo(LogUtil.callerTag(),"--->打印端口--portBean="+serialPortBean.toString());
                            int num = serialPortBean.getSerialPortNumber();
                            switch (num) {
                                case 1:
                                    tvCom1Address.setText(serialPortBean.getElecAddress());
                                    break;
                                case 2:
                                    tvCom2Address.setText(serialPortBean.getElecAddress());
                                    break;
                                case 3:
                                    tvCom3Address.setText(serialPortBean.getElecAddress());
                                    break;
                                case 4:
                                    tvCom4Address.setText(serialPortBean.getElecAddress());
                                    break;
                                // A port number outside 1 to 4 blanks all four addresses,
                                // including those set by earlier entries. For example, ports
                                // [1:"A", 9:"B", 2:"C"] end with COM-1 blank and COM-2 showing
                                // "C".
                                default:
                                    tvCom1Address.setText("");
                                    tvCom2Address.setText("");
                                    tvCom3Address.setText("");
                                    tvCom4Address.setText("");
                                    break;
                            }
                        }else{
                            // A null entry blanks all four addresses in the same way; later
                            // entries can still fill them again.
                            tvCom1Address.setText("");
                            tvCom2Address.setText("");
                            tvCom3Address.setText("");
                            tvCom4Address.setText("");
                        }
                    }
                }else{
                    tvCom1Address.setText("");
                    tvCom2Address.setText("");
                    tvCom3Address.setText("");
                    tvCom4Address.setText("");
                }
            } else {
                llCom1.setVisibility(View.VISIBLE);
                llCom2.setVisibility(View.VISIBLE);
                llCom3.setVisibility(View.VISIBLE);
                llCom4.setVisibility(View.VISIBLE);
            }
        } else {
            // cType 0 shows a single row labelled COM-0 and hides COM rows 2 to 4. Its address is
            // shown only when there is exactly one port entry; otherwise it is blank.
            if (size != 1) {
                tvCom1.setText("COM-0");
                tvCom1Address.setText("");
                llCom1.setVisibility(View.VISIBLE);
                llCom2.setVisibility(View.GONE);
                llCom3.setVisibility(View.GONE);
                llCom4.setVisibility(View.GONE);
            } else {
                tvCom1.setText("COM-0");
                // With a size of 1 the list is non-null and has one entry, so this picks get(0); a
                // null entry gives a blank address.
                SerialPortBean serialPortBean = serialPortBeanList == null ? null : serialPortBeanList.size() > 0 ? serialPortBeanList.get(0) : null;
                tvCom1Address.setText(serialPortBean == null ? "" : serialPortBean.getElecAddress());
                llCom1.setVisibility(View.VISIBLE);
                llCom2.setVisibility(View.GONE);
                llCom3.setVisibility(View.GONE);
                llCom4.setVisibility(View.GONE);
            }
        }
        boolean isCreate = bean.isCreateNew();
        if (isCreate) {
            Drawable detailImage = context.getResources().getDrawable(R.drawable.ic_device_detail);
            // The icon is square, with the x10 dimension on each side. setCompoundDrawables draws
            // with the bounds already on the drawable, so they are set first.
            int imageWidth = (int) context.getResources().getDimension(R.dimen.x10);
            if (detailImage != null) {
                detailImage.setBounds(0, 0, imageWidth, imageWidth);
                tvManufacturer.setCompoundDrawables(null, null, detailImage, null);
                tvModel.setCompoundDrawables(null, null, detailImage, null);
            }
        } else {
            // Existing devices have the icon cleared so a recycled row does not keep it.
            tvManufacturer.setCompoundDrawables(null, null, null, null);
            tvModel.setCompoundDrawables(null, null, null, null);
        }
        // Only new devices get the manufacturer (action 1) and model (action 2) listeners; on
        // other rows they are removed.
        if (isCreate) {
            llManufacturer.setOnClickListener(new DeviceCodeOneClickListener(this, tvManufacturer, position, bean));
            llModel.setOnClickListener(new DeviceCodeTwoClickListener(this, tvModel, position, bean));
        } else {
            llManufacturer.setOnClickListener(null);
            llModel.setOnClickListener(null);
        }
        // COM rows always get fresh listeners, actions 4 to 7 for COM-1 to COM-4. Each passes its
        // address view so the host can update that text.
        llCom1.setOnClickListener(new DeviceCodeFourClickListener(this, tvCom1Address, position, bean));
        llCom2.setOnClickListener(new DeviceCodeFiveClickListener(this, tvCom2Address, position, bean));
        llCom3.setOnClickListener(new DeviceCodeSixClickListener(this, tvCom3Address, position, bean));
        llCom4.setOnClickListener(new DeviceCodeSevenClickListener(this, tvCom4Address, position, bean));
        // The details view reports action 8 and passes itself as the view.
        tvAction.setOnClickListener(new DeviceCodeEightClickListener(this, tvAction, position, bean));
    }

    /**
     * 清空原有数据，添加新数据
     */
    public void replaceItems(List<DeviceConfigureBean> list) {
        // A null list empties the adapter. Otherwise the current items are replaced by a copy of
        // the list's contents (copied first: the host passes the list the adapter holds).
        if (list != null) list = new ArrayList<>(list);
        if (list != null) {
            // With an existing list, the adapter clears it and reports removal of the old count,
            // then refills it and reports insertion of the new count. Each notification thus
            // matches the list's contents at that moment.
            if (items != null) {
                int itemCount = items.size();
                items.clear();
                notifyItemRangeRemoved(0, itemCount);
                items.addAll(list);
                notifyItemRangeInserted(0, items.size());
            } else {
                // With no list yet, one is created and the new range is reported as changed.
                items = new ArrayList<>();
                items.addAll(list);
                notifyItemRangeChanged(0, items.size());
            }
        } else if (items != null) {
            // Null input with existing items removes them all and reports the removal.
            int itemCount = items.size();
            items.clear();
            notifyItemRangeRemoved(0, itemCount);
        }
    }

}
