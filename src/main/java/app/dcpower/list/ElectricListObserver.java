/*
 * Receives the device list on the main thread and keeps only devices in the cabinet named by
 * mainFragmentBean's value. Each kept device gets an icon by protocol type, and the matching
 * type-23 device is recorded as selectedElectric for the point-table request. The filtered list
 * replaces both the fragment's list and the adapter's data. After either a failed or a filtered
 * result it calls reloadDictionary, so the point table follows the device list; only a gone host
 * or a null bean stop that chain, and both close the loading state instead.
 */
package app.dcpower.list;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.DCPowerActivity;

import app.base.observer.BaseObserver;
import app.util.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直接拉取设备信息列表，根据设备映射的图片 缓存一个可查看详情的设备实例
 */
public class ElectricListObserver extends BaseObserver<ElectricBean> {

    public final DCPowerFragment2 fragment;
    public final Context context;

    public ElectricListObserver(DCPowerFragment2 fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(ElectricBean bean) {
        // When the host is gone, only loading is cleared; the list, the selection and the point
        // table are left alone.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            DCPowerFragment2.hideLoadingFrom(fragment);
            return;
        }

        if (bean == null) {
            ((DCPowerActivity) fragment.getActivity()).showMessage(context.getString(R.string.error_in_parsing_data), "");
            DCPowerFragment2.hideLoadingFrom(fragment);
            return;
        }

        // A failed response shows the server description alone. The previous list and selection
        // stay, and the point table is still requested below.
        if (bean.result != 0) {
            ((DCPowerActivity) fragment.getActivity()).showMessage(bean.desc, "");
        } else {
            // 设备图片映射
            List<ElectricBean> list = bean.data;
            List<ElectricBean> tempList = new ArrayList<>();
            int count = list == null ? 0 : list.size();
            if (count > 0) {
                // Without mainFragmentBean the selector is "", and the emptiness check below then
                // rejects every device, so an empty list is shown.
                String selectorCabinet =
                        DCPowerFragment2.getMainFragmentBean(fragment) == null ? "" : DCPowerFragment2.getMainFragmentBean(fragment).getValue();
                for (ElectricBean statics : list) {
                    if (statics == null) {
                        continue;
                    }
                    int protoType = statics.getElectricProtocolType();
                    // && binds tighter than ||, so this reads as 15, or 19 to 25 except 23.
                    // Example: 15 and 22 pass, while 23 and 18 do not.
                    if (protoType == 15 || (protoType >= 19 && protoType <= 25)
                            && protoType != 23) {// 类型23不作为单独的设备展示
                        String compareCabinet = statics.getCabinetNumber();
                        // A device is kept only if its cabinet matches the selector and the
                        // selector is non-empty.
                        if (ValueFormatter.getInstance(context).isSameCabinet(selectorCabinet, compareCabinet) && !TextUtils.isEmpty(selectorCabinet)) {
                            tempList.add(statics);
                            // Only 15, 19, 20, 21, 22, 24 and 25 reach here, and each gets its own
                            // icon.
                            switch (protoType) {
                                case 15:
                                    statics.setDeviceItem(R.drawable.icon_dcpower_ups);
                                    break;
                                case 19:
                                    statics.setDeviceItem(R.drawable.icon_dcpower_bus_bms);
                                    break;
                                case 20:
                                    statics.setDeviceItem(R.drawable.icon_dcpower_comm_monitor);
                                    break;
                                case 21:
                                    statics.setDeviceItem(R.drawable.icon_dcpower_feed_monitor);
                                    break;
                                case 22:
                                    statics.setDeviceItem(R.drawable.icon_dcpower_bus_monitor);
                                    break;
                                case 24:
                                    statics.setDeviceItem(R.drawable.icon_dcpower_charge_monitor);
                                    break;
                                case 25:
                                    statics.setDeviceItem(R.drawable.icon_dcpower_acinput_monitor);
                                    break;
                            }
                        }
                    }
                    // A type-23 device is never listed, but a matching one becomes
                    // selectedElectric. When several match, the last one in the response wins;
                    // when none match, the earlier selection remains.
                    if (protoType == 23) {// 类型23的设备单独保存，供点表请求使用
                        String compareCabinet = statics.getCabinetNumber();
                        if (ValueFormatter.getInstance(context).isSameCabinet(selectorCabinet, compareCabinet) && !TextUtils.isEmpty(selectorCabinet)) {
                            DCPowerFragment2.setSelectedElectric(fragment, statics);
                        }
                    }
                }
            }
            // The list is replaced even when nothing matched, which leaves an empty device list on
            // screen.
            DCPowerFragment2.setElectricList(fragment, tempList);
            if (DCPowerFragment2.getElectricListAdapter(fragment) != null) {
                DCPowerFragment2.getElectricListAdapter(fragment).setElectricBeans(DCPowerFragment2.getElectricList(fragment));
            }
        }
        // 设备列表请求之后就会请求点表
        DCPowerFragment2.reloadDictionary(fragment);
    }
}
