package com.nortavo.eva.ui.operation.distribution;

import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.listTexts;
import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import app.table.holder.TableRowHolder;
import app.util.DateUtils;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.data.ChartData;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IDataSet;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.widget.TimePickerViewWeek;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

/** The transformer detail from a transformer row, and the transformer alarm screen. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTransformerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opened as TransformerClickListener opens it: the Transformers tab, the meter row under a transformer. */
    static MDTransformerActivity openTransformer(String name) {
        DistributionPlantActivity plant = DistributionPlantTest.openPlant();
        DistributionPlantActivity.getIndicatorViewPager(plant).setCurrentItem(2, false);
        RecyclerView list = plant.findViewById(R.id.fixed_recycler_view_id);
        assertTrue(Screens.waitFor(() -> list != null && texts(list).contains(name), 10000));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).findViewById(R.id.iv_refresh).performClick();
                int row = i + 1;
                assertTrue(Screens.waitFor(() -> list.getChildCount() > row
                        && list.getChildViewHolder(list.getChildAt(row)) instanceof TableRowHolder, 5000));
                ((TableRowHolder) list.getChildViewHolder(list.getChildAt(row))).rowLayout.performClick();
                return Screens.follow(plant, MDTransformerActivity.class);
            }
        }
        throw new AssertionError("no transformer " + name);
    }

    /** The first y value of each series of a chart. */
    static String firstValues(LineChart chart) {
        StringBuilder b = new StringBuilder();
        ChartData<?> data = chart.getData();
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            b.append(set.getEntryCount() == 0 ? "-" : set.getEntryForIndex(0).getY()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void detailShowsReadingsControlsAndPointCurve() {
        MDTransformerActivity detail = openTransformer("Transformer 1");
        // points of TR01 (1294) become tabs; the first one's curve (1404) is drawn
        assertTrue(Screens.waitFor(() -> texts(detail.indicatorView).contains("Attrition rate"), 10000));
        assertTrue(Screens.waitFor(() -> detail.chart1.getData() != null && detail.chart1.getData().getEntryCount() > 0, 10000));
        List<String> seen = texts(detail.getWindow().getDecorView());
        // sample.json: Transformer 1, 800 kVA, 368.5 low-voltage power, 46.5 % load, AT 62.0
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("Transformer 1", "800.00kVA", "368.50kVA",
                "62.00" + detail.getString(R.string.unit_celsius), "Load rate", "Attrition rate")));
        // its own commands (1233 type 5) and the set-points of its device TR01/1 (1233 type 3)
        assertEquals(Arrays.asList("Breaker close:"),
                texts(detail.findViewById(R.id.id_transformer_electric_higher_position_listview)));
        assertEquals(Arrays.asList("Current limit:", "100.0", "A"),
                texts(detail.findViewById(R.id.id_transformer_electric_low_voltage_listview)));
        assertEquals(detail.getString(R.string.easy_unit_name) + "(%)", detail.unitText.getText().toString());
        assertTrue(firstValues(detail.chart1), firstValues(detail.chart1).startsWith("46.5"));
    }

    /** Nothing opens the alarm screen (README): it is opened with the extras its code reads, Transformer 1's meter. */
    @Test
    public void alarmScreenShowsTablesAndTypeCurve() {
        TimePickerViewWeek.TimePickedEntity time = new TimePickerViewWeek.TimePickedEntity();
        time.timeType = 1;
        time.timeStart = TimePickerViewWeek.padStartTime(DateUtils.nowDateTime());
        time.timeEnd = TimePickerViewWeek.computeEndTime(DateUtils.nowDateTime());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MDTransformerAlarmActivity.class)
                .putExtra("ElectricBean", new ElectricBean("TR01", 1, "Transformer 1 LV meter", 1, 0)).putExtra("timePick", time);
        MDTransformerAlarmActivity alarm = Robolectric.buildActivity(MDTransformerAlarmActivity.class, i).setup().get();
        // 1209 finds TR01's transformer, 1270 its curve flags (temperature: load-flow tab first), so the load-flow curve
        // (1404 type 1) stays selected
        String loadFlow = alarm.getString(R.string.md_distribution_rt_three_phase_load_flow);
        assertTrue(Screens.waitFor(() -> listTexts(alarm.recyclerView).contains(loadFlow), 10000));
        assertTrue(listTexts(alarm.recyclerView).contains("800.00"));
        RecyclerView list = alarm.recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        LineChart chart = alarm.findViewById(R.id.chart);
        // series A, B, C: the low-side phase currents lowAA, lowBA, lowCA of sample.json
        assertTrue(Screens.waitFor(() -> firstValues(chart).startsWith("520.0 510.0 530.0"), 10000));
    }
}
