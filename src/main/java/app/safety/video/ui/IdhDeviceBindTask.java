/*
 * Handles the server reply to a device rename in IDHVideoActivity. Result 0 shows a success toast,
 * stores the new name on the bean and passes the bean and the name to onNameUpdated. Any other
 * code opens a scroll dialog with the message SystemTools maps from that code. A null reply shows
 * the parsing-error toast.
 */
package app.safety.video.ui;

import app.base.observer.BaseObserver;
import app.device.rx.DialogFactoryImpl;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

public class IdhDeviceBindTask extends BaseObserver<ResultJsonBean>
{

    public final IDHVideoActivity activity;
    public final VideoMonitorBean bean;
    public final String deviceName;

    public IdhDeviceBindTask(IDHVideoActivity activity, VideoMonitorBean bean, String name)
    {
        super();
        this.activity = activity;
        this.bean = bean;
        this.deviceName = name;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean)
    {
        // A finishing activity only has its progress dismissed; no toast or dialog is shown.
        if (activity.isFinishing())
        {
            activity.dismissProgress();
            return;
        }
        if (resultJsonBean == null)
        {
            activity.showToast(activity.context.getString(R.string.error_in_parsing_data), "");
            activity.dismissProgress();
            return;
        }
        int resultCode = resultJsonBean.result;
        if (resultCode == 0)
        {
            activity.showToast(activity.context.getString(R.string.toast_operation_show_success), "");
            // The bean is updated before onNameUpdated is called, and both receive the same name.
            bean.setDeviceName(deviceName);
            activity.onNameUpdated(bean, deviceName);
        } else
        {
            // For example, result 5 puts getErrorMessage(context, 5) in the dialog body, with the
            // operation-failed title and a confirm button.
            String reason = SystemTools.getInstance(activity.context).getErrorMessage(activity.context,
                    resultCode);
            String title = activity.context.getString(R.string.toast_operation_show_fail);
            new DialogFactoryImpl().createScrollDialog(activity.getActivity(),
                    true, false, true, false,
                    title, activity.context.getString(R.string.dialog_confirm), "",
                    reason, false);
        }
        // Both result branches end here, while the finishing and null cases have already returned.
        activity.dismissProgress();
    }
}
