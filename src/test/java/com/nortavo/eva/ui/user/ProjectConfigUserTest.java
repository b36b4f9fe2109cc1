package com.nortavo.eva.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.data.parse.StationResultParser;
import app.ui.main.home.OperationFragment;
import app.util.ImageLoaderKit;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.main.MainPageActivity;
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
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The user's project list, project property and station property. */
@RunWith(RobolectricTestRunner.class)
public class ProjectConfigUserTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
        // as EApplication.initApp leaves it: the image loader
        new ImageLoaderKit(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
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

    static TextView withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Nothing in the code starts the list: a plain intent, as its own rows start the property screens. */
    static UserProjectListActivity openList() {
        return openList("Harbour Industrial Park");
    }

    static UserProjectListActivity openList(String shown) {
        UserProjectListActivity a = Robolectric.buildActivity(UserProjectListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProjectListActivity.class)).setup().get();
        ExpandableListView list = a.expandableListView.getRefreshableView();
        // the lists show once the spinner ends (1011 answered)
        assertTrue(Screens.waitFor(() -> !a.loadingDialog.isShowing() && texts(list).contains(shown), 10000));
        return a;
    }

    @Test
    public void projectListShowsGroupProjectsAndDeletes() {
        UserProjectListActivity a = openList();
        ExpandableListView list = a.expandableListView.getRefreshableView();
        // the first group is selected: its project with both stations
        assertEquals(3, list.getChildCount());
        assertTrue(texts(list).containsAll(List.of("Harbour Storage Station", "Harbour PV Roof")));
        // a station row shows the station's address in its address field
        assertEquals("8 Quay Street", ((TextView) row(list, "Harbour Storage Station").findViewById(R.id.tv_address_child)).getText().toString());
        row(a.projectListView.getRefreshableView(), "Inland Region").performClick();
        assertTrue(Screens.waitFor(() -> texts(list).contains("Hillside Microgrid"), 10000));
        assertFalse(texts(list).contains("Harbour PV Roof"));

        // delete the station, then the project, each after a confirmation
        withText(row(list, "Hillside Microgrid"), "Delete").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> !texts(list).contains("Hillside Microgrid"), 10000));
        withText(row(list, "Hillside Campus"), "Delete").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> !texts(list).contains("Hillside Campus"), 10000));

        // the server kept both deletes: a new list no longer has them
        a.finish();
        UserProjectListActivity again = openList();
        row(again.projectListView.getRefreshableView(), "Inland Region").performClick();
        // the group is left without projects
        assertTrue(Screens.waitFor(() -> texts(again.expandableListView.getRefreshableView()).isEmpty(), 10000));
    }

    /** The operation tab's "+" popup on the main screen, with the row of that id tapped. */
    static MainPageActivity operationPopup(int rowId) {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> main.fragments2 != null, 10000));
        main.findViewById(R.id.linear_layout_alarm).performClick();
        OperationFragment tab = (OperationFragment) main.fragments2.get(1);
        Screens.waitFor(() -> tab.getView() != null, 5000);
        tab.getView().findViewById(R.id.rl_perform).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(rowId).performClick();
        return main;
    }

    @Test
    public void projectPropertyEditsAndCreatesAndTheListFollows() {
        UserProjectListActivity a = openList();
        ExpandableListView list = a.expandableListView.getRefreshableView();
        // the project row's edit button opens the property screen with FunctionType 10, filled from 1011
        withText(row(list, "Harbour Industrial Park"), "Main menu edit").performClick();
        ProjectPropertyActivity edit = Screens.follow(a, ProjectPropertyActivity.class);
        EditText name = edit.findViewById(R.id.edt_project_name);
        assertTrue(Screens.waitFor(() -> "Harbour Industrial Park".equals(name.getText().toString()), 10000));
        name.setText("Harbour Park East");
        edit.findViewById(R.id.btn_project_save).performClick();
        assertTrue(Screens.waitFor(edit::isFinishing, 10000));
        // the modify event renamed the row in the open list
        assertTrue(Screens.waitFor(() -> texts(list).contains("Harbour Park East"), 5000));

        // A project under a group, from the operation tab's "+" popup (FunctionType 12): area,
        // then a code (the list reloads first, 1011), then its group from the reloaded list
        ProjectPropertyActivity create = Screens.follow(operationPopup(R.id.move), ProjectPropertyActivity.class);
        ((EditText) create.findViewById(R.id.edt_project_name)).setText("Quay Logistics Yard");
        create.findViewById(R.id.tv_project_group).performClick();
        assertEquals(create.getString(R.string.project_ensure_area), ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.tv_project_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        create.findViewById(R.id.tv_project_group).performClick();
        assertTrue(Screens.waitFor(() -> popup() != null && popup().isShowing(), 10000));
        PopupWindow codes = popup();
        // codes are the picked area's postal code, today's date and three digits
        String code = texts(codes.getContentView()).get(3);
        assertTrue(code, code.matches("100010\\d{11}"));
        codes.getContentView().findViewById(R.id.tv_popup_list_confirm).performClick();
        create.findViewById(R.id.tv_group_selection).performClick();
        assertTrue(Screens.waitFor(() -> popup() != codes && popup().isShowing(), 10000));
        row(popup().getContentView().findViewById(R.id.lv_pop_datas), "Coastal Region").performClick();
        popup().getContentView().findViewById(R.id.tv_popup_list_confirm).performClick();
        assertEquals(code, ((TextView) create.findViewById(R.id.tv_project_group)).getText().toString());
        assertEquals("Coastal Region", ((TextView) create.findViewById(R.id.tv_group_selection)).getText().toString());
        create.findViewById(R.id.btn_project_save).performClick();
        assertTrue(Screens.waitFor(create::isFinishing, 10000));
        assertEquals(create.getString(R.string.project_save_Success), ShadowToast.getTextOfLatestToast());
        // the create event reached the open list
        assertTrue(Screens.waitFor(() -> texts(list).contains("Quay Logistics Yard"), 5000));

        // the server kept both: a new list shows the new name, and the new project among Coastal Region's
        a.finish();
        UserProjectListActivity again = openList("Harbour Park East");
        assertTrue(texts(again.expandableListView.getRefreshableView()).contains("Quay Logistics Yard"));
    }

    /** The operation tab's "+" popup: a new group (FunctionType 11), area, then a code from 1016 (AdminAssignSubscriber). */
    @Test
    public void newGroupFromThePopupIsKept() {
        ProjectPropertyActivity create = Screens.follow(operationPopup(R.id.modify_name), ProjectPropertyActivity.class);
        ((EditText) create.findViewById(R.id.edt_project_name)).setText("Delta Region");
        create.findViewById(R.id.tv_project_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        create.findViewById(R.id.tv_project_group).performClick();
        assertTrue(Screens.waitFor(() -> popup() != null && popup().isShowing(), 10000));
        String code = texts(popup().getContentView()).get(3);
        popup().getContentView().findViewById(R.id.tv_popup_list_confirm).performClick();
        assertEquals(code, ((TextView) create.findViewById(R.id.tv_project_group)).getText().toString());
        create.findViewById(R.id.btn_project_save).performClick();
        assertTrue(Screens.waitFor(create::isFinishing, 10000));
        assertEquals(create.getString(R.string.project_save_Success), ShadowToast.getTextOfLatestToast());
        // the server kept it: the list shows the new group
        assertTrue(texts(openList().projectListView.getRefreshableView()).contains("Delta Region"));
    }

    @Test
    public void stationPropertyCreatesAndEditsAndTheListFollows() {
        UserProjectListActivity a = openList();
        ExpandableListView list = a.expandableListView.getRefreshableView();
        // the project row's add-station button (FunctionType 7)
        withText(row(list, "Harbour Industrial Park"), "Add station").performClick();
        StationPropertyActivity create = Screens.follow(a, StationPropertyActivity.class);
        ((EditText) create.findViewById(R.id.projectName)).setText("Harbour Substation");
        ((EditText) create.findViewById(R.id.longitude)).setText("121.49");
        ((EditText) create.findViewById(R.id.latitude)).setText("31.24");
        // the free numbers of the project (1015)
        create.findViewById(R.id.station_id).performClick();
        assertTrue(Screens.waitFor(() -> popup() != null && popup().isShowing(), 10000));
        assertTrue(texts(popup().getContentView()).containsAll(List.of("P00101", "P00102", "P00103")));
        popup().getContentView().findViewById(R.id.tv_popup_list_confirm).performClick();
        assertEquals("P00101", ((TextView) create.findViewById(R.id.station_id)).getText().toString());
        create.findViewById(R.id.save).performClick();
        assertTrue(Screens.waitFor(create::isFinishing, 10000));
        // the create event added it to the open list
        assertTrue(Screens.waitFor(() -> texts(list).contains("Harbour Substation"), 5000));

        // a station row's edit button (FunctionType 8)
        withText(row(list, "Harbour PV Roof"), "Edit").performClick();
        StationPropertyActivity edit = Screens.follow(a, StationPropertyActivity.class);
        EditText name = edit.findViewById(R.id.projectName);
        assertEquals("Harbour PV Roof", name.getText().toString());
        // the station's area, as the tree (1011) hands it on
        assertEquals("Huangpu District", ((EditText) edit.findViewById(R.id.projectArea)).getText().toString());
        name.setText("Harbour PV Canopy");
        // the station's electric type from the data (three-phase); the user picks another in its popup
        TextView type = edit.findViewById(R.id.electric_type);
        assertEquals(edit.getString(R.string.three_electric), type.getText().toString());
        type.performClick();
        String unknown = edit.getString(R.string.unkown_electric);
        assertTrue(Screens.waitFor(() -> texts(popup().getContentView()).contains(unknown), 10000));
        row(popup().getContentView().findViewById(R.id.lv_pop_datas), unknown).performClick();
        popup().getContentView().findViewById(R.id.tv_popup_list_confirm).performClick();
        edit.findViewById(R.id.save).performClick();
        assertTrue(Screens.waitFor(edit::isFinishing, 10000));
        // the modify event renamed it in the open list
        assertTrue(Screens.waitFor(() -> texts(list).contains("Harbour PV Canopy"), 5000));

        // the server kept both
        a.finish();
        UserProjectListActivity again = openList();
        List<String> seen = texts(again.expandableListView.getRefreshableView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Harbour Substation", "P00101", "Harbour PV Canopy")));
        // and the changed electric type: the reopened edit screen shows it
        withText(row(again.expandableListView.getRefreshableView(), "Harbour PV Canopy"), "Edit").performClick();
        TextView kept = Screens.follow(again, StationPropertyActivity.class).findViewById(R.id.electric_type);
        assertEquals(unknown, kept.getText().toString());
    }

    /** A second tap on the number asks for the project's stations (1015) again: the kept list holds that reply once. */
    @Test
    public void stationNumberAskedAgainKeepsOneCopyOfTheStations() {
        UserProjectListActivity a = openList();
        withText(row(a.expandableListView.getRefreshableView(), "Harbour Industrial Park"), "Add station").performClick();
        StationPropertyActivity create = Screens.follow(a, StationPropertyActivity.class);
        create.findViewById(R.id.station_id).performClick();
        assertTrue(Screens.waitFor(() -> popup() != null && popup().isShowing(), 10000));
        List<StationBean> kept = StationResultParser.getInstance().getStations();
        int stations = kept.size();
        popup().getContentView().findViewById(R.id.tv_popup_list_confirm).performClick();
        create.findViewById(R.id.station_id).performClick();
        assertTrue(Screens.waitFor(() -> popup() != null && popup().isShowing(), 10000));
        assertEquals(stations, kept.size());
    }

    /** Save with no number picked fills in the project's next number; the screen stays usable for the save itself. */
    @Test
    public void stationCreateWithGeneratedNumber() {
        UserProjectListActivity a = openList();
        withText(row(a.expandableListView.getRefreshableView(), "Harbour Industrial Park"), "Add station").performClick();
        StationPropertyActivity create = Screens.follow(a, StationPropertyActivity.class);
        ((EditText) create.findViewById(R.id.projectName)).setText("Harbour Depot");
        ((EditText) create.findViewById(R.id.longitude)).setText("-");
        create.findViewById(R.id.save).performClick();
        assertEquals("P00101", ((TextView) create.findViewById(R.id.station_id)).getText().toString());
        assertTrue(create.saveButton.isEnabled());
        assertFalse(create.progressDialog.isShowing());
        // a lone minus sign is no longitude
        create.findViewById(R.id.save).performClick();
        assertFalse(create.isFinishing());
        assertTrue(create.saveButton.isEnabled());
        ((EditText) create.findViewById(R.id.longitude)).setText("121.5");
        create.findViewById(R.id.save).performClick();
        assertTrue(Screens.waitFor(create::isFinishing, 10000));
    }

    /** Opened without a network: the spinner ends with the network message. */
    @Test
    public void projectListOpenedOfflineEndsItsSpinner() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        UserProjectListActivity a = Robolectric.buildActivity(UserProjectListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProjectListActivity.class)).setup().get();
        assertEquals(a.getString(R.string.base_net_isexception), ShadowToast.getTextOfLatestToast());
        assertFalse(a.loadingDialog.isShowing());
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
