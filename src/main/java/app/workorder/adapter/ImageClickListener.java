/*
 * Handles the delete button beside one image name of an image row. In adapter mode 2 it records
 * the image to delete on the group bean and sends action -99 with the button view to the adapter's
 * listener. Blank image names are ignored.
 */
package app.workorder.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.util.LogUtil;

import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import java.util.List;

public class ImageClickListener implements View.OnClickListener {

	public final WorkOrderAdapter2 adapter;
	public final String imageName;
	public final WorkOrderBean.GroupBean groupBean;
	/**
	 * The adapter passes the image count here, not the adapter mode.
	 */
	public final int mode;
	public final List imageList;
	public final ChildBean childBean;
	public final ImageView imageView;
	public final int position;

	public ImageClickListener(WorkOrderAdapter2 adapter, String imageName, WorkOrderBean.GroupBean groupBean, final int mode, List imageList, ChildBean childBean, ImageView imageView, int position) {
		this.adapter = adapter;
		this.imageName = imageName;
		this.groupBean = groupBean;
		this.mode = mode;
		this.imageList = imageList;
		this.childBean = childBean;
		this.imageView = imageView;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {

		if (WorkOrderAdapter2.getMode(adapter) != 2) {
			return;
		}
		if (TextUtils.isEmpty(imageName)) {
			return;
		}
		LogUtil.logInfo(LogUtil.callerTag(), "--刷新数据时打印----->" + groupBean.image);
		// With one image the name is used directly; otherwise, e.g. list [a.jpg, b.jpg] and name
		// b.jpg, the list is scanned and the first equal entry becomes imageDel, leaving imageDel
		// unchanged if none matches.
		if (mode == 1) {
			groupBean.imageDel = imageName;


		} else {
			int count = imageList == null ? 0 : imageList.size();
			for (int j = 0; j < count; j++) {
				String src = (String) imageList.get(j);
				if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(imageName) && src.equals(imageName)) {
					groupBean.imageDel = src;
					break;
				}
			}
		}
		if (WorkOrderAdapter2.getClickListener(adapter) != null) {
			childBean.groupBean = groupBean;
			WorkOrderAdapter2.getClickListener(adapter).onItemAction(-99, imageView, position, childBean);
		}
	}
}
