/*
 * Marks an image of a row for removal. When the adapter has an item listener, it copies the stored
 * image name into the bean's imageDel and reports action code -98 with the text view, position and
 * bean. With no listener, the click changes nothing.
 */
package app.workorder.adapter;

import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class ImageRemoveClickListener implements View.OnClickListener{
    public final WorkOrderAdapter3 adapter;
    public final WorkOrderBean bean;
    public final String imageName;
    public final TextView textView;
    public final int position;

    public ImageRemoveClickListener(WorkOrderAdapter3 adapter, WorkOrderBean bean, String imageName, TextView textView, int position){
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
                    textView, position,
                    bean);
        }
    }
}
