/*
 * Holds the views of one table row, looked up once by id when the holder is built, so binding code
 * can set the number, volume, switch, status and temperature text, the check icon and the row
 * layout directly through public fields.
 */
package app.table.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.list.tree.BaseViewHolder2;

import com.nortavo.eva.R;
public class TableRowHolder extends BaseViewHolder2 {
    public View rootView;
    public TextView numberText;
    public TextView volumeText;
    public TextView switchText;
    public TextView statusText;
    public TextView temperatureText;
    public LinearLayout rowLayout;
    public ImageView checkIcon;

    public TableRowHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        numberText = rootView.findViewById(R.id.number_text);
        volumeText = rootView.findViewById(R.id.volume_text);
        statusText = rootView.findViewById(R.id.status_text);
        switchText = rootView.findViewById(R.id.switch_text);
        temperatureText = rootView.findViewById(R.id.temperature_text);
        checkIcon = rootView.findViewById(R.id.check_icon);
        // A missing id leaves the matching field null, and nothing here checks for that.
        rowLayout = rootView.findViewById(R.id.row_layout);
    }
}
