/*
 * Binds each DataRowBean to a list row: the name goes into a text view and the icon is picked from
 * the bean's status together with its Yao4Type value.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;

import com.nortavo.eva.entity.DataRowBean;

import java.util.List;

import mivania.libdialog.R;

/**
 * 数据行列表适配器
 */
public class DataRowAdapter extends HelperListAdapter<DataRowBean> {

    public DataRowAdapter(Context context, int layoutId, List<DataRowBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, DataRowBean item) {
        TextView textview_content=(TextView) helper.getView(R.id.textview_content);
        ImageView imaeview_icon =helper.getView(R.id.imageview_icon);
        int status=item.getStatus();
        int type=item.getYao4Type();
        // Types 4, 5 and 7 use the lamp images for status 1 and for any status other than 1 or -1,
        // while the rest use green and gray ovals; status -1 shows the red oval in both groups,
        // e.g. type 5 with status 0 gets gaojingdeng_off.
        if(type==4 || type ==5 || type==7){
            if(status==1){
                imaeview_icon.setImageResource(R.mipmap.gaojingdeng_on);
            }else if(status==-1){
                imaeview_icon.setImageResource(R.mipmap.shape_red_oval);
            }else {
                imaeview_icon.setImageResource(R.mipmap.gaojingdeng_off);
            }
        }else {
            if(status==1){
                imaeview_icon.setImageResource(R.mipmap.shape_green_oval);
            }else if(status==-1){
                imaeview_icon.setImageResource(R.mipmap.shape_red_oval);
            }else {
                imaeview_icon.setImageResource(R.mipmap.shape_gray_oval);
            }
        }

        textview_content.setText(item.getName());

    }
}
