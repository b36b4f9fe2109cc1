/*
 * Handles deletion of one image on a work-order row. It records the image name in the bean's
 * imageDel and then reports action code -99 to the adapter's item listener with the image view and
 * index. In mode 1 the name is written as is. In any other mode it is written only when the image
 * list holds an equal path.
 */
package app.workorder.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import java.util.List;

import app.util.LogUtil;

public class ImageDeleteListener implements View.OnClickListener {
    public final WorkOrderAdapter3 adapter;
    public final String imageName;
    public final WorkOrderBean bean;
    public final int mode;
    public final List imageList;
    public final ImageView imageView;
    public final int index;

    public ImageDeleteListener(WorkOrderAdapter3 adapter, String imageName,
                               WorkOrderBean bean, int mode, List imageList, ImageView imageView, int index) {
        this.adapter = adapter;
        this.bean = bean;
        this.imageName = imageName;
        this.imageList = imageList;
        this.mode = mode;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {

        //图片路径
        if(TextUtils.isEmpty(imageName)){
            // An empty or null name ends the click with no bean change and no callback.
            return;
        }

        LogUtil.logInfo(LogUtil.callerTag(), "--刷新数据时打印----->" + bean.handleResult);

        if (mode == 1) {
            bean.imageDel = imageName;

        } else {
            int position = 0;
            int count = imageList == null ? 0 : imageList.size();
            // This is a linear search, and the first equal path wins. Example: with list [a.jpg,
            // b.jpg], name b.jpg sets imageDel at position 1. Name c.jpg leaves imageDel as it
            // was, but -99 is still reported.
            while (position < count) {
                String itemPath = (String) imageList.get(position);

                if (!TextUtils.isEmpty(itemPath) && !TextUtils.isEmpty(imageName) && itemPath.equals(imageName)) {
                    bean.imageDel = itemPath;
                    break;
                }
                position++;
            }
        }

        if (WorkOrderAdapter3.getListener(adapter) != null) {
            WorkOrderAdapter3.getListener(adapter).onItemAction(-99, imageView, index, bean);
        }
    }

}
