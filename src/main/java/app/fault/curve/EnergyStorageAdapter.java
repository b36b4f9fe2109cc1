/*
 * Shows one list row for a vlayout DelegateAdapter that combines a small time picker, a scrollable
 * tab indicator and a line chart for the pv items of an EnergyStorageEfficiencyBean.
 * onBindViewHolder connects the picker to timeEntity and fills the tabs through setupIndicator. It
 * then writes the selected item's scaled total into the title and passes that item's data points
 * to ChartBuilder. pvPosition chooses the item, and titles caches the tab names until
 * setEnergyBean clears it. Static getters and setters give collaborator classes that receive the
 * adapter access to its fields.
 */
package app.fault.curve;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.chart.format.ChartBuilder;
import app.config.AdapterHost;
import app.config.AppState;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class EnergyStorageAdapter extends DelegateAdapter.Adapter<EnergyStorageAdapter.EnergyViewHolder> implements AdapterHost {
	public EnergyStorageEfficiencyBean energyBean = null;
	public ItemActionListener listener;
	public TimePickerViewWeek.TimePickedEntity weekEntity = null;
	public TimePickerViewSmall.TimePickedEntity timeEntity = null;
	public LineChart chart = null;
	public LayoutHelper layoutHelper = null;
	public Activity activity = null;
	public Context context = null;
	public RecyclerView.LayoutParams layoutParams = null;
	/**
	 * pvPosition is the index into the bean's pv list that drives the title and chart. dataType
	 * and unitType are only stored and returned by this class.
	 */
	public int dataType = 0, unitType = 0, pvPosition = 0;
	public EnergyListener clickListener = null;
	/**
	 * Shown in the label view and passed to the chart styling as the chart's title.
	 */
	public String title = "";
	public TimePickerViewWeek weekPicker = null;
	public TimePickerViewSmall smallPicker = null;
	public ScrollIndicatorView indicatorView = null;
	/**
	 * Tab names built lazily by setupIndicator. They stay cached while non-empty, so a new bean
	 * only shows new tabs because setEnergyBean resets this to null.
	 */
	public List<String> titles = null;

	public EnergyStorageAdapter (Context context, LayoutHelper layoutHelper, int count,
	                             @NonNull RecyclerView.LayoutParams layoutParams,
	                             TimePickerViewSmall.TimePickedEntity timeEntity, EnergyStorageEfficiencyBean energyBean) {
		this.context = context;
		this.layoutHelper = layoutHelper;
		this.timeEntity = timeEntity;
		this.layoutParams = layoutParams;
		this.energyBean = energyBean;
	}

	public EnergyStorageAdapter (Context context, LayoutHelper layoutHelper, int count,
	                             TimePickerViewSmall.TimePickedEntity timeEntity, EnergyStorageEfficiencyBean energyBean,
	                             int dataType, int unitType, String title) {
		// Uses full width and a fixed height of 300 pixels, then stores the three extra values
		// that the other constructor leaves at their defaults.
		this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300),
				timeEntity, energyBean);
		this.dataType = dataType;
		this.unitType = unitType;
		this.title = title;
	}

	public static ItemActionListener getListener(EnergyStorageAdapter adapter) {
		return adapter.listener;
	}

	public static ItemActionListener getItemListener(EnergyStorageAdapter adapter) { return getListener(adapter); }

	public static String getTitle(EnergyStorageAdapter adapter) {
		return adapter.title;
	}

	public static List<String> getTitles(EnergyStorageAdapter adapter) {
		return adapter.titles;
	}

	public static int getPvPosition(EnergyStorageAdapter adapter) {
		return adapter.pvPosition;
	}

	public static EnergyStorageEfficiencyBean getEnergyBean(EnergyStorageAdapter adapter) {
		return adapter.energyBean;
	}

	public static TimePickerViewSmall.TimePickedEntity getTimeEntity(EnergyStorageAdapter adapter) {
		return adapter.timeEntity;
	}

	public static int getDataType(EnergyStorageAdapter adapter) {
		return adapter.dataType;
	}

	public static Activity getActivity(EnergyStorageAdapter adapter) {
		return adapter.activity;
	}

	public static int getUnitType(EnergyStorageAdapter adapter) {
		return adapter.unitType;
	}

	public static Context getContext(EnergyStorageAdapter adapter) {
		return adapter.context;
	}

	public static LineChart getChart(EnergyStorageAdapter adapter) {
		return adapter.chart;
	}

	/**
	 * Each static setter writes the field and returns the same value, so a call can be used as an
	 * expression.
	 */
	public static String setTitle(EnergyStorageAdapter adapter, String title) {
		adapter.title = title;
		return title;
	}

	public static int setDataType(EnergyStorageAdapter adapter, int dataType) {
		adapter.dataType = dataType;
		return dataType;
	}

	public static void loadChart(EnergyStorageAdapter adapter, Context context, LineChart chart, String title) {
		adapter.loadChart(context, chart, title);
	}

	public static int setPvPosition(EnergyStorageAdapter adapter, int pvPosition) {
		adapter.pvPosition = pvPosition;
		return pvPosition;
	}

	public static LineChart setChart(EnergyStorageAdapter adapter, LineChart chart) {
		adapter.chart = chart;
		return chart;
	}
	public static LineChart setLineChart(EnergyStorageAdapter adapter, LineChart chart) { return setChart(adapter, chart); }

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}

	@Override
	public int getItemCount() {
		// The adapter always shows exactly one row, so position is always 0 and
		// notifyItemChanged(0) refreshes everything.
		return 1;
	}

	@Override
	public EnergyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Building the holder already styles its chart through loadChart, before any bind takes
		// place.
		EnergyViewHolder holder = new EnergyViewHolder(LayoutInflater.from(context).inflate(
				R.layout.layout_energy_storage_efficiency, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(EnergyViewHolder holder, int position) {
		// The adapter keeps the bound picker so that setTimeEntity can push later time changes to
		// it without a rebind.
		smallPicker = holder.getSmallPicker();
		smallPicker.setTimePickerViewTime(timeEntity);
		smallPicker.setTimeChangedListener(new TimeChangedListener(this, position, holder));
		// The dialog provider is attached only after setListener has supplied an Activity. A bind
		// before that call leaves it unset.
		if (activity != null) {
			smallPicker.setObtainActivityShowDialogListener(new ActivityProvider(this));
		}
		indicatorView = holder.indicator;
		chart = holder.chart;
		// The tabs and the base chart styling are set up before the data is drawn, because the
		// build calls below receive the chart that loadChart has just styled.
		setupIndicator(holder.indicator, holder.chart, holder.labelView);
		EnergyStorageEfficiencyBean bean = this.energyBean;
		if (bean != null) {
			List<EnergyStorageEfficiencyBean.PvItemBean> beans = bean.pv;
			if (beans != null && beans.size() >= 1) {
				int count = beans == null ? 0 : beans.size();
				// If pvPosition falls outside the list, neither the title nor the build call runs,
				// so the chart keeps only the styling applied by setupIndicator.
				if (pvPosition >= 0 && pvPosition < count) {
					EnergyStorageEfficiencyBean.PvItemBean curveBean = beans.get(pvPosition);
					if (curveBean != null) {
						// The raw total is multiplied by the shared conversion factor and divided
						// by 1000. For example, 2500 with a factor of 1 gives 2.5 before
						// ValueFormatter formats it.
						double total = (curveBean.total * AppState.conversionFactor) * 0.001;
						String totalEnergy = String.valueOf(total);
						totalEnergy = ValueFormatter.getInstance(context).formatNumber(totalEnergy);
						// The formatted total is wrapped in font and big tags so that
						// Html.fromHtml shows it larger and in a separate color after the string
						// resource label.
						String html = context.getString(R.string.power_generation_quality_hours_top) + "(t)"+" : <font color=\"" +
								"#00e4ff" + "\">" + "<big>" + totalEnergy + "</big></font>";
						holder.titleView.setText(Html.fromHtml(html));
						List<EnergyStorageEfficiencyBean.PvItemBean.DataItemBean> dataItems = curveBean.data;
						// Every path that has no usable item still calls the builder with null
						// data, so the chart is rebuilt with the current time type either way.
						chart = ChartBuilder.buildPvPowerLineChart(context, chart, dataItems, timeEntity.timeType);
					} else chart = ChartBuilder.buildPvPowerLineChart(context, chart, null, timeEntity.timeType);
				}
			} else chart = ChartBuilder.buildPvPowerLineChart(context, chart, null, timeEntity.timeType);
		} else chart = ChartBuilder.buildPvPowerLineChart(context, chart, null, timeEntity.timeType);
		// getContainer returns the RelativeLayout with the smallPicker id, not the time picker
		// widget, and its background is reset on every bind.
		if (holder.getContainer() != null) {
			holder.getContainer().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
		}

	}

	public static interface EnergyListener {
	}

	/**
	 * Stores the action listener together with the Activity that the next bind uses for the
	 * picker's dialog provider.
	 */
	public void setListener(ItemActionListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	protected class EnergyViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout smallPicker = null;
		public LineChart chart = null;
		public View itemView = null;
		public ScrollIndicatorView indicator = null;
		public TextView labelView;
		public TextView unitView;
		public TextView valueView;
		public TextView titleView;
		public TimePickerViewWeek weekPicker = null;
		public TimePickerViewSmall smallPickerView = null;

		public TimePickerViewSmall getSmallPicker() {
			return smallPickerView;
		}

		public ScrollIndicatorView getIndicator() {
			return indicator;
		}

		public LineChart getChart() {
			return chart;
		}

		/**
		 * Two different views share this name. smallPicker holds the RelativeLayout container,
		 * while smallPickerView holds the TimePickerViewSmall.
		 */
		public RelativeLayout getContainer() {
			return smallPicker;
		}

		public EnergyViewHolder(View itemView) {
			super(itemView);
			// This row uses only the small picker, so the week picker is hidden and the small one
			// is shown. The same pair of calls is repeated below.
			this.weekPicker = itemView.findViewById(R.id.timePickerViewWeek);
			weekPicker.setVisibility(View.GONE);
			smallPickerView = itemView.findViewById(R.id.smallPickerView);
			smallPickerView.setVisibility(View.VISIBLE);
			smallPicker = (RelativeLayout) itemView.findViewById(R.id.smallPicker);
			indicator = itemView.findViewById(R.id.indicator);
			labelView = itemView.findViewById(R.id.label);
			unitView = itemView.findViewById(R.id.unit);
			valueView = itemView.findViewById(R.id.value);
			chart = itemView.findViewById(R.id.chart);
			this.titleView = itemView.findViewById(R.id.title);
			this.titleView.setVisibility(View.VISIBLE);
			weekPicker.setVisibility(View.GONE);
			smallPickerView.setVisibility(View.VISIBLE);
			this.itemView = itemView;
			// Styling uses the Activity when one is set and falls back to the constructor's
			// Context otherwise. The result is also written to the adapter's chart field.
			Activity activity1 = activity;
			// styles this holder's chart
			loadChart(activity1 == null ? context : activity, chart, title);

		}

	}

	/**
	 * Rebinds the single row. Any exception from the notify is printed and ignored. Titles are
	 * cleared so that the rebind rebuilds them from the new bean.
	 */
	public void setEnergyBean(EnergyStorageEfficiencyBean bean) {
		this.energyBean = bean;
		this.titles = null;
		try {
			this.notifyItemChanged(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTimeEntity(TimePickerViewSmall.TimePickedEntity entity) {
		this.timeEntity = entity;
		// The picker only exists after a bind. Before that, the entity is just stored and applied
		// by onBindViewHolder.
		if (this.smallPicker != null) this.smallPicker.setTimePickerViewTime(entity);
	}

	public void setPickedTime(TimePickerViewSmall.TimePickedEntity entity) { setTimeEntity(entity); }

	public final void setupIndicator(ScrollIndicatorView indicatorView, LineChart chart, TextView labelView) {
		// The list is rebuilt only when it is null or empty. Null pv entries are skipped, so tab
		// count can be smaller than the pv list size.
		if (titles == null || titles.size() < 1) {
			titles = new ArrayList<>();
			EnergyStorageEfficiencyBean bean = this.energyBean;
			if (bean != null) {
				List<EnergyStorageEfficiencyBean.PvItemBean> beans = bean.pv;
				if (beans != null && beans.size() >= 1) {
					int count = beans == null ? 0 : beans.size();
					for (int i = 0; i < count; i++) {
						EnergyStorageEfficiencyBean.PvItemBean curveBean = beans.get(i);
						if (curveBean != null) titles.add(curveBean.name);
					}
				}
			}
		}
		// The indicator's bar, text colors, tab adapter and select listener are reset on every
		// call, which means every bind.
		labelView.setText(title);
		indicatorView.setItemClickable(true);
		indicatorView.setScrollBar(new ColorBar(context, Color.parseColor("#009b42"), 4));
		int selectColor = R.color.actionbar_bg2;
		int select = R.color.color_222222;
		indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(context, selectColor, select));
		indicatorView.setAdapter(new TitleIndicatorAdapter(this));
		indicatorView.setOnItemSelectListener(new ChartIndicatorSelectListener(this, chart, labelView));
		// The chart is restyled here, and onBindViewHolder then fills it with data.
		loadChart(context, chart, title);
	}

	public final void loadChart(Context context, LineChart chart, String title) {
		// The styled chart replaces the adapter's chart field, so whichever holder called last
		// owns that reference.
		this.chart = ChartBuilder.styleLineChart(context, chart, title, false);
	}
}
