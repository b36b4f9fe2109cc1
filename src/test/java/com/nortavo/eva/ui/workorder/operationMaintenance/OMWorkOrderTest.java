/*
 * Robolectric tests that open OMWorkOrderActivity with an OrderType extra, wait until its visible
 * page shows rows, and then check the row texts, the tab badges and the intent that a row click
 * starts. A second test checks that a load-more call made while offline does not stop the next
 * call from loading. The helpers work as a chain: open waits on rows, rows reads each row through
 * row, row takes its view holder from list, and list finds the visible page's RecyclerView. Each
 * test gets its own server, started before it and stopped after it.
 */
package com.nortavo.eva.ui.workorder.operationMaintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;
import app.workorder.list.WorkOrderListFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Operation and maintenance work orders against the server stand-in's sample data. */
@RunWith(RobolectricTestRunner.class)
public class OMWorkOrderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own session, and tearDown stops it afterwards, so the server's
        // state does not carry from one test to the next.
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void countedTabsListTheStationsOrdersAndARowOpensTheDetailOfItsType() {
        OMWorkOrderActivity inspections = open(1);
        assertEquals(Arrays.asList("Monthly inspection"), rows(inspections)); // open inspections of S0001
        // counts (7220) of S0001: open 1, pending 1, approving 1; the last tab shows none
        List<Integer> badges = new ArrayList<>();
        // all walks the indicator depth first, so the badges come in tree order; the expected list
        // assumes four of them, one per tab.
        for (View v : all(inspections.indicatorView, R.id.tv_badge)) {
            badges.add(v.getVisibility());
        }
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), badges);
        row(inspections, 0).performClick();
        // The click is only recorded, not launched, so the extras are read straight from the
        // intent.
        Intent detail = shadowOf(inspections.getApplication()).getNextStartedActivity();
        assertEquals(WorkOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("W1001", ((WorkOrderBean) detail.getSerializableExtra("WorkOrderBean")).id);
        assertEquals(100, detail.getIntExtra("OrderType", 0)); // first tab, not dispatched yet

        OMWorkOrderActivity faults = open(2);
        assertEquals(Arrays.asList("Meter M-12, Meter M-12 misses readings"), rows(faults));
        row(faults, 0).performClick();
        FaultWODetailActivity fault = Screens.follow(faults, FaultWODetailActivity.class);
        assertEquals(201, fault.orderType);
    }

    @Test
    public void aLoadRefusedOfflineLeavesTheNextLoadFree() {
        OMWorkOrderActivity a = open(1);
        WorkOrderListFragment page = null;
        // A page counts as visible when its user-visible hint is set and its view exists; this
        // loop keeps the last match, while list returns the first.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                page = (WorkOrderListFragment) f;
            }
        }
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(cm);
        // The current network info is kept so it can be restored after the offline call, and the
        // second call then runs with the original connectivity.
        NetworkInfo online = cm.getActiveNetworkInfo();
        net.setActiveNetworkInfo(null);
        page.loadMoreListener.onLoadMore(); // refused: no network
        net.setActiveNetworkInfo(online);
        page.loadMoreListener.onLoadMore(); // page 2 of the open inspections is empty
        // The toast can only come from the second call reaching the empty page 2, which shows that
        // the refused call did not block it.
        assertTrue(Screens.waitFor(() -> a.getString(R.string.toast_already_list_last_item)
                .equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Opened as MainItemClickListener opens it for a home tile's actionType (1 inspection, 2 fault). */
    static OMWorkOrderActivity open(int actionType) {
        OMWorkOrderActivity a = Robolectric.buildActivity(OMWorkOrderActivity.class,
                new Intent().putExtra("OrderType", actionType)).setup().get();
        // Waits up to 10000 for the first page to load, since the rows appear only after the
        // screen is built.
        assertTrue(Screens.waitFor(() -> !rows(a).isEmpty(), 10000));
        return a;
    }

    static RecyclerView list(OMWorkOrderActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                // get(0) requires the page's view tree to hold at least one rv_order view.
                return (RecyclerView) all(f.getView(), R.id.rv_order).get(0);
            }
        }
        // Returns null when no page is visible yet; rows checks for this, so open can keep
        // polling.
        return null;
    }

    static View row(OMWorkOrderActivity a, int i) {
        // The lookup gives null for positions that are not laid out, and rows skips those.
        RecyclerView.ViewHolder h = list(a).findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /** The first text of each row. */
    static List<String> rows(OMWorkOrderActivity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list(a) != null && i < list(a).getAdapter().getItemCount(); i++) {
            View row = row(a, i);
            TextView first = row == null ? null : firstText(row);
            if (first != null) {
                out.add(first.getText().toString());
            }
        }
        return out;
    }

    static TextView firstText(View v) {
        // A hidden subtree is skipped as a whole, so a gone label never counts as a row's first
        // text.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return (TextView) v;
        }
        // Children are searched in order and the first hit wins, so the result is the first
        // non-empty visible TextView in depth-first order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        // Visibility is not checked, so GONE badges are still collected; the badge test relies on
        // this.
        if (v.getId() == id) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }
}
