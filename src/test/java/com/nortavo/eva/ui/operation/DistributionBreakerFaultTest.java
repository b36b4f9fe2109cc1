package com.nortavo.eva.ui.operation;

import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.listTexts;
import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import app.config.StationManager;
import app.fault.curve.FaultCurveAdapter;
import app.pdp.loader.CircuitBreakerFragment;
import app.pdp.loader.RefreshHandler;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.FaultAnalysisCurveBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantTest;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Circuit-breaker faults (1244) and the fault analysis of one (1245, confirm 1224). */
@RunWith(RobolectricTestRunner.class)
public class DistributionBreakerFaultTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Nothing in the code starts it: built as its tabs need it, with no extras. */
    private static SDBCircuitBreakerActivity openFaults() {
        return Robolectric.buildActivity(SDBCircuitBreakerActivity.class).setup().get();
    }

    /** The first row of a tab once its page (1244) has arrived. */
    private static View firstRow(SDBCircuitBreakerActivity faults, int tab) {
        faults.viewPager.setCurrentItem(tab, false);
        CircuitBreakerFragment page = (CircuitBreakerFragment) faults.getSupportFragmentManager().getFragments().get(tab);
        assertTrue(Screens.waitFor(() -> page.recyclerView != null
                && page.recyclerView.getLayoutManager().findViewByPosition(0) != null
                && page.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.messageNameText) != null, 10000));
        return page.recyclerView.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void faultTabsAnalysisAndConfirmKeptByServer() {
        SDBCircuitBreakerActivity faults = openFaults();
        // tab 1 (alarms): BF1 of sample.json, not yet confirmed
        View alarm = firstRow(faults, 0);
        String open = faults.getString(R.string.check_upload_data_status);
        assertTrue(texts(alarm).toString(), texts(alarm).containsAll(
                Arrays.asList("Feeder 1 over-current trip", "Phase A over-current", open)));
        alarm.performClick();
        MDMicroGridActivity analysis = Screens.follow(faults, MDMicroGridActivity.class);
        // its telemetry (1245): phase A current 612, zero-sequence 12.3, voltage A 228.1
        assertTrue(Screens.waitFor(() -> listTexts(analysis.recyclerView).containsAll(
                Arrays.asList("612.00", "12.30", "228.10")), 10000));

        // confirm (1224): asked first, then marked with the user
        DistributionPlantTest.findInList(analysis.recyclerView, R.id.detail).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> listTexts(analysis.recyclerView).contains("admin"), 10000));
        assertEquals(analysis.getString(R.string.toast_confirm_message_success), ShadowToast.getTextOfLatestToast());

        // a new visit lists BF1 as confirmed; the recording tab's fault draws its wave (1245 twice)
        SDBCircuitBreakerActivity again = openFaults();
        assertTrue(texts(firstRow(again, 0)).contains(again.getString(R.string.upload_face_data_hint)));
        View recording = firstRow(again, 2);
        assertTrue(texts(recording).contains("Feeder 1 trip recording"));
        recording.performClick();
        MDMicroGridActivity wave = Screens.follow(again, MDMicroGridActivity.class);
        assertTrue(Screens.waitFor(() -> listTexts(wave.recyclerView).containsAll(Arrays.asList("Ua", "Ia", "Ic")), 10000));
        FaultCurveAdapter curve = MDMicroGridActivity.getCurveAdapter(wave);
        assertTrue(Screens.waitFor(() -> wave(curve).equals(Arrays.asList(230f, 228f, 225f, 228f)), 10000));

        // the Ia tab asks 1245 again, alike: its reply is the wave too, and the tab draws its own series
        FaultAnalysisCurveBean shown = FaultCurveAdapter.getCurveBean(curve);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) DistributionPlantTest.findInList(wave.recyclerView, R.id.fault_curve_indicator)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        assertTrue(Screens.waitFor(() -> FaultCurveAdapter.getCurveBean(curve) != shown
                && wave(curve).equals(Arrays.asList(100f, 350f, 612f, 0f)), 10000));
    }

    @Test
    public void recordingWaveTitledAsItsFirstCurve() {
        // the recording tab's fault opens on its Ua wave (1245): titled as the Ua tab titles it, in volts
        SDBCircuitBreakerActivity faults = openFaults();
        firstRow(faults, 2).performClick();
        MDMicroGridActivity wave = Screens.follow(faults, MDMicroGridActivity.class);
        FaultCurveAdapter curve = MDMicroGridActivity.getCurveAdapter(wave);
        assertTrue(Screens.waitFor(() -> listTexts(wave.recyclerView).contains("Ua") && wave(curve).equals(Arrays.asList(230f, 228f, 225f, 228f)), 10000));
        assertTrue(listTexts(wave.recyclerView).contains(wave.getString(R.string.fault_parameter) + "(V)"));
    }

    @Test
    public void refreshWithAnEmptyFirstPageEmptiesTheList() {
        SDBCircuitBreakerActivity faults = openFaults();
        firstRow(faults, 0);
        CircuitBreakerFragment page = (CircuitBreakerFragment) faults.getSupportFragmentManager().getFragments().get(0);
        // the current station becomes S0002, which has no breaker faults, and the list is pulled again
        StationManager.getInstance().saveStation(new StationBean("P001", "S0002", "Harbour PV Roof"));
        new RefreshHandler(page).onRefreshBegin(page.refreshLayout);
        assertTrue(Screens.waitFor(() -> page.recyclerView.getLayoutManager().findViewByPosition(0) == null
                || page.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.messageNameText) == null, 10000));
    }

    private static List<Float> wave(FaultCurveAdapter curve) {
        return FaultCurveAdapter.getChart(curve) == null || FaultCurveAdapter.getChart(curve).getData() == null
                ? new ArrayList<>() : OperationDcRowsTest.ys(FaultCurveAdapter.getChart(curve).getData());
    }
}
