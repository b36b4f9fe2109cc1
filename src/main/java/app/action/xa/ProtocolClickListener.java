/*
 * Applies a protocol version picked from a popup list to a gateway bean, mirroring the
 * electrical-type picker. The label becomes a version code. The submit status is 0 only if the
 * type, name, serial number and new version all equal their initial values, and 1 otherwise. Then
 * the version is stored, the adapter is refreshed, and the label is shown.
 */
package app.action.xa;

import android.widget.TextView;

import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * ProtocolClickListener   =>协议版本点击
 *
 */
public class ProtocolClickListener implements ListPopupWindow.PopuWindowItemClickCallBack {
    public final GatewayManagerActivity activity;
    public final GatewayBean bean;

    public ProtocolClickListener(GatewayManagerActivity activity, GatewayBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean popupBean, TextView textView, int itemId, T extra) {
        String tag = popupBean.getuName();
        int  subTag=GatewayTreeUtils.toProtocolVersion(tag);
        //判断提交按钮状态
        int elecTypeInit = bean.getDeviceElecTypeInit();

        int proInit = bean.getProtocolVersionInit();
        // The check uses the bean's current type, which an earlier type pick may have changed, so
        // both pickers judge the whole edit together.
        if (elecTypeInit == bean.getDeviceElecType() && bean.getDeviceName().equals(bean.getDeviceNameInit())
                && bean.getDeviceSerialNum().equals(bean.getDeviceSerialNumInit())
                && subTag == proInit) {
            //按钮提交无效
            bean.setSummitButtonStatus(0);
        } else {
            //按钮提交有效
            bean.setSummitButtonStatus(1);
        }
        // The version is stored only after the check, which compared the newly picked code.
        bean.setProtocolVersion(subTag);
        if (GatewayManagerActivity.getAdapter(activity) != null) {
            GatewayManagerActivity.getAdapter(activity).notifyDataSetChanged();
        }
        if (textView != null) {
            textView.setText(tag);
        }
    }
}
