package app.table.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.list.tree.BaseViewHolder2;

/**
 * Caches one table row's views at construction; binding code reads these fields instead of
 * searching rootView.
 */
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
        // Lookups use literal integer ids; an id absent from rootView leaves its field null, and
        // the first call on that field throws.
        numberText = (TextView) rootView.findViewById(2131297407);
        volumeText = (TextView) rootView.findViewById(2131297406);
        statusText = (TextView) rootView.findViewById(2131297409);
        switchText = (TextView) rootView.findViewById(2131297410);
        temperatureText = (TextView) rootView.findViewById(2131297408);
        checkIcon = (ImageView) rootView.findViewById(2131296316);
        rowLayout = (LinearLayout) rootView.findViewById(2131296662);
    }
}
