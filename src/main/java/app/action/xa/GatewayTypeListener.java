/*
 * Handles a pick from a list popup on the create-project screen. Depending on callType, it writes
 * either the protocol version or the electric type into the gateway bean, then shows the picked
 * item's name in the given TextView.
 */
package app.action.xa;

import android.widget.TextView;

import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.CreateProjectActivity;

import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * 网关协议版本选择监听
 */
public class GatewayTypeListener
        implements ListPopupWindow.PopuWindowItemClickCallBack {

    /**
     * 当前依赖的Activity组件
     */
    public final CreateProjectActivity activity;
    /**
     * 具体的 bean
     * 本次显示的是网关
     */
    public final GatewayBean           gateway;

    /**
     * 调用的类型
     */
    public final int callType;

    /**
     * callType picks the gateway field to update: 203 sets the protocol version, 202 sets the
     * electric type, and any other value only updates the text.
     */
    public GatewayTypeListener(final CreateProjectActivity activity,
                               final GatewayBean gateway,
                               final int callType) {
        this.activity = activity;
        this.gateway = gateway;
        this.callType = callType;
    }

    @Override
    public <T> void popuWindowItemCallBack(final PopupBean popupBean,
                                           final TextView tv,
                                           final int id,
                                           final T bean) {
        // popupBean is dereferenced, so it must not be null.
        final String txt = popupBean.getuName();
        // The value is derived from the item name whatever callType is: a name containing "-4" or
        // "_4" gives 1, anything else gives 0.
        final int devType = GatewayTreeUtils.isVersion4(txt);
        switch (callType) {
            case 203:
                if (gateway != null) {
                    // The protocol version is the popup item's own ID, not a value parsed from its
                    // text.
                    gateway.setProtocolVersion(popupBean.getItemId());
                }
                break;
            case 202:
                if (gateway != null) {
                    gateway.setDeviceElecType(devType);
                }
                break;
            default:
                break;
        }

        // The text updates even when gateway is null or callType matches no case.
        if (tv != null) {
            tv.setText(txt);
        }
    }
}
