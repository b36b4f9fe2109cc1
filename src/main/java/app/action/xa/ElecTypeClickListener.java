/*
 * Applies an electrical type picked from a popup list to a gateway bean. The picked label is
 * turned into a type code. The submit status comes from comparing that code and the bean's current
 * name, serial number and protocol version with their initial values. Then the type is stored, the
 * list adapter is refreshed, and the label is shown in the clicked view.
 */
package app.action.xa;

import android.widget.TextView;

import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * ElecTypeClickListener   => 电气类型点击
 *
 */
public class ElecTypeClickListener implements ListPopupWindow.PopuWindowItemClickCallBack {
    public final GatewayManagerActivity activity;
    public final GatewayBean bean;

    public ElecTypeClickListener(GatewayManagerActivity activity, GatewayBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean popupBean, TextView textView, int itemId, T extra) {
        String tag = popupBean.getuName();
        int elecType=GatewayTreeUtils.toElecType(tag);
        //判断提交按钮状态
        int elecTypeInit = bean.getDeviceElecTypeInit();
        String deviceNameInit = bean.getDeviceNameInit();
        String deviceSerialNumInit = bean.getDeviceSerialNumInit();
        int proInit = bean.getProtocolVersionInit();
        // Status is 0 only when every field equals its initial value, for example when the initial
        // type 2 is picked again and nothing else has changed. Any single difference gives 1.
        if (elecTypeInit == elecType && bean.getDeviceName().equals(deviceNameInit) && bean.getDeviceSerialNum().equals(deviceSerialNumInit) &&  bean.getProtocolVersion() == proInit) {
            //按钮提交无效
            bean.setSummitButtonStatus(0);
        } else {
            //按钮提交有效
            bean.setSummitButtonStatus(1);
        }
        // The type is stored after the status check, which already compared the picked code rather
        // than the bean's old type.
        bean.setDeviceElecType(elecType);
        if (GatewayManagerActivity.getAdapter(activity) != null) {
            GatewayManagerActivity.getAdapter(activity).notifyDataSetChanged();
        }
        // The clicked view may be null; the bean and the adapter are updated anyway.
        if (textView != null) {
            textView.setText(tag);
        }
    }
}
