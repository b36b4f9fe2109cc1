/*
 * Reacts to a PV tab being selected in the indicator. It switches the owning EnergyStorageAdapter
 * to that PV and redraws the given line chart with the matching PV's data series. The selected
 * position, title, data type and chart all live on the owner and are read and written through its
 * static accessors. The title text view is refreshed last from the owner's title.
 */
package app.fault.curve;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.chart.format.ChartBuilder;
import app.util.LogUtil;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import java.util.List;

import mivania.libdialog.R;

/**
 * The Class {@link ChartIndicatorSelectListener} is an OnItemSelectedListener.
 */
public class ChartIndicatorSelectListener implements Indicator.OnItemSelectedListener {
	/**
	 * Creates a new {@link ChartIndicatorSelectListener} instance.
	 */
	public ChartIndicatorSelectListener(final EnergyStorageAdapter owner, final LineChart chart, final TextView title) {
		this.owner = owner;
		this.chart = chart;
		this.titleView=title;
	}

	@Override
	public void onItemSelected(final View selectItemView, final int position, final int prePosition) {
			LogUtil.logError(LogUtil.callerTag(),"----选中位置--->select="+position+"--preSelect="+prePosition);
		// Ignores selections when the title list is null or empty, or when the position is
		// negative.
		if( EnergyStorageAdapter.getTitles(this.owner) == null ||
				position < 0 ||  EnergyStorageAdapter.getTitles(this.owner).size() <= 0){
			return;
		}
		//相同不操作
		if (position == prePosition) {
			return;
		}else if(prePosition==-1){//视为无操作
			return;
		}
		if (position >=  EnergyStorageAdapter.getTitles(this.owner).size()) {
			return;
		}
		// Also skipped when the owner already shows this position, so re-selecting the current PV
		// never rebuilds the chart.
		if (EnergyStorageAdapter.getPvPosition(this.owner) == position) { //相同位置
			return;
		}
		//变更当前选中的标栏的位置
		 EnergyStorageAdapter.setPvPosition(owner, position);
		String title= EnergyStorageAdapter.getTitles(this.owner).get(position);
		if(!TextUtils.isEmpty(title)){
			 // Every non-empty tab title sets the same chart title, so PVs are told apart only by
			 // the data type and the series plotted.
			 EnergyStorageAdapter.setTitle(this.owner, EnergyStorageAdapter.getContext(this.owner).getString(R.string.pv_input_power)+"(Kw)"); //统一内容 PV输入功率

			  EnergyStorageAdapter.setDataType(owner, EnergyStorageAdapter.getPvPosition(owner)); //数据类型
		     if( EnergyStorageAdapter.getEnergyBean(this.owner)!=null&& EnergyStorageAdapter.getEnergyBean(this.owner).pv!=null&&
					 EnergyStorageAdapter.getEnergyBean(this.owner).pv.size()>=1){
				List<EnergyStorageEfficiencyBean.PvItemBean> itemBeanList =  EnergyStorageAdapter.getEnergyBean(this.owner).pv;
				int theCount = itemBeanList == null ? 0 : itemBeanList.size();
				for (int i = 0; i < theCount; i++) {
					EnergyStorageEfficiencyBean.PvItemBean itemBean = itemBeanList.get(i);
					if (null == itemBean)
						continue;
					String pvName = itemBean.name; //PV1
					// Matching compares the raw title, not the colon-stripped text shown on the
					// tab. For example, with titles [PV1, PV2], selecting 1 plots only the first
					// item named PV2.
					if (!TextUtils.isEmpty(pvName) && pvName.equals(title)) { //PV1相同
						List<EnergyStorageEfficiencyBean.PvItemBean.DataItemBean> dataList = itemBean.data;
						EnergyStorageAdapter.setLineChart(this.owner, ChartBuilder.fillLineChart(EnergyStorageAdapter.getContext(this.owner),
								this.chart, dataList, EnergyStorageAdapter.getTimeEntity(this.owner).timeType));
						break;
					}
				}
			 }
		}
		// Runs for every selection that got past the guards, even when no PV matched, so the view
		// then shows whatever title the owner already holds.
		this.titleView.setText(EnergyStorageAdapter.getTitle(this.owner));
	}

	// -----------------------------------------------------------------------||
	// Instance Variables
	// -----------------------------------------------------------------------||
	public final EnergyStorageAdapter owner;
	public final LineChart chart;
	public final TextView titleView;
}
