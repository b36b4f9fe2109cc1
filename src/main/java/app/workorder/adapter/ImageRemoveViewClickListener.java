/*
 * Runs the same steps as the other -98 remover. If the adapter has an item listener, the image
 * name it was built with goes into the bean's imageDel, and -98 is reported with the stored text
 * view, position and bean. Without a listener the bean is left untouched.
 */
package app.workorder.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class ImageRemoveViewClickListener implements View.OnClickListener {
    public final WorkOrderAdapter3 adapter;
    public final WorkOrderBean bean;
    public final String imageName;
    public final TextView textView;
    public final int position;

    public ImageRemoveViewClickListener(WorkOrderAdapter3 adapter, WorkOrderBean bean, String imageName, TextView textView, int position){
        this.adapter = adapter;
        this.bean = bean;
        this.imageName = imageName;
        this.textView = textView;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if(WorkOrderAdapter3.getListener(adapter) != null){
            this.bean.imageDel = this.imageName;
            WorkOrderAdapter3.getListener(adapter).onItemAction(-98,
                    textView,
                    position,
                    bean);
        }
    }
}
