/*
 * Supplies the tab views of the PV title indicator. Both the tab count and each tab's text are
 * read from the owning EnergyStorageAdapter's title list at every call rather than copied.
 */
package app.fault.curve;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

import mivania.libdialog.R;

/**
 * Indicator adapter showing the PV titles.
 */
public class TitleIndicatorAdapter extends Indicator.IndicatorAdapter {
	public TitleIndicatorAdapter(EnergyStorageAdapter owner) {
        this.owner=owner;
    }

	@Override
	public int getCount() {
		// A null title list counts as zero tabs.
		return EnergyStorageAdapter.getTitles(this.owner)==null?0: EnergyStorageAdapter.getTitles(this.owner).size();
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(EnergyStorageAdapter.getContext(this.owner)).inflate(R.layout.tab_top, parent, false);
		}
		// With an empty title list or a negative index, the inflated row is returned without text
		// or styling.
		if( index<0||  EnergyStorageAdapter.getTitles(this.owner).size()<=0){
            return convertView;
        }
		TextView textView = convertView.findViewById(R.id.tv_tab_title_top);
		// The index wraps modulo the list size, so with three titles, index 4 shows title 1. Every
		// colon is then removed and the result trimmed, so "PV1:" shows as "PV1".
		String theTitle= EnergyStorageAdapter.getTitles(this.owner).get(index% EnergyStorageAdapter.getTitles(this.owner).size());
		if(!TextUtils.isEmpty(theTitle)&&theTitle.contains(":")){
		    theTitle=theTitle.replace(":","").trim();
        }
		textView.setText(theTitle);
		textView.setTextColor(EnergyStorageAdapter.getContext(this.owner).getResources().getColor(R.color.color_666666));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textView.setPadding(20, 0, 20, 0);
		// Tabs are grey 12sp bold text with 20 pixels of horizontal padding, reapplied on each
		// reuse of the view.
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		return convertView;
	}

	// -----------------------------------------------------------------------||
	// Instance Variables
	// -----------------------------------------------------------------------||
	public final EnergyStorageAdapter owner;
}
