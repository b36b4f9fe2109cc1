/*
 * Supplies the tab views for the fault curve indicator from the owning FaultCurveAdapter's labels.
 * The tab count is 0 when the labels are null.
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

public class TitleAdapter extends Indicator.IndicatorAdapter {
	public final FaultCurveAdapter owner;

	public TitleAdapter(FaultCurveAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public int getCount() {
		return FaultCurveAdapter.getLabels(owner) == null ? 0 : FaultCurveAdapter.getLabels(owner).size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A convertView passed in is reused, and the tab_top layout is inflated only when none is
		// given.
		if (convertView == null) {
			convertView = LayoutInflater.from(FaultCurveAdapter.getContext(owner)).inflate(R.layout.tab_top, parent, false);
		}
		if (position >= 0 && FaultCurveAdapter.getLabels(owner).size() > 0) {
			TextView textView = convertView.findViewById(R.id.tv_tab_title);
			// The modulo keeps the index inside the list even if the position exceeds the label
			// count.
			String tabText = FaultCurveAdapter.getLabels(owner).get(position % FaultCurveAdapter.getLabels(owner).size());
			// Colons are removed and the text is trimmed, so "Ua:" is shown as "Ua". Empty text is
			// left unchanged.
			tabText = !TextUtils.isEmpty(tabText) && tabText.contains(":") ? tabText.replace(":", "").trim() : tabText;
			textView.setText(tabText);
			textView.setTextColor(FaultCurveAdapter.getContext(owner).getResources().getColor(R.color.color_666666));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			// The padding is in raw pixels, while the text size is 12 scaled pixels.
			textView.setPadding(20, 0, 20, 0);
			textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}
		return convertView;
	}

}
