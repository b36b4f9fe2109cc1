package com.nortavo.eva.ui.workorder.myworkorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import app.config.StationManager;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.user.DataModificationActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.config.AppConstants;
import app.ui.holder.ImageItemHolder;
import app.ui.holder.ProjectViewHolder;
import app.util.MediaFiles;
import app.workorder.callback.FaultDetailRefreshHandler;
import com.google.gson.JsonObject;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.workorder.operationMaintenance.OMWorkOrderActivity;
import com.nortavo.eva.widget.BadgeView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/**
 * Work orders through their screens against the server stand-in's sample data. The detail screens are
 * opened as their opener opens them: a row of the operation and maintenance list (WorkOrderListItemClickListener).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough that every row is laid out
public class WorkOrderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myWorkOrdersShowCountedTabsPagedListAndTypeToggle() {
        // opener: MenuItemClickListener case 7 (OrderType 2)
        WorkOrderActivity a = Robolectric.buildActivity(WorkOrderActivity.class,
                new Intent().putExtra("OrderType", 2)).setup().get();
        // open fault orders of every station admin sees (7219 names no station)
        assertTrue(Screens.waitFor(() -> rows(a).size() == 2, 10000));
        assertEquals(Arrays.asList("Gateway G-3 stays offline", "Meter M-12 misses readings"), rows(a));
        // counts (7220) of station S0001: open 1 (W1008), pending 1 (W1002), approving 0; the last tab shows none
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
                visibilities(all(a.indicatorView, R.id.tv_num)));
        // load more: page 2 is empty, the rows stay
        ((app.workorder.callback.WorkOrderListFragment) visibleFragment(a)).loadMoreListener.onLoadMore();
        assertTrue(Screens.waitFor(() -> "List empty".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(2, rows(a).size());

        a.findViewById(R.id.inspection_tab).performClick(); // the inspection toggle: open and new (not dispatched) ones
        assertTrue(Screens.waitFor(() -> rows(a).equals(Arrays.asList("Monthly inspection", "Roof array inspection")), 10000));
    }

    @Test
    public void myWorkOrderTabsShowTheirCounts() {
        WorkOrderActivity a = Robolectric.buildActivity(WorkOrderActivity.class,
                new Intent().putExtra("OrderType", 2)).setup().get();
        assertTrue(Screens.waitFor(() -> a.pagerAdapter != null, 10000));
        List<String> counts = new ArrayList<>();
        for (View v : all(a.indicatorView, R.id.tv_num)) {
            counts.add(((TextView) v).getText().toString());
        }
        assertEquals(Arrays.asList("1", "1", "", ""), counts); // open 1, pending 1 (7220 of S0001)
    }

    @Test
    public void inspectionOrderItemStatusKeptThenFinished() {
        // opener: a row of the pending tab of the inspection list (OrderType 102)
        WorkOrderDetailActivity d = openInspection();
        assertEquals(Arrays.asList("Fans running", "No alarm on the panel"),
                Arrays.asList(item(d, 1).titleText.getText().toString(), item(d, 2).titleText.getText().toString()));
        badge(d).performClick(); // an item is still "not inspected"
        assertEquals("Not inspected completed all", ShadowToast.getTextOfLatestToast());
        item(d, 2).subtitleText.performClick();
        pickPopupItem("Normal");
        assertTrue(Screens.waitFor(() -> "Success3".equals(ShadowToast.getTextOfLatestToast()), 10000));

        WorkOrderDetailActivity again = openInspection(); // the stand-in kept the item's status (7208)
        assertEquals("Normal", item(again, 2).subtitleText.getText().toString());
        badge(again).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(again::isFinishing, 10000)); // 1202 attribute 102: on to approval
        assertEquals(Arrays.asList("Weekly inspection", "Fire system inspection"), rows(omList(1, 2)));
    }

    @Test
    public void inspectionApprovedByItsApprover() {
        // opener: a row of the review tab of the inspection list (OrderType 103)
        OMWorkOrderActivity om = omList(1, 2); // inspections in review at S0001
        assertEquals(Arrays.asList("Fire system inspection"), rows(om));
        row(om, 0).performClick();
        WorkOrderDetailActivity d = Screens.follow(om, WorkOrderDetailActivity.class);
        assertTrue(Screens.waitFor(() -> "Fire panel".equals(groupTitle(d)), 10000));
        badge(d).performClick(); // admin is the approver of W1007
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(Screens.waitFor(d::isFinishing, 10000)); // 1202 attribute 104
        assertEquals(Arrays.asList("Quarterly inspection", "Fire system inspection"), rows(omList(1, 3)));
    }

    @Test
    public void faultOrderHandledWithItsResult() {
        // opener: a row of the pending tab of the fault list (OrderType 202)
        FaultWODetailActivity d = openFault(1, "PCS #2, PCS #2 reports a DC over-voltage fault"); // W1002, pending
        EditText result = find(d.getWindow().getDecorView(), EditText.class);
        tap(d, result);
        result.setText("Fuse replaced"); // 1202 attribute 110, each edit
        assertEquals("Complete", badge(d).getText().toString());
        tap(d, badge(d));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(d::isFinishing, 10000)); // 1202 attribute 102: on to approval

        FaultWODetailActivity review = openFault(2, "PCS #2, PCS #2 reports a DC over-voltage fault");
        assertTrue(texts(review.getWindow().getDecorView(), new ArrayList<>()).contains("Fuse replaced"));
    }

    @Test
    public void faultOrderSentBackToOpenDropsTheOrderNumberRowOnThePull() throws Exception {
        // opener: a row of the pending tab of the fault list (OrderType 202)
        FaultWODetailActivity d = openFault(1, "PCS #2, PCS #2 reports a DC over-voltage fault"); // W1002, pending
        assertEquals(1, withText(d, d.getString(R.string.work_order_number)).size());
        Method list = StubServer.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        for (JsonObject o : (Iterable<JsonObject>) list.invoke(server, "workOrders")) {
            if ("W1002".equals(o.get("id").getAsString())) {
                o.addProperty("status", "open"); // sent back before it was worked on
            }
        }
        new FaultDetailRefreshHandler(d).onRefreshBegin(d.refreshLayout);
        assertTrue(Screens.waitFor(() -> d.workOrder.orderStatus == 1, 10000)); // the card is bound as an open order
        assertTrue(Screens.waitFor(() -> withText(d, d.getString(R.string.work_order_number)).isEmpty(), 5000));
    }

    @Test
    public void dispatchAnAbnormalItemToAnExecutor() {
        // opener: the recheck button of an abnormal item on a completed inspection (WorkOrderItemClickListener 5)
        WorkOrderDetailActivity d = openFixedInspection(); // W1004: "No leakage" waits for dispatch
        item(d, 2).priceText.performClick();
        DispatchWorkOrderActivity p = Screens.follow(d, DispatchWorkOrderActivity.class);
        assertTrue(Screens.waitFor(() -> withText(p, "admin").size() == 2, 10000)); // person in charge, approver
        withText(p, "admin").get(0).performClick(); // executors of S0001 (2128) in a picker
        assertTrue(Screens.waitFor(() -> shadowOf(p.getApplication()).getLatestPopupWindow() != null, 10000));
        pickPopupItem("Visitor"); // the users who see S0001: Administrator and Visitor
        assertTrue(Screens.waitFor(() -> withText(p, "visitor_!!!_!").size() == 1, 10000)); // shown by user id
        p.findViewById(R.id.confirm_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(p::isFinishing, 10000)); // 7223 for the item of the group

        WorkOrderDetailActivity again = openFixedInspection();
        assertEquals("Abnormal", item(again, 2).subtitleText.getText().toString());
        assertEquals(View.GONE, item(again, 2).priceText.getVisibility());
    }

    @Test
    public void photoPickedCroppedUploadedRecordedThenDeleted() throws Exception {
        // opener: the photo row of a pending inspection's group (WorkOrderItemClickListener -100)
        useFileServer();
        WorkOrderDetailActivity d = openInspection(); // W1006: items, then the group's photo row
        item(d, 3).leftBar.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tas_dialog_library_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(4, pick.requestCode);
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        writePicture(album);
        shadowOf(d).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        ShadowActivity.IntentForResult crop = shadowOf(d).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        writePicture(MediaFiles.getUserOrderPicFile()); // the cropper's output
        shadowOf(d).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // named <order><group>_<free slot>, stored under D<station>/d2<station>/, then recorded (7208)
        assertTrue(Screens.waitFor(() -> "W10061_1.jpg".equals(item(d, 3).nameText.getText().toString()), 10000));
        assertEquals("W10061_1.jpg", get("file/DS0001/d2S0001/"));
        assertEquals("W10061_1.jpg", item(openInspection(), 3).nameText.getText().toString());

        find(item(d, 3).rightBar, ImageView.class).performClick(); // its delete button
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> item(d, 3).nameText.getText().length() == 0, 10000));
        assertEquals("", get("file/DS0001/d2S0001/"));
        assertEquals("", item(openInspection(), 3).nameText.getText().toString());
    }

    @Test
    public void photoCropCancelledUploadsNothing() throws Exception {
        useFileServer();
        WorkOrderDetailActivity d = openInspection(); // W1006, its group's photo row
        item(d, 3).leftBar.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tas_dialog_library_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(d).getNextStartedActivityForResult();
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        writePicture(album);
        shadowOf(d).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        ShadowActivity.IntentForResult crop = shadowOf(d).getNextStartedActivityForResult();
        shadowOf(d).receiveResult(crop.intent, Activity.RESULT_CANCELED, null); // the user backs out of the crop
        Screens.waitFor(() -> false, 2000);
        assertEquals("", item(d, 3).nameText.getText().toString()); // no photo uploaded, none recorded
    }

    @Test
    public void inspectionItemCommentTypedInTheEditorIsKept() {
        // opener: the comment row of a pending inspection's group (ChildActionClickListener, mode 3)
        WorkOrderDetailActivity d = openInspection(); // W1006, its group's comment and photo row
        item(d, 3).rowTwo.performClick();
        DataModificationActivity editor = Screens.follow(d, DataModificationActivity.class);
        ((EditText) editor.findViewById(R.id.txt_data_modify_info)).setText("Filters cleaned");
        editor.findViewById(R.id.btn_data_modify_bar_right).performClick();
        assertTrue(editor.isFinishing());
        // back through CallbackRegistry.lightBackupHandler to the detail, recorded with 7208
        assertTrue(Screens.waitFor(() -> "Filters cleaned".equals(item(d, 3).timeText.getText().toString()), 10000));
        assertEquals("Filters cleaned", item(openInspection(), 3).timeText.getText().toString());
    }

    @Test
    public void faultOrdersRejectedOrApprovedByTheirApprover() {
        // opener: a row of the review tab of the fault list (OrderType 203)
        station("S0002");
        FaultWODetailActivity d = openReview("Combiner box CB-2, Combiner box CB-2 has an open string fuse");
        tap(d, badge(d));
        Dialog approval = ShadowDialog.getLatestDialog();
        approval.findViewById(R.id.direct_btn_layout).performClick(); // the result row opens the choices
        ShadowDialog.getLatestDialog().findViewById(R.id.tas_dialog_camera_photo).performClick();
        assertEquals("Failure not processed", ((TextView) approval.findViewById(R.id.content_text)).getText().toString());
        approval.findViewById(R.id.positive_btn).performClick();
        assertTrue(Screens.waitFor(d::isFinishing, 10000)); // 1202 attribute 104, result 1

        FaultWODetailActivity other = openReview("Inverter INV-1, Inverter INV-1 trips on grid faults"); // as it stands: completed
        tap(other, badge(other));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(Screens.waitFor(other::isFinishing, 10000)); // 1202 attribute 104, result 3

        OMWorkOrderActivity fixed = omList(2, 3); // the completed tab shows each review result
        assertTrue(texts(row(fixed, 0), new ArrayList<>()).contains(" : Normal"));
        List<String> rejected = texts(row(fixed, 1), new ArrayList<>());
        assertTrue(rejected.get(0).startsWith("Combiner box CB-2") && rejected.contains(" : Abnormal undelivered order"));
        assertEquals(View.VISIBLE, row(fixed, 1).findViewById(R.id.approve_button).getVisibility()); // on to dispatch
        assertEquals(View.GONE, row(fixed, 0).findViewById(R.id.approve_button).getVisibility());
    }

    @Test
    public void faultOrderPhotoAddedThenShownZoomed() throws Exception {
        // opener: a row of the pending tab of the fault list (OrderType 202); the photo grid's add button
        useFileServer();
        FaultWODetailActivity d = openFault(1, "PCS #2, PCS #2 reports a DC over-voltage fault"); // W1002
        withText(d, "Photograph").get(0).performClick(); // the photo grid's add button
        ShadowDialog.getLatestDialog().findViewById(R.id.tas_dialog_library_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(d).getNextStartedActivityForResult();
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        writePicture(album);
        shadowOf(d).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        ShadowActivity.IntentForResult crop = shadowOf(d).getNextStartedActivityForResult();
        writePicture(MediaFiles.getUserOrderPicFile());
        shadowOf(d).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(Screens.waitFor(() -> !withText(d, "W1002_1.jpg").isEmpty(), 10000)); // uploaded, recorded (111)

        withText(d, "W1002_1.jpg").get(0).performClick(); // the photo opens zoomed
        assertTrue(Screens.waitFor(() -> d.photoView.getVisibility() == View.VISIBLE, 10000));
        Bitmap shown = ((BitmapDrawable) d.photoView.getDrawable()).getBitmap();
        assertEquals(Arrays.asList(20, 20), Arrays.asList(shown.getWidth(), shown.getHeight()));
    }

    @Test
    public void faultOrderPhotoUploadAnsweredWithAPageNotJson() {
        // the file server answers 200 with a page instead of its JSON: the upload is reported failed
        FaultWODetailActivity d = openFault(1, "PCS #2, PCS #2 reports a DC over-voltage fault"); // W1002
        okhttp3.Response page = new okhttp3.Response.Builder().code(200).message("OK").protocol(okhttp3.Protocol.HTTP_1_1)
                .request(new okhttp3.Request.Builder().url("http://127.0.0.1/upload").build()).build();
        new app.workorder.callback.ImageUploadObserver(d, d.getApplicationContext(), "W1002_1", "W1002_1.jpg")
                .onNext(new com.lzy.okgo.model.Response<>("<html><body>Saved</body></html>", page));
        assertEquals(d.getString(R.string.picture_update_failed) + d.getString(R.string.parse_failed),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newInspectionDispatchedWithItsPollUser() {
        // opener: the dispatch badge of a new inspection (WorkOrderDetailClickListener, action 0, OrderType 100)
        station("S0002");
        OMWorkOrderActivity om = omList(1, 0);
        assertEquals(Arrays.asList("Roof array inspection"), rows(om));
        assertTrue(texts(row(om, 0), new ArrayList<>()).contains("No")); // not dispatched yet
        row(om, 0).performClick();
        WorkOrderDetailActivity d = Screens.follow(om, WorkOrderDetailActivity.class);
        assertTrue(Screens.waitFor(() -> "Roof array".equals(groupTitle(d)), 10000));
        assertEquals("Dispatch", badge(d).getText().toString());
        badge(d).performClick();
        DispatchWorkOrderActivity p = Screens.follow(d, DispatchWorkOrderActivity.class);
        p.findViewById(R.id.id_status_result).performClick(); // the poll user, from the executors (2128)
        assertTrue(Screens.waitFor(() -> shadowOf(p.getApplication()).getLatestPopupWindow() != null, 10000));
        pickPopupItem("Visitor");
        assertTrue(Screens.waitFor(() -> withText(p, "Visitor").size() == 1, 10000)); // shown by name
        p.findViewById(R.id.confirm_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(p::isFinishing, 10000)); // 7202
        assertTrue(d.isFinishing()); // closed through CallbackRegistry.lightBackupHandler

        assertTrue(texts(row(omList(1, 0), 0), new ArrayList<>()).contains("Yes"));
    }

    @Test
    public void faultOrderNotProcessedReassignedFromTheCompletedList() {
        // opener: the dispatch button of a completed fault order judged not processed (ApproveClickListener, -2)
        station("S0002");
        OMWorkOrderActivity om = omList(2, 3);
        assertEquals(Arrays.asList("String S-7, String S-7 gives no current"), rows(om));
        row(om, 0).findViewById(R.id.approve_button).performClick();
        DispatchWorkOrderActivity p = Screens.follow(om, DispatchWorkOrderActivity.class);
        assertEquals(2, withText(p, "admin").size()); // person in charge, approver
        withText(p, "admin").get(0).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(p.getApplication()).getLatestPopupWindow() != null, 10000));
        pickPopupItem("Visitor");
        p.findViewById(R.id.confirm_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(p::isFinishing, 10000)); // 7206

        for (OMWorkOrderActivity list : Arrays.asList(om, omList(2, 3))) { // the open list, then a new visit
            assertTrue(texts(row(list, 0), new ArrayList<>()).contains(" : Abnormal delivered order"));
            assertEquals(View.GONE, row(list, 0).findViewById(R.id.approve_button).getVisibility());
        }
    }

    // ---- helpers ----

    /** The station picker made this station current. */

    static void station(String id) {
        StationBean station = new StationBean();
        station.setStationID(id);
        StationManager.getInstance().saveStation(station);
    }

    /** The row of the review tab of the fault list whose first text is given, opened. */

    static FaultWODetailActivity openReview(String first) {
        OMWorkOrderActivity om = omList(2, 2);
        assertTrue(rows(om).contains(first));
        row(om, rows(om).indexOf(first)).performClick();
        FaultWODetailActivity d = Screens.follow(om, FaultWODetailActivity.class);
        assertTrue(Screens.waitFor(() -> badge(d) != null, 10000));
        return d;
    }

    /** Storage granted, and FileProvider as a new process has it (the resource host is the one Screens stores). */

    void useFileServer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a new process: FileProvider has no roots kept from the folders of an earlier test
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** W1004 from the completed tab of the inspection list, its group opened. */

    static WorkOrderDetailActivity openFixedInspection() {
        OMWorkOrderActivity om = omList(1, 3);
        assertEquals(Arrays.asList("Quarterly inspection"), rows(om));
        row(om, 0).performClick();
        WorkOrderDetailActivity d = Screens.follow(om, WorkOrderDetailActivity.class);
        assertTrue(Screens.waitFor(() -> "Battery room".equals(groupTitle(d)), 10000));
        ((ImageItemHolder) d.recyclerView.findViewHolderForAdapterPosition(0)).container.performClick();
        assertTrue(Screens.waitFor(() -> d.recyclerView.findViewHolderForAdapterPosition(2) != null, 10000));
        return d;
    }

    static List<View> withText(Activity a, String text) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), text, out);
        return out;
    }

    static void collect(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    static void writePicture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A GET from the stand-in's file endpoint. */

    String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.getBaseUrl() + "/publicresource/fileManage/" + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The only fault order of S0001 on a tab of the fault list, opened. */

    static FaultWODetailActivity openFault(int tab, String row) {
        OMWorkOrderActivity om = omList(2, tab);
        assertEquals(Arrays.asList(row), rows(om));
        row(om, 0).performClick();
        FaultWODetailActivity d = Screens.follow(om, FaultWODetailActivity.class);
        assertTrue(Screens.waitFor(() -> badge(d) != null, 10000));
        return d;
    }

    /** W1006 from the pending tab of the inspection list, its one group opened. */

    static WorkOrderDetailActivity openInspection() {
        OMWorkOrderActivity om = omList(1, 1);
        assertEquals(Arrays.asList("Weekly inspection"), rows(om));
        row(om, 0).performClick();
        WorkOrderDetailActivity d = Screens.follow(om, WorkOrderDetailActivity.class);
        assertTrue(Screens.waitFor(() -> "PCS cabinet".equals(groupTitle(d)), 10000));
        assertEquals("Finish", badge(d).getText().toString());
        ((ImageItemHolder) d.recyclerView.findViewHolderForAdapterPosition(0)).container.performClick();
        assertTrue(Screens.waitFor(() -> d.recyclerView.findViewHolderForAdapterPosition(2) != null, 10000));
        return d;
    }

    /** A finger's tap, through the activity's touch dispatch. */

    static void tap(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Screens.waitFor(() -> false, 200);
    }

    static TextView badge(Activity a) {
        return find(a.getWindow().getDecorView(), BadgeView.class);
    }

    static String groupTitle(WorkOrderDetailActivity d) {
        RecyclerView.ViewHolder h = d.recyclerView.findViewHolderForAdapterPosition(0);
        return h == null ? null : ((ImageItemHolder) h).titleText.getText().toString();
    }

    static ProjectViewHolder item(WorkOrderDetailActivity d, int position) {
        return (ProjectViewHolder) d.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static void pickPopupItem(String name) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(mivania.libdialog.R.id.lv_pop_datas);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (texts(item, new ArrayList<>()).contains(name)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in the popup");
    }

    /** The operation and maintenance list (opener: MainItemClickListener actionType = type) on one tab. */

    static OMWorkOrderActivity omList(int type, int tab) {
        OMWorkOrderActivity a = Robolectric.buildActivity(OMWorkOrderActivity.class,
                new Intent().putExtra("OrderType", type)).setup().get();
        assertTrue(Screens.waitFor(() -> a.viewPager.getAdapter() != null, 10000));
        a.viewPager.setCurrentItem(tab, false);
        Screens.waitFor(() -> false, 1500);
        Screens.waitFor(() -> visibleList(a) != null && row(a, 0) != null, 10000); // each list these tests open holds orders
        return a;
    }

    static Fragment visibleFragment(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null && find(f.getView(), RecyclerView.class) != null) {
                return f;
            }
        }
        return null;
    }

    static RecyclerView visibleList(FragmentActivity a) {
        Fragment f = visibleFragment(a);
        return f == null ? null : find(f.getView(), RecyclerView.class);
    }

    /** The first text of each row of the visible list. */

    static List<String> rows(FragmentActivity a) {
        List<String> out = new ArrayList<>();
        RecyclerView list = visibleList(a);
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(a, i);
            List<String> t = row == null ? new ArrayList<>() : texts(row, new ArrayList<>());
            if (!t.isEmpty()) {
                out.add(t.get(0));
            }
        }
        return out;
    }

    static View row(FragmentActivity a, int i) {
        RecyclerView.ViewHolder h = visibleList(a).findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    static List<Integer> visibilities(List<View> views) {
        List<Integer> out = new ArrayList<>();
        for (View v : views) {
            out.add(v.getVisibility());
        }
        return out;
    }

    static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
