package com.nortavo.eva.ui.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.adapter.layout.GridItemAdapter2;
import app.adapter.layout.ListItemAdapter;
import app.adapter.layout.StatusGridAdapter;
import app.chart.format2.ElectricGridBuilder;
import app.dcpower.list.DCPowerFragment;
import app.dcpower.list.DCPowerFragment2;
import app.dcpower.list.PullRefreshHandler2;
import app.energy.chart.ElectricAdapter2;
import app.telecom.power.loader.FeederRefreshHandler;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.github.mikephil.chart_3_0_1v.charts.Chart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.data.ChartData;
import com.google.gson.JsonObject;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleHaveStatusBean;
import com.nortavo.eva.entity.ModuleStatusBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;
import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;
import com.nortavo.eva.ui.operation.dcpower.SingleCellBatteryActivity;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantTest;
import com.nortavo.eva.ui.operation.dcpower.dictionary.FeederInsulationDetectorActivity;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/**
 * The screens the DC power pages' rows open (sample.json meters DC01, capacityData, chargeRecords),
 * and the Charging Piles tile's pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OperationDcRowsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The DC panel page as the DC Power tile opens it (ItemClickCallback, menu code 20020600: PagerType 0). */
    static DCPowerActivity dcPanel() {
        DCPowerActivity a = OperationStationTest.open(DCPowerActivity.class, new Intent().putExtra("PagerType", 0).putExtra("Title", "DC Power"));
        assertTrue(Screens.waitFor(() -> Screens.describe(a).contains("220.5V"), 10000));
        return a;
    }

    /** Taps row i of the page's three device rows (loads, cells, charge) and starts the screen it names. */
    static <T extends Activity> T tapRow(DCPowerActivity a, int i, Class<T> next) {
        RecyclerView list = OperationStationTest.fragment(a, DCPowerFragment.class).recyclerView;
        int position = list.getAdapter().getItemCount() - 3 + i;
        list.scrollToPosition(position);
        assertTrue(Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 10000));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Screens.follow(a, next);
    }

    /** The charts of that type on the screen, in layout order. */
    static <C extends Chart> List<C> charts(View v, Class<C> type, List<C> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                charts(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** The screen's first line chart, once it holds data. */
    static LineChart line(Activity a) {
        List<LineChart> all = charts(a.getWindow().getDecorView(), LineChart.class, new ArrayList<>());
        return all.isEmpty() || all.get(0).getData() == null ? null : all.get(0);
    }

    /** The texts under a view, each followed by "|". */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The y values of the screen's first line chart, none before it holds data. */
    static List<Float> curve(Activity a) {
        return line(a) == null ? new ArrayList<>() : ys(line(a).getData());
    }

    /** The y values of the chart's first data set. */
    static List<Float> ys(ChartData<?> data) {
        List<Float> out = new ArrayList<>();
        for (int i = 0; data.getDataSetCount() > 0 && i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            out.add(data.getDataSetByIndex(0).getEntryForIndex(i).getY());
        }
        return out;
    }

    @Test
    public void loadRowCurveAndCellRowBars() {
        DCPowerActivity a = dcPanel();
        TelecomPowerDetailActivity detail = tapRow(a, 0, TelecomPowerDetailActivity.class);
        // 1294 point table of DC01/1 (first by dispSeq: Bus voltage, fixed 220.5 V), 1289 modules, its 1404 curve of today
        assertTrue(Screens.waitFor(() -> curve(detail).contains(220.5f), 10000));
        assertEquals(61, detail.combId);
        curve(detail).forEach(y -> assertEquals(220.5f, y, 0.01f));

        // 1281 cells of DC01/1: voltage, resistance and temperature bars (18 palette colours over the cells)
        SingleCellBatteryActivity cells = tapRow(a, 1, SingleCellBatteryActivity.class);
        assertTrue(Screens.waitFor(() -> cells.thirdCellAdapter.chart != null && cells.thirdCellAdapter.chart.getData() != null, 10000));
        assertEquals(Arrays.asList(2.23f, 2.21f, 2.18f), ys(cells.firstCellAdapter.chart.getData()));
        assertEquals(Arrays.asList(0.31f, 0.33f, 0.38f), ys(cells.secondCellAdapter.chart.getData()));
        assertEquals(Arrays.asList(25.4f, 25.9f, 26.7f), ys(cells.thirdCellAdapter.chart.getData()));
    }

    @Test
    public void chargeRowRecordsAndCurve() {
        DCPowerActivity a = dcPanel();
        ChargeRecordActivity records = tapRow(a, 2, ChargeRecordActivity.class);
        DateTimeFormatter ts = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime hour = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        // 7036 finds the cabinet's DC charge meter (DC01/2), 1286 its records of the last year, newest first
        assertTrue(Screens.waitFor(() -> Screens.describe(records).contains("Discharge test 95%"), 10000));
        String seen = Screens.describe(records);
        assertTrue(seen, seen.contains("1, Equalising charge, " + ts.format(hour.minusDays(3)) + ", "
                + ts.format(hour.minusDays(3).plusHours(4)) + ", 2, Discharge test 95%, " + ts.format(hour.minusDays(20))));
        // the newest record's days as the 1404 curve of the panel's first point (Bus voltage): 24 hourly values a day
        int hours = hour.minusDays(3).toLocalDate().equals(hour.minusDays(3).plusHours(4).toLocalDate()) ? 24 : 48;
        assertTrue(Screens.waitFor(() -> curve(records).size() == hours, 10000));
        curve(records).forEach(y -> assertEquals(220.5f, y, 0.01f));
    }

    /** Clicks the row of the list that shows that name. */
    static void tapNamed(RecyclerView list, String name) {
        assertTrue(name, Screens.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(name + "|")) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        }, 10000));
    }

    @Test
    public void autoMeterPageRowsOpenTelecomPowerAndInsulation() {
        // the Charging Piles tile (ItemClickCallback, menu code 20020700) opens PagerType 1; no page there is of type 23
        // (buildPageBeans' cabinet branch runs only for PagerType 0, which loads no cabinets), so the cabinet page is
        // added as getFragmentForPage builds it for a type-23 bean of the cabinet that holds DC01 (GG0001004)
        DCPowerActivity a = OperationStationTest.open(DCPowerActivity.class, new Intent().putExtra("PagerType", 1).putExtra("Title", "Charging Piles"));
        Bundle args = new Bundle();
        args.putInt("position", 0);
        args.putSerializable("MainFragmentBean", new MainFragmentBean("Outgoing cabinet", 0, 0, 0, 23, -1, -1, "GG0001004", "G0001", -1, -1, new ArrayList<>()));
        DCPowerFragment2 page = new DCPowerFragment2();
        page.setArguments(args);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // 7026: the DC devices of the cabinet but its type-23 meter (whose 1294 table the page asks for)
        assertTrue(Screens.waitFor(() -> page.electricList.size() == 3, 10000));
        assertTrue(Screens.describe(a).contains("DC panel 1, Telecom power 1, Insulation monitor 1"));

        // type 24: 1281 module rows (status<name<unit<value cells) and the 1284 curve of its first point, today so far
        tapNamed(page.recyclerView, "Telecom power 1");
        TelecomPowerActivity power = Screens.follow(a, TelecomPowerActivity.class);
        assertTrue(Screens.waitFor(() -> curve(power).contains(20.1f), 10000));
        assertTrue(Screens.describe(power).contains("Output voltage(V), Output current(A), Fault, 1, 53.50, 12.40, 2, 53.40, 11.80"));
        List<Float> series = Arrays.asList(20.1f, 20.3f, 20.2f, 20.4f, 21.0f, 22.5f, 23.8f, 24.2f, 24.6f, 24.9f, 25.1f, 25.0f,
                24.8f, 24.7f, 24.5f, 24.3f, 24.6f, 25.2f, 25.6f, 25.1f, 23.9f, 22.6f, 21.4f, 20.6f);
        assertEquals(series.subList(0, curve(power).size()), curve(power));
        // The week picker's "previous" loads the same point over the whole day before
        power.findViewById(R.id.prevImage).performClick();
        assertEquals(LocalDate.now().minusDays(1).toString(), power.timePicked.timeStart.substring(0, 10));
        assertTrue(Screens.waitFor(() -> curve(power).equals(series), 10000));

        // type 21: the insulation branches from 1281, two feeders
        tapNamed(page.recyclerView, "Insulation monitor 1");
        FeederInsulationDetectorActivity feeder = Screens.follow(a, FeederInsulationDetectorActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.describe(feeder).contains("Positive to ground(kΩ), Negative to ground(kΩ), "
                + "Insulation fault, 1, 520.00, 480.00, 2, 18.50, 410.00"), 10000));
        assertTrue(Screens.describe(feeder).contains("馈线总回路:2"));
    }

    /** The insulation screen pulled after its monitor lost a branch shows the one left; its list lays out without error. */
    @Test
    @SuppressWarnings("unchecked")
    public void insulationPulledWithABranchFewerLaysOutWithoutError() throws Exception {
        // the cabinet page and its insulation row, as autoMeterPageRowsOpenTelecomPowerAndInsulation opens them
        DCPowerActivity a = OperationStationTest.open(DCPowerActivity.class, new Intent().putExtra("PagerType", 1).putExtra("Title", "Charging Piles"));
        Bundle args = new Bundle();
        args.putInt("position", 0);
        args.putSerializable("MainFragmentBean", new MainFragmentBean("Outgoing cabinet", 0, 0, 0, 23, -1, -1, "GG0001004", "G0001", -1, -1, new ArrayList<>()));
        DCPowerFragment2 page = new DCPowerFragment2();
        page.setArguments(args);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        tapNamed(page.recyclerView, "Insulation monitor 1");
        FeederInsulationDetectorActivity feeder = Screens.follow(a, FeederInsulationDetectorActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.describe(feeder).contains("1, 520.00, 480.00, 2, 18.50, 410.00"), 10000));

        // the monitor (DC01/4) now reports its first branch only (1281)
        Method list = StubServer.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        for (JsonObject d : (Iterable<JsonObject>) list.invoke(server, "capacityData")) {
            if ("DC01".equals(d.get("devId").getAsString()) && d.get("addr").getAsInt() == 4) {
                d.getAsJsonArray("rows").remove(1);
            }
        }
        // FixedVirtualLayoutManager prints what the list's layout throws
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream was = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            new FeederRefreshHandler(feeder).onRefreshBegin(feeder.ptrFrameLayout);
            assertTrue(Screens.waitFor(() -> Screens.describe(feeder).endsWith("Insulation fault, 1, 520.00, 480.00]"), 10000));
        } finally {
            System.setErr(was);
        }
        assertFalse(err.toString(), err.toString().contains("Inconsistency detected"));
    }

    /** The cabinet page pulled after a device left its cabinet lists the two left; its list lays out without error. */
    @Test
    @SuppressWarnings("unchecked")
    public void cabinetPagePulledWithADeviceFewerLaysOutWithoutError() throws Exception {
        DCPowerActivity a = OperationStationTest.open(DCPowerActivity.class, new Intent().putExtra("PagerType", 1).putExtra("Title", "Charging Piles"));
        Bundle args = new Bundle();
        args.putInt("position", 0);
        args.putSerializable("MainFragmentBean", new MainFragmentBean("Outgoing cabinet", 0, 0, 0, 23, -1, -1, "GG0001004", "G0001", -1, -1, new ArrayList<>()));
        DCPowerFragment2 page = new DCPowerFragment2();
        page.setArguments(args);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(Screens.waitFor(() -> page.electricList.size() == 3, 10000));

        // the insulation monitor (DC01/4) moves to another cabinet (7026)
        Method list = StubServer.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        for (JsonObject m : (Iterable<JsonObject>) list.invoke(server, "meters")) {
            if ("DC01".equals(m.get("devId").getAsString()) && m.get("addr").getAsInt() == 4) {
                m.addProperty("boxId", "GG0001005");
            }
        }
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream was = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            new PullRefreshHandler2(page).onRefreshBegin(page.refreshLayout);
            assertTrue(Screens.waitFor(() -> !Screens.describe(a).contains("Insulation monitor 1"), 10000));
        } finally {
            System.setErr(was);
        }
        assertTrue(Screens.describe(a).contains("DC panel 1, Telecom power 1"));
        assertFalse(err.toString(), err.toString().contains("Inconsistency detected"));
    }

    @Test
    public void chargingPilesTilePagesTheKeptMetersOfItsCabinets() {
        // the plant's Transformers tab loads the station's meters (1403, devType 0); the app keeps them (ElectricBeanManager)
        DistributionPlantActivity plant = DistributionPlantTest.openPlant();
        DistributionPlantActivity.getIndicatorViewPager(plant).setCurrentItem(2, false);
        assertTrue(Screens.waitFor(() -> DistributionPlantTest.texts(plant.getWindow().getDecorView()).contains("Transformer 2"), 10000));
        plant.finish();
        // the Charging Piles tile (PagerType 1): S0001's type-7 cabinet (1402) holds DC01's addresses 1 and 2, so the kept
        // protocol-19 meter DC01/1 gets a page, linked with the protocol-23 meter at address 2; the page reads DC01/1 (1294)
        DCPowerActivity a = Screens.follow(DistributionPlantTest.tapTile("Charging Piles"), DCPowerActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.describe(a).contains("220.5V"), 10000));
        assertEquals(1, a.pageBeans.size());
        MainFragmentBean page = a.pageBeans.get(0);
        assertEquals(Arrays.asList("DC panel 1", "DC01", 1, "DC01", 2),
                Arrays.asList(page.getName(), page.getGatewayId(), page.getAddress(), page.getGatewayId2(), page.getAddress2()));
    }

    @Test
    public void dcPowerDetailReadingsAndCurve() {
        // nothing starts DCPowerDetailActivity; built with the extras its initViews reads: the DC panel's ElectricBean and
        // a MainFragmentBean naming its gateway and address (FlagStartActivity and TimePickerViewWeek absent: today)
        ElectricBean panel = new ElectricBean();
        panel.setElectricSerialNum("DC01");
        panel.setElectricAddress(1);
        panel.setElectricProtocolType(19);
        panel.setUserSubMeteringName("DC panel 1");
        DCPowerDetailActivity d = OperationStationTest.open(DCPowerDetailActivity.class,
                new Intent().putExtra("ElectricBean", panel).putExtra("MainFragmentBean", new MainFragmentBean("DC01", 1)));
        // 1294 of DC01/1: the battery voltage point (226.1 V) is the battery group voltage
        assertTrue(Screens.waitFor(() -> Screens.describe(d).contains("DC panel 1, 电池组电压(V), 226.10"), 10000));
        // 1404 by type (107): the panel's points as series, the first (bus voltage) drawn hour by hour today
        assertTrue(Screens.waitFor(() -> curve(d).contains(220.5f), 10000));
        curve(d).forEach(y -> assertEquals(220.5f, y, 0.01f));
    }

    /** Binds the position to the holder, or to a new one that the adapter makes for a screen's vlayout list. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new VirtualLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.ViewHolder h = holder != null ? holder : adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(h, position);
        return h;
    }

    @Test
    public void batteryGridLabelRecycledFromAHiddenOneShows() {
        // DCPowerDetailActivity's status grid (protocol 22): the reply's status cells carry the hidden "-99" label
        Context context = RuntimeEnvironment.getApplication();
        ListItemAdapter grid = new ListItemAdapter(context, new GridLayoutHelper(2), 1, ElectricGridBuilder.buildProtocolItems(context, 22));
        ElectricBean bean = new ElectricBean();
        bean.setElectricProtocolType(22);
        Byte[] zeros = new Byte[64];
        Arrays.fill(zeros, (byte) 0);
        bean.setModuleStatusBean(new ModuleStatusBean(0, zeros));
        bean.setModuleHaveStatusBean(new ModuleHaveStatusBean(0, zeros));
        grid.setData(ElectricGridBuilder.buildItems(context, bean));
        RecyclerView.ViewHolder holder = bind(grid, null, 1);
        // a later reply without status gives the placeholder cells: the same holder shows its "--" label
        bean.setModuleStatusBean(null);
        grid.setData(ElectricGridBuilder.buildItems(context, bean));
        TextView label = bind(grid, holder, 1).itemView.findViewById(R.id.yx_table_cell_text);
        assertEquals("--", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    @Test
    public void batteryGridWithFewerCellsLaysOutWithoutError() {
        // DCPowerDetailActivity's battery grid (protocol 25) starts with the twelve AC-input placeholder cells
        Context context = RuntimeEnvironment.getApplication();
        ListItemAdapter grid = new ListItemAdapter(context, new GridLayoutHelper(2), 1, ElectricGridBuilder.buildProtocolItems(context, 25));
        RecyclerView list = new RecyclerView(context);
        VirtualLayoutManager layout = new VirtualLayoutManager(context);
        list.setLayoutManager(layout);
        DelegateAdapter cells = new DelegateAdapter(layout);
        cells.addAdapter(grid);
        list.setAdapter(cells);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        // the reply of a monitor without AC inputs: the two headers and one blank row
        ElectricBean bean = new ElectricBean();
        bean.setElectricProtocolType(25);
        Byte[] zeros = new Byte[64];
        Arrays.fill(zeros, (byte) 0);
        bean.setModuleStatusBean(new ModuleStatusBean(25, zeros));
        bean.setModuleHaveStatusBean(new ModuleHaveStatusBean(25, zeros));
        grid.setData(ElectricGridBuilder.buildItems(context, bean));
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        list.getItemAnimator().endAnimations();
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void statusGridValueRecycledFromAnEmptyPointShows() {
        // DCPowerDetailActivity's status table (protocol 22): the first insulation point exists, its value cell is blank
        Context context = RuntimeEnvironment.getApplication();
        StatusGridAdapter grid = new StatusGridAdapter(context, new GridLayoutHelper(4), 1, ElectricGridBuilder.buildProtocolItems(context, 22));
        ElectricBean bean = new ElectricBean();
        bean.setElectricProtocolType(22);
        Byte[] flags = new Byte[64];
        Arrays.fill(flags, (byte) 1);
        bean.setModuleStatusBean(new ModuleStatusBean(22, flags));
        bean.setModuleHaveStatusBean(new ModuleHaveStatusBean(22, flags));
        grid.setData(ElectricGridBuilder.buildItems(context, bean));
        RecyclerView.ViewHolder holder = bind(grid, null, 1);
        // a later reply without status gives the placeholder cells: the same holder shows its "--" in the cell's colour
        bean.setModuleStatusBean(null);
        grid.setData(ElectricGridBuilder.buildItems(context, bean));
        TextView value = bind(grid, holder, 1).itemView.findViewById(R.id.text_item_right);
        assertEquals("--", value.getText().toString());
        assertEquals(context.getResources().getColor(R.color.color_222222), value.getCurrentTextColor());
    }

    @Test
    public void insulationGridCellRecycledFromAMissingItemShows() {
        // FeederInsulationDetectorActivity's summary grid starts empty: a cell bound before the reply is hidden
        Context context = RuntimeEnvironment.getApplication();
        GridItemAdapter2 summary = new GridItemAdapter2(context, new GridLayoutHelper(2), 1, new ArrayList<>(), 21);
        RecyclerView.ViewHolder holder = bind(summary, null, 0);
        // the reply's cells (FeederModuleCallback): the same holder shows the first
        DictionaryBean reply = new DictionaryBean();
        reply.count = 2;
        summary.setData(ElectricGridBuilder.buildDictionaryItems(context, reply, 21));
        assertEquals(View.VISIBLE, bind(summary, holder, 0).itemView.getVisibility());
    }

    @Test
    public void deviceRowRecycledFromAMissingDeviceShows() {
        // DCPowerFragment2's device list: a row bound for a missing device is hidden
        Context context = RuntimeEnvironment.getApplication();
        ElectricAdapter2 devices = new ElectricAdapter2(context, new LinearLayoutHelper(), 1, new ArrayList<>(Arrays.asList((ElectricBean) null)));
        RecyclerView.ViewHolder holder = bind(devices, null, 0);
        // the device list of the next reply (ElectricListObserver): the same holder shows the device
        ElectricBean panel = new ElectricBean();
        panel.setUserSubMeteringName("DC panel 1");
        devices.setElectricBeans(new ArrayList<>(Arrays.asList(panel)));
        assertEquals(View.VISIBLE, bind(devices, holder, 0).itemView.getVisibility());
    }
}
