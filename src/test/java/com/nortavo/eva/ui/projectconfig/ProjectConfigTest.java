/*
 * Exercises the project tree and the configuration screens reached from it: project, remote
 * terminal, gateway, device, cabinet and module. Each test runs under Robolectric against a stub
 * server started afresh for it. Static helpers gather visible text from view trees, find list rows
 * by their text, read the latest dialog or popup, and drive the shared one-field editor. Tests
 * combine them to walk the tree to a node, follow the activity it starts and assert on what is
 * shown. Many checks open a new screen after a change, so they rely on the stub keeping writes for
 * the life of the session, and they wait with timeouts because screens update only after the stub
 * answers.
 */
package com.nortavo.eva.ui.projectconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.data.parse.UserResultCache;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.user.DataModificationActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The project tree and the configuration screens it and its helpers open. */
@RunWith(RobolectricTestRunner.class)
public class ProjectConfigTest {
    /**
     * Started in setUp and stopped in tearDown; every write a test makes lives only in this
     * instance.
     */
    private StubServer server;
    /**
     * Used for string resources and system services, so expected texts follow the app's own
     * resources rather than copied literals.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first, in child order: a view's own non-empty text comes before its children's. A view
     * that is not VISIBLE (INVISIBLE or GONE) adds nothing, and neither do any of its children, so
     * hidden parts of a row never show up. Because the order is fixed, assertEquals on a list
     * reads top to bottom. EditText is a TextView, so typed text is included too.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The list row that shows the text. */
    static View row(ViewGroup list, String text) {
        // Finds the first attached child whose texts contain this exact string (whole-text
        // equality, not substring). Rows scrolled out of a RecyclerView are not children, which is
        // why some tests scroll before a lookup. The failure message lists every visible text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static List<String> dialogTexts() {
        // getLatestDialog is the last dialog shown, so once another dialog appears, this reads
        // that one instead.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static PopupWindow popup() {
        // Null until some popup has been shown, which is why waits test for null before isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the text into the one-field editor the row opened and confirms it. */
    static void edit(Activity from, String text) {
        // The editor is the activity that from started. The finishing assertion means the value
        // was accepted, so a refused value fails here; tests that expect a refusal drive the
        // editor by hand instead.
        DataModificationActivity editor = Screens.follow(from, DataModificationActivity.class);
        ((EditText) editor.findViewById(R.id.txt_data_modify_info)).setText(text);
        editor.findViewById(R.id.btn_data_modify_bar_right).performClick();
        assertTrue(editor.isFinishing());
    }

    /** Nothing in the code starts the tree: a plain intent, as it starts the screens after it. */
    static ProjectManagerActivity openTree() {
        // setup() creates and resumes the tree, which starts its request and its progress spinner.
        ProjectManagerActivity pm = Robolectric.buildActivity(ProjectManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectManagerActivity.class)).setup().get();
        // the tree shows once the spinner ends (1011 answered)
        assertTrue(Screens.waitFor(() -> !pm.progressDialog.isShowing(), 10000));
        // Checked straight after the spinner hides, so the tree must be filled no later than the
        // spinner closes.
        assertTrue(texts(pm.listView.getRefreshableView()).contains("Coastal Region"));
        return pm;
    }

    /** Opens the tree and taps each named row in turn, waiting for the next one to show. */
    static ProjectManagerActivity openTreeAt(String... path) {
        // Names go parent first: each one is waited for because it appears only after its parent's
        // tap loads children.
        ProjectManagerActivity pm = openTree();
        ListView tree = pm.listView.getRefreshableView();
        for (String name : path) {
            assertTrue(Screens.waitFor(() -> texts(tree).contains(name), 5000));
            row(tree, name).performClick();
        }
        return pm;
    }

    /** The tree's add button on a station (level 2) opens its gateways with createType 4. */
    static GatewayManagerActivity openGateways(String project, String station, int count) {
        ProjectManagerActivity pm = openTreeAt("Coastal Region", project, station);
        pm.findViewById(R.id.rl3).performClick();
        GatewayManagerActivity g = Screens.follow(pm, GatewayManagerActivity.class);
        // The wait needs an attached adapter, at least one laid-out row, an item count equal to
        // count and no pending adapter updates. A count of 0 can therefore never pass, and a count
        // the list never reaches times out after 10 s.
        assertTrue(Screens.waitFor(() -> g.recyclerView.getAdapter() != null && g.recyclerView.getChildCount() > 0
                && g.recyclerView.getAdapter().getItemCount() == count && !g.recyclerView.hasPendingAdapterUpdates(), 10000));
        return g;
    }

    static List<String> gatewayNames(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads each attached row's name view in display order.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_device_gateway_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void treeOpensGroupsProjectsAndStations() {
        ProjectManagerActivity pm = openTree();
        ListView tree = pm.listView.getRefreshableView();
        // Before any tap, only the two groups show.
        assertEquals(List.of("Coastal Region", "Inland Region"), texts(tree));
        // add with nothing picked asks for a pick
        pm.findViewById(R.id.rl3).performClick();
        assertTrue(dialogTexts().contains("请选择一个集团或项目!"));
        row(tree, "Coastal Region").performClick();
        assertTrue(Screens.waitFor(() -> texts(tree).contains("Harbour Industrial Park"), 5000));
        row(tree, "Harbour Industrial Park").performClick();
        // Five rows: the region, its project, that project's two stations, then the other group.
        assertTrue(Screens.waitFor(() -> texts(tree).size() == 5, 5000));
        assertEquals(List.of("Coastal Region", "Harbour Industrial Park", "Harbour Storage Station", "Harbour PV Roof",
                "Inland Region"), texts(tree));
        row(tree, "Harbour PV Roof").performClick();
        // The position label is the picked node's name with a leading space.
        assertEquals(" Harbour PV Roof", ((TextView) pm.findViewById(R.id.positionText)).getText().toString());
    }

    @Test
    public void createProjectInGroupWithAreaNumber() {
        ProjectManagerActivity pm = openTreeAt("Inland Region");
        pm.findViewById(R.id.rl3).performClick();
        CreateProjectActivity create = Screens.follow(pm, CreateProjectActivity.class);
        // The title shows which kind of creation screen opened: from a group, a new project.
        assertEquals(app.getString(R.string.new_create_project), ((TextView) create.findViewById(R.id.title)).getText().toString());
        // a name is needed first
        create.findViewById(R.id.save_button).performClick();
        // The name is checked before anything else, and the message is the name label, a space and
        // the can't-be-empty text.
        assertTrue(dialogTexts().contains(app.getString(R.string.data_name) + " " + app.getString(R.string.data_can_not_null)));
        create.findViewById(R.id.station_name_value).performClick();
        edit(create, "Lakeside Depot");
        // the area picker's first district (postal code 100010) gives the first free number (1094)
        create.findViewById(R.id.area_value).performClick();
        // tv_pos confirms the area picker with the entry it starts on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        TextView number = create.findViewById(R.id.project_id_value);
        // The number is filled in only after a server reply, hence the wait.
        assertTrue(Screens.waitFor(() -> "10001001".equals(number.getText().toString()), 10000));
        create.findViewById(R.id.save_button).performClick();
        assertTrue(Screens.waitFor(create::isFinishing, 10000));
        // the tree took the new project under its group, and so does a new tree from the server
        ListView tree = pm.listView.getRefreshableView();
        // After the save, the tree is back to its two collapsed groups, so the group is tapped
        // again to show the new project.
        assertTrue(Screens.waitFor(() -> texts(tree).size() == 2, 5000));
        row(tree, "Inland Region").performClick();
        assertTrue(Screens.waitFor(() -> texts(tree).contains("Lakeside Depot"), 5000));
        // A second tree built from scratch shows that the server stored the project: group
        // children come right after their group, after the existing project.
        ListView again = openTreeAt("Inland Region").listView.getRefreshableView();
        assertTrue(Screens.waitFor(() -> texts(again).equals(
                List.of("Coastal Region", "Inland Region", "Hillside Campus", "Lakeside Depot")), 5000));
    }

    @Test
    public void createRemoteTerminalWithMapCoordinates() {
        // the device's position fix, as the platform location service reports it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // and no geocoding backend on the device
        ShadowGeocoder.setIsPresent(false);

        ProjectManagerActivity pm = openTreeAt("Coastal Region", "Harbour Industrial Park");
        pm.findViewById(R.id.rl3).performClick();
        CreateProjectActivity create = Screens.follow(pm, CreateProjectActivity.class);
        // From a project node, the creation screen is for a remote terminal.
        assertEquals(app.getString(R.string.new_create_remote_terminal), ((TextView) create.findViewById(R.id.title)).getText().toString());
        create.findViewById(R.id.station_name_value).performClick();
        edit(create, "Quay Meter Room");
        // a remote terminal is numbered after its project (1094)
        create.findViewById(R.id.area_value).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        TextView number = create.findViewById(R.id.project_id_value);
        assertTrue(Screens.waitFor(() -> "P00101".equals(number.getText().toString()), 10000));

        // the map centres on the fix; a city the geocoder can't place leaves it there
        create.findViewById(R.id.location_img_icon).performClick();
        LatLngLocationActivity map = Screens.follow(create, LatLngLocationActivity.class);
        // The wait ends once the map's latitude is no longer 0.
        assertTrue(Screens.waitFor(() -> map.geoLat != 0, 5000));
        map.findViewById(R.id.nortavo_city).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> "搜索内容失败!请输入新的地址试试!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The city label keeps its earlier text after the failed lookup.
        assertEquals("北京市", ((TextView) map.findViewById(R.id.nortavo_city)).getText().toString());
        map.findViewById(R.id.nortavo_title_save_area).performClick();
        // Saving closes the map and hands its coordinates back to the creation screen, where they
        // show as decimal text; a tolerance of 1e-6 allows for formatting.
        assertTrue(map.isFinishing());
        TextView lon = create.findViewById(R.id.longitude_value), lat = create.findViewById(R.id.latitude_value);
        assertEquals(121.4737, Double.parseDouble(lon.getText().toString()), 1e-6);
        assertEquals(31.2304, Double.parseDouble(lat.getText().toString()), 1e-6);

        // west of 0 is refused at save
        create.findViewById(R.id.longitude_value).performClick();
        // The editor accepts "-10" (edit asserts that it closed); the range check happens only at
        // save.
        edit(create, "-10");
        create.findViewById(R.id.save_button).performClick();
        assertTrue(dialogTexts().contains("经度的范围为0 ~ 180"));
        create.findViewById(R.id.longitude_value).performClick();
        edit(create, "121.4737");
        create.findViewById(R.id.ll_address).performClick();
        edit(create, "1 Pier Road");
        create.findViewById(R.id.save_button).performClick();
        // With the longitude and address set, the save is accepted and the screen closes.
        assertTrue(Screens.waitFor(create::isFinishing, 10000));
        // a new tree has the station under its project
        ListView tree = openTreeAt("Coastal Region", "Harbour Industrial Park").listView.getRefreshableView();
        // The new station comes after the project's two existing stations and before the next
        // group.
        assertTrue(Screens.waitFor(() -> texts(tree).equals(List.of("Coastal Region", "Harbour Industrial Park",
                "Harbour Storage Station", "Harbour PV Roof", "Quay Meter Room", "Inland Region")), 5000));
    }

    @Test
    public void createGatewayFromTheStationsGateways() {
        // the list is the opened station's, here the session's own
        GatewayManagerActivity g = openGateways("Harbour Industrial Park", "Harbour Storage Station", 2);
        // On this screen layout_back starts gateway creation, as the follow below shows.
        g.findViewById(R.id.layout_back).performClick();
        CreateProjectActivity create = Screens.follow(g, CreateProjectActivity.class);
        assertEquals(app.getString(R.string.new_create_gateway), ((TextView) create.findViewById(R.id.title)).getText().toString());
        create.findViewById(R.id.llDeviceName_layout).performClick();
        edit(create, "Gateway Canopy");
        create.findViewById(R.id.llProductID_layout).performClick();
        // The stored number is W, then the station S0001, then the typed product id padded to
        // three digits: 7 becomes "WS0001007".
        edit(create, "7");
        create.findViewById(R.id.llSerialNumber_layout).performClick();
        edit(create, "SN-0007");
        create.findViewById(R.id.save_button).performClick();
        assertTrue(Screens.waitFor(create::isFinishing, 10000));
        // the new gateway heads the list; its number is W + station + three digits (1028/67)
        assertTrue(Screens.waitFor(() -> g.recyclerView.getAdapter().getItemCount() == 3, 5000));
        assertEquals("Gateway Canopy", gatewayNames(g.recyclerView).get(0));
        assertEquals("WS0001007", g.gatewayBeans.get(0).getDeviceProductID());
        GatewayManagerActivity again = openGateways("Harbour Industrial Park", "Harbour Storage Station", 3);
        // the server kept it (after the two it had)
        assertEquals("Gateway Canopy", again.gatewayBeans.get(2).getDeviceName());
        assertEquals("SN-0007", again.gatewayBeans.get(2).getDeviceSerialNum());
    }

    /** A save the server refuses (the number is taken) goes out again with the same number, not a longer one. */
    @Test
    public void gatewaySavedAgainAfterARefusalKeepsItsNumber() {
        GatewayManagerActivity g = openGateways("Harbour Industrial Park", "Harbour Storage Station", 2);
        CreateProjectActivity create = null;
        // Both passes type product id 7. The first save is accepted and its screen closes. The
        // second gets the same number, the server refuses it and its screen stays open.
        for (String name : List.of("Gateway Canopy", "Gateway Twin")) {
            g.findViewById(R.id.layout_back).performClick();
            create = Screens.follow(g, CreateProjectActivity.class);
            create.findViewById(R.id.llDeviceName_layout).performClick();
            edit(create, name);
            create.findViewById(R.id.llProductID_layout).performClick();
            edit(create, "7");
            create.findViewById(R.id.save_button).performClick();
            // A final copy for the lambda; waiting on the spinner rather than on finishing covers
            // both the accepted and the refused save.
            CreateProjectActivity saving = create;
            assertTrue(Screens.waitFor(() -> !saving.progressDialog.isShowing(), 10000));
        }
        CreateProjectActivity twin = create;
        assertFalse(twin.isFinishing());
        // A second try on the refused screen must still carry "WS0001007"; if the number grew on
        // each try, the last assertion would fail.
        twin.findViewById(R.id.save_button).performClick();
        assertTrue(Screens.waitFor(() -> !twin.progressDialog.isShowing(), 10000));
        assertFalse(twin.isFinishing());
        assertEquals("WS0001007", twin.gatewayBean.getDeviceProductID());
    }

    /** The gateways of a station that is not the session's (S0001) are that station's own (1401). */
    @Test
    public void gatewaysOfAnotherStationAreItsOwn() {
        // This station has one gateway of its own.
        GatewayManagerActivity g = openGateways("Harbour Industrial Park", "Harbour PV Roof", 1);
        assertEquals(List.of("Gateway PV"), gatewayNames(g.recyclerView));
    }

    @Test
    public void gatewaysRenameSubmitSaveAndDelete() {
        GatewayManagerActivity g = openGateways("Harbour Industrial Park", "Harbour Storage Station", 2);
        ViewGroup list = g.recyclerView;
        assertEquals(List.of("Gateway A", "Gateway B"), gatewayNames(list));
        // submit is off until something changes
        assertFalse(row(list, "Gateway B").findViewById(R.id.tv_summit_code).isEnabled());
        row(list, "Gateway B").findViewById(R.id.ll_gateway_name).performClick();
        edit(g, "Gateway South");
        assertTrue(Screens.waitFor(() -> texts(list).contains("Gateway South"), 5000));
        View submit = row(list, "Gateway South").findViewById(R.id.tv_summit_code);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // A successful submit turns the button off again and shows a success dialog.
        assertTrue(Screens.waitFor(() -> !row(list, "Gateway South").findViewById(R.id.tv_summit_code).isEnabled(), 10000));
        assertTrue(dialogTexts().contains(app.getString(R.string.operation_successed)));
        // save takes the production settings over (1072)
        ShadowDialog.getLatestDialog().dismiss();
        row(list, "Gateway A").findViewById(R.id.tv_device_herdstatus_button).performClick();
        assertTrue(Screens.waitFor(() -> dialogTexts().contains(app.getString(R.string.operation_successed)), 10000));
        // delete after a confirmation
        row(list, "Gateway A").findViewById(R.id.tv_device_gateway_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> list.getChildCount() == 1, 10000));
        // the server kept the new name and the delete
        g.finish();
        assertEquals(List.of("Gateway South"),
                gatewayNames(openGateways("Harbour Industrial Park", "Harbour Storage Station", 1).recyclerView));
    }

    @Test
    public void devicesAddSetAndConfigure() {
        GatewayManagerActivity g = openGateways("Harbour Industrial Park", "Harbour Storage Station", 2);
        // The row's toggle opens that gateway's devices; the header shows the gateway name.
        row(g.recyclerView, "Gateway A").findViewById(R.id.ll_bu_toggle).performClick();
        DeviceManagerActivity d = Screens.follow(g, DeviceManagerActivity.class);
        assertEquals("Gateway A", ((TextView) d.findViewById(R.id.tv_head_center)).getText().toString());
        // nothing loads on opening, so nothing keeps the screen waiting
        assertFalse(d.progressDialog.isShowing());
        // configure with no device picked is refused
        d.findViewById(R.id.head_right_layout).performClick();
        assertTrue(dialogTexts().contains(app.getString(R.string.serveErr)));
        // a new device takes the manufacturer "ontech" (7020) and its first model (7014)
        d.findViewById(R.id.linear_setting).performClick();
        // Confirming the add dialog appends one row, and the new device is at index 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        ViewGroup rows = d.recyclerView;
        assertTrue(Screens.waitFor(() -> rows.getChildCount() == 2, 10000));
        View device = rows.getChildAt(1);
        assertEquals("Ontech", ((TextView) device.findViewById(R.id.tv_manufacturer)).getText().toString());
        assertEquals("OT-M100", ((TextView) device.findViewById(R.id.tv_model)).getText().toString());
        // the model picker lists that manufacturer's models
        device.findViewById(R.id.parent_model).performClick();
        // The popup shows only once the model list has loaded.
        assertTrue(Screens.waitFor(() -> popup() != null && popup().isShowing(), 10000));
        assertTrue(texts(popup().getContentView()).containsAll(List.of("OT-M100", "OT-T200")));
        popup().getContentView().findViewById(R.id.tv_popup_list_cancel).performClick();
        // its address, then the report cycle and the infrared delay of the picked device
        device.findViewById(R.id.parent_com_one).performClick();
        // The address edit goes to the device row; the report cycle and infrared delay go to the
        // screen's fields for the picked device.
        edit(d, "1");
        d.findViewById(R.id.linear_auto_report).performClick();
        edit(d, "60");
        d.findViewById(R.id.linear_infrared).performClick();
        edit(d, "5");
        assertEquals("1", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_com_one_address)).getText().toString());
        assertEquals("60", ((TextView) d.findViewById(R.id.autoReport)).getText().toString());
        assertEquals("5", ((TextView) d.findViewById(R.id.infraredDelay)).getText().toString());
        // configure (1028/116): success, then the screen closes
        d.findViewById(R.id.head_right_layout).performClick();
        // The screen closes after the reply, so the success dialog may no longer be the latest
        // one, and every dialog shown is searched.
        assertTrue(Screens.waitFor(d::isFinishing, 10000));
        boolean shown = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown |= texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.message_success));
        }
        assertTrue(shown);
    }

    /** Nothing starts the cabinet screen: built with the extras its code reads. */
    static CabinetConfigActivity openCabinet(int operationType, CabinetBean cabinet) {
        // Tests pass 1 with no cabinet to add one, and 0 with a cabinet to edit or delete it; the
        // bean is put only when given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CabinetConfigActivity.class)
                .putExtra("operationType", operationType);
        if (cabinet != null) {
            intent.putExtra("CabinetBean", cabinet);
        }
        return Robolectric.buildActivity(CabinetConfigActivity.class, intent).setup().get();
    }

    @Test
    public void cabinetAddThenDelete() {
        CabinetConfigActivity add = openCabinet(1, null);
        ListView items = add.refreshListView.getRefreshableView();
        // the station's first gateway (1401) is the cabinet's
        assertTrue(Screens.waitFor(() -> texts(items).contains("G0001"), 10000));
        row(items, "Name").findViewById(R.id.rl_root).performClick();
        edit(add, "Feeder cabinet");
        row(items, "Attribution number(1-99)").findViewById(R.id.rl_root).performClick();
        // The attribution number 5 is shown zero-padded to three digits, "005".
        edit(add, "5");
        // the edits keep the gateway row as loaded
        assertTrue(Screens.waitFor(() -> texts(items).containsAll(List.of("Feeder cabinet", "005", "G0001")), 5000));
        // an attribution mark is needed
        add.findViewById(R.id.tv_save).performClick();
        // A save without an attribution mark is refused with the mark's label and "!".
        assertTrue(dialogTexts().contains(app.getString(R.string.cabinet_belongto) + "!"));
        row(items, "Attribution identification").findViewById(R.id.rl_root).performClick();
        edit(add, "Harbour");
        add.findViewById(R.id.tv_save).performClick();
        assertTrue(Screens.waitFor(add::isFinishing, 10000));
        assertTrue(dialogTexts().contains(app.getString(R.string.message_success)));
        // the save's reply (1028/106) hands back the number it wrote, where the app's result cache reads it
        assertEquals("GG0001005", UserResultCache.getInstance().getResult());

        // the kept cabinet G + gateway + 005 can be deleted once
        CabinetBean saved = new CabinetBean("S0001", "GG0001005", "G0001", "", "", 1, "Feeder cabinet", "");
        // Built by hand with the number the save produced; only the number and name show up in
        // what follows.
        CabinetConfigActivity edit = openCabinet(0, saved);
        edit.findViewById(R.id.tv_delete).performClick();
        assertTrue(dialogTexts().contains(app.getString(R.string.commit_request) + " " + app.getString(R.string.cabinet_next)
                + " [ Feeder cabinet(GG0001005) ] ?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(edit::isFinishing, 10000));
        assertTrue(dialogTexts().contains(app.getString(R.string.operation_successed)));
        // A second delete of the same cabinet gets an error. The dialog texts are joined with no
        // separator, so a message split over several text views still matches, and the screen
        // stays open.
        CabinetConfigActivity again = openCabinet(0, saved);
        again.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> String.join("", dialogTexts()).contains(app.getString(R.string.operation_error)), 10000));
        assertFalse(again.isFinishing());
    }

    /** Nothing starts the module screen: built with the ElectricBean its code reads (feeder FD01, address 1). */
    static ModuleConfigActivity openModule() {
        ElectricBean meter = new ElectricBean("FD01", 1, "Feeder 1", 2, 1);
        return Robolectric.buildActivity(ModuleConfigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModuleConfigActivity.class).putExtra("ElectricBean", meter))
                .setup().get();
    }

    static String value(ViewGroup items, String label) {
        // The second visible text of the row (its value after its label), or "" when the row shows
        // only a label.
        List<String> t = texts(row(items, label));
        return t.size() > 1 ? t.get(1) : "";
    }

    @Test
    public void ratedCurrentOfALoneMinusIsRefused() {
        ModuleConfigActivity m = openModule();
        // Waiting for the loaded value makes sure the settings arrived before the row is tapped.
        assertTrue(Screens.waitFor(() -> "0.0".equals(value(m.recyclerView, "Rated current(A)")), 10000));
        row(m.recyclerView, "Rated current(A)").performClick();
        DataModificationActivity editor = Screens.follow(m, DataModificationActivity.class);
        ((EditText) editor.findViewById(R.id.txt_data_modify_info)).setText("-");
        editor.findViewById(R.id.btn_data_modify_bar_right).performClick();
        assertFalse(editor.isFinishing());
    }

    @Test
    public void moduleSettingsAreKeptAndTheModuleDeleted() {
        ModuleConfigActivity m = openModule();
        ViewGroup items = m.recyclerView;
        // 1222 gives the module's own settings
        assertTrue(Screens.waitFor(() -> "0.0".equals(value(items, "Rated current(A)")), 10000));
        assertEquals("Feeder 1", value(items, "Name"));
        // rated current through the editor: zero is refused there, 100 goes out as attribute 11 (1202)
        row(items, "Rated current(A)").performClick();
        DataModificationActivity editor = Screens.follow(m, DataModificationActivity.class);
        ((EditText) editor.findViewById(R.id.txt_data_modify_info)).setText("0");
        editor.findViewById(R.id.btn_data_modify_bar_right).performClick();
        // Zero is refused in the editor itself, so the same editor then takes "100".
        assertFalse(editor.isFinishing());
        ((EditText) editor.findViewById(R.id.txt_data_modify_info)).setText("100");
        editor.findViewById(R.id.btn_data_modify_bar_right).performClick();
        // The row shows the typed "100", while a fresh load shows the stored value as "100.0".
        assertTrue(Screens.waitFor(() -> "100".equals(value(items, "Rated current(A)")), 10000));
        // user subentries are the station's own names (1073), device subentries the default ones (1074)
        row(items, "User subentry only").performClick();
        assertTrue(Screens.waitFor(() -> popup() != null && popup().isShowing(), 10000));
        assertTrue(texts(popup().getContentView()).containsAll(List.of("Current transformer 100/5", "Current transformer 200/5")));
        // Confirming without a pick takes the first entry, "Current transformer 100/5".
        popup().getContentView().findViewById(R.id.tv_popup_list_confirm).performClick();
        assertTrue(Screens.waitFor(() -> "Current transformer 100/5".equals(value(items, "User subentry only")), 10000));
        row(items, "Equipment subentry only").performClick();
        assertTrue(Screens.waitFor(() -> texts(popup().getContentView()).contains("Lighting"), 10000));
        popup().getContentView().findViewById(R.id.tv_popup_list_confirm).performClick();
        assertTrue(Screens.waitFor(() -> "Lighting".equals(value(items, "Equipment subentry only")), 10000));
        // the device type row offers protocol 2's entries; the picked one goes out as its code (attribute 4: 7)
        assertEquals("Cgs unknown", value(items, "Access device only"));
        row(items, "Access device only").performClick();
        assertTrue(Screens.waitFor(() -> texts(popup().getContentView()).containsAll(
                List.of("Unspecified", "Power remote signal", "Power remote regulation")), 10000));
        // The entry is tapped inside the popup's own list before confirming.
        row(popup().getContentView().findViewById(R.id.lv_pop_datas), "Power remote regulation").performClick();
        popup().getContentView().findViewById(R.id.tv_popup_list_confirm).performClick();
        assertTrue(Screens.waitFor(() -> "Power remote regulation".equals(value(items, "Access device only")), 10000));

        // the server kept them
        m.finish();
        ModuleConfigActivity again = openModule();
        assertTrue(Screens.waitFor(() -> "100.0".equals(value(again.recyclerView, "Rated current(A)")), 10000));
        assertEquals("Current transformer 100/5", value(again.recyclerView, "User subentry only"));
        assertEquals("Lighting", value(again.recyclerView, "Equipment subentry only"));
        // The stored device type is the code 7, while the row shows its label.
        assertEquals(7, again.moduleConfig.getCircumscribedDeviceType());
        assertEquals("Power remote regulation", value(again.recyclerView, "Access device only"));
        // delete (1028/22) after a confirmation; the module is gone for the next opening
        again.findViewById(R.id.button_delete_electric).performClick();
        assertTrue(dialogTexts().contains(app.getString(R.string.are_you_sure_to_delete) + " "
                + app.getString(R.string.simple_sub_metering_number) + " [ Feeder 1 ] ?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(again::isFinishing, 10000));
        // Opening the deleted module brings up a reminder dialog carrying the failure text.
        openModule();
        assertTrue(Screens.waitFor(() -> String.join("", dialogTexts()).startsWith(app.getString(R.string.remind)), 10000));
        assertTrue(String.join("", dialogTexts()).contains(app.getString(R.string.toast_operation_show_fail)));
    }

    /** A lone dot typed as the unloaded power is taken as 0 instead of closing the app. */
    @Test
    public void moduleLoneDotValueIsTakenAsZero() {
        ModuleConfigActivity m = openModule();
        ViewGroup items = m.recyclerView;
        String power = "Unloaded power only(kW)";
        assertTrue(Screens.waitFor(() -> "0.0".equals(value(items, "Rated current(A)")), 10000));
        // Scrolled so the row is laid out; row() sees only attached children.
        m.recyclerView.scrollToPosition(8);
        assertTrue(Screens.waitFor(() -> texts(items).contains(power), 5000));
        row(items, power).performClick();
        edit(m, ".");
        // The row keeps the typed ".", while the model holds 0, compared exactly with a delta of
        // 0.
        assertTrue(Screens.waitFor(() -> ".".equals(value(items, power)), 10000));
        assertEquals(0f, m.moduleConfig.getUnloadedPower(), 0f);
    }

    @Test
    public void moduleConfigSavedWholeOnceRatedCurrentAndCableAreSet() {
        ModuleConfigActivity m = openModule();
        ViewGroup items = m.recyclerView;
        assertTrue(Screens.waitFor(() -> "0.0".equals(value(items, "Rated current(A)")), 10000));
        // the whole-config save (1028/37) is refused while the rated current, then the cable, is 0
        m.findViewById(R.id.button_copy_config).performClick();
        assertTrue(dialogTexts().contains(app.getString(R.string.ct_default_alert) + "!"));
        row(items, "Rated current(A)").performClick();
        edit(m, "100");
        assertTrue(Screens.waitFor(() -> "100".equals(value(items, "Rated current(A)")), 10000));
        m.findViewById(R.id.button_copy_config).performClick();
        assertTrue(dialogTexts().contains(app.getString(R.string.cable_type_default_alert) + "!"));
        // The cable label is built from resources as the spec, then the unit in brackets.
        String cable = app.getString(R.string.cable_specification) + "(" + app.getString(R.string.unit_square_meter) + ")";
        m.recyclerView.scrollToPosition(7);
        assertTrue(Screens.waitFor(() -> texts(items).contains(cable), 5000));
        row(items, cable).performClick();
        edit(m, "16");
        assertTrue(Screens.waitFor(() -> "16".equals(value(items, cable)), 10000));
        m.findViewById(R.id.button_copy_config).performClick();
        assertTrue(Screens.waitFor(m::isFinishing, 10000));
        assertTrue(dialogTexts().contains(app.getString(R.string.config_customer_name_success)));

        // a new screen shows what was saved; once another one has deleted the module (1028/22), its save fails
        ModuleConfigActivity stale = openModule();
        assertTrue(Screens.waitFor(() -> "100.0".equals(value(stale.recyclerView, "Rated current(A)")), 10000));
        stale.recyclerView.scrollToPosition(7);
        assertTrue(Screens.waitFor(() -> texts(stale.recyclerView).contains(cable)
                && "16.0".equals(value(stale.recyclerView, cable)), 5000));
        ModuleConfigActivity other = openModule();
        assertTrue(Screens.waitFor(() -> "100.0".equals(value(other.recyclerView, "Rated current(A)")), 10000));
        other.findViewById(R.id.button_delete_electric).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(other::isFinishing, 10000));
        stale.findViewById(R.id.button_copy_config).performClick();
        assertTrue(Screens.waitFor(() -> String.join("", dialogTexts())
                .contains(app.getString(R.string.config_customer_name_failed)), 10000));
        assertFalse(stale.isFinishing());
    }
}
