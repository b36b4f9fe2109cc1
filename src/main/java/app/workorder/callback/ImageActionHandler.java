/*
 * Handles taps on the photo and remark area of a work order, once the current user is confirmed as
 * the order's admin. The code picks one action: save the remark, confirm an image delete, open an
 * image full size, start editing the remark, or add a photo. Viewing builds a file URL from the
 * base URL and station id and loads it through ImageLoadListener, which shows the photo view on
 * success. Null or non-bean data only produces a data-error toast.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.adapter.ItemActionListener;
import app.config.AppConstants;
import app.config.UserInfo;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import java.util.List;

public class ImageActionHandler implements ItemActionListener
{
    public final FaultWODetailActivity activity;

    public ImageActionHandler(FaultWODetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int code, View view, final int position, final T data)
    {
        Context cx = activity.getApplicationContext();
        if (data == null)
        {
            activity.showToast(cx.getString(R.string.data_error), "");
            return;
        }
        if (data instanceof WorkOrderBean)
        {
            final WorkOrderBean bean = (WorkOrderBean) data;

            String name = bean.name;
            String id = bean.id;//工单ID
            String userAccount = bean.admin;
            String currentAccount = UserInfo.getInstance().getUserName();//当前登录账号
            boolean hasRight = false;
            // Every code, viewing an image included, requires the current account to match the
            // bean's admin.
            hasRight = ValueFormatter.getInstance(cx).isSame(currentAccount, userAccount);
            if (!hasRight)
            {
                activity.showToast(cx.getString(R.string.no_permission), "");
                return;
            }

            switch (code)
            {
                case -100:
                {
                    if (view != null && view instanceof EditText)
                    {
                        EditText inputBox = (EditText) view;
                        String content = bean.desc;
                        // The remark text comes from bean.desc rather than from the EditText, and
                        // it is uploaded as attribute 110 under request 1202.
                        FaultWODetailActivity.callUploadImageTask(activity, 1202, 110, "", content, 2, bean);
                    }
                }
                break;
                case -99:
                {
                    // Deletion is handed to the activity's confirmation step instead of happening
                    // here.
                    FaultWODetailActivity.callConfirmDelete(activity, cx, bean);
                }
                break;
                case -98:
                {
                    String item = bean.imageDel;//点击时，查看图片
                    String baseUrl = AppConstants.getBaseUrl();
                    String url = baseUrl + "/publicresource/fileManage/file/";
                    String stationId = (FaultWODetailActivity.getWorkOrder(activity) == null ? "" : FaultWODetailActivity.getWorkOrder(activity).stationId);
                    if (TextUtils.isEmpty(stationId))
                    {
                        stationId = "";
                    }
                    // The station id appears twice in the path. For example, station 5 and file
                    // a.jpg give base + "/publicresource/fileManage/file/D5/d25/a.jpg", and an
                    // empty station id gives "D/d2/" before the file name.
                    String prefix1 = ("D" + stationId + "/d2");
                    String prefix2 = (prefix1 + stationId + "/");
                    url += (prefix2 + item);
                    url = String.valueOf(url);

                    //设置图片
                    activity.loadImageWithListener(url, FaultWODetailActivity.getPhotoView(activity), R.drawable.pic_none, false, new ImageLoadListener(this, cx));
                }
                break;
                case -97:
                {
                    //编辑
                    if (view != null && view instanceof EditText)
                    {
                        EditText inputBox = (EditText) view;
                        // The tapped EditText becomes the activity's stored input box, which
                        // ActionClickListener later hides.
                        FaultWODetailActivity.setInputBox(activity, inputBox);
                    }
                    // If view is not an EditText, the previously stored input box is shown
                    // instead.
                    activity.showInput(cx, FaultWODetailActivity.getInputBox(activity));

                }
                break;
                default:
                {
                    List<String> pictureList = bean.imageList;
                    int size = (pictureList == null ? 0 : pictureList.size());
                    // The add-photo dialog is refused once the bean holds nine or more images; a
                    // null list counts as zero.
                    if (size >= 9)
                    {
                        String toast = cx.getString(R.string.max_image);
                        activity.showToast(toast, "");
                        return;
                    }

                    FaultWODetailActivity.callShowOrderDialog(activity, bean);
                }
                break;
            }

        }
        else
        {
            activity.showToast(cx.getString(R.string.data_error), "");
        }

    }
}
