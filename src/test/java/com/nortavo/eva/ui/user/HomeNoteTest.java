/*
 * Checks the note screen for note types 1, 3 and 7 against a stub server that is started fresh
 * before each test and stopped after it. Each test opens NoteActivity with a noteType extra, waits
 * for rows to appear, and reads them back as the text of their tvContent views. Paging is driven
 * by touch drags on the refreshable list, and the activity's pageIndex field shows which page
 * comes next. The last test feeds an empty reply straight into the list's observer.
 */
package com.nortavo.eva.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Paged notes of types 1, 3 and 7 (2127). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")   // all notes on screen, so the list can be pulled up
public class HomeNoteTest {
    /**
     * Set in setUp and stopped in tearDown, so no test sees another test's server state.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Built with the extras the user tab's MenuItemClickListener (cases 2, 3, 4) passes. */
    private static NoteActivity open(int noteType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("noteType", noteType);
        return Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
    }

    /**
     * Only rows currently laid out as list children are read, which is why the screen is made
     * tall; rows without a tvContent view are skipped.
     */
    private static List<String> notes(NoteActivity notes) {
        ListView list = notes.refreshListView.getRefreshableView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            com.nortavo.eva.widget.MoreTextView text = list.getChildAt(i).findViewById(R.id.tvContent);
            if (text != null) {
                out.add(text.getTextView().getText().toString());
            }
        }
        return out;
    }

    private static String title(NoteActivity notes) {
        return ((android.widget.TextView) notes.findViewById(R.id.title_txt)).getText().toString();
    }

    /** A finger drag on the list by dy pixels (positive: down), then the refresh indicator's end. */
    private static void drag(NoteActivity notes, int dy) {
        View v = notes.refreshListView;
        long t = SystemClock.uptimeMillis();
        // An upward drag starts 20 px above the bottom. For a 700 px list, dy = -300 runs from y
        // 680 to 380; a downward drag starts at y 20.
        int y0 = dy > 0 ? 20 : v.getHeight() - 20;
        // All three events share the down time t and are 100 ms apart; the UP ends the gesture so
        // the pull can act.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y0 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, y0 + dy, 0));
    }

    @Test
    public void notesOfEachTypeArePagedAndReloaded() {
        // sample.json: station S0001 has two check notes (type 1) and one auxiliary note (7); admin has one strategy note (3)
        NoteActivity check = open(1);
        assertTrue(Screens.waitFor(() -> notes(check).size() == 2, 10000));
        Screens.print(check);
        assertEquals(check.getString(R.string.system_warning), title(check));
        assertEquals(Arrays.asList("Transformer room checked, no findings", "Battery rack 1 fan noisy"), notes(check));
        // After page 1 has loaded, pageIndex is 2; the reload below must bring it back to 2, not
        // advance it.
        assertEquals(2, check.pageIndex);

        // pull up: page 2 is empty, nothing is added
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(check, -300);
        assertTrue(Screens.waitFor(() -> check.getString(R.string.loading_finish_info).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(2, notes(check).size());

        // pull down: page 1 again, the list is replaced, not doubled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowToast.reset();
        drag(check, 300);
        // Because the toasts were reset, a count of 0 shows the reload raised no toast, and size 2
        // shows the rows were replaced rather than appended.
        assertTrue(Screens.waitFor(() -> check.pageIndex == 2 && ShadowToast.shownToastCount() == 0 && notes(check).size() == 2, 10000));

        // The check screen stays open; its getString only supplies the expected title texts, since
        // all screens share resources.
        NoteActivity auxiliary = open(7);
        assertTrue(Screens.waitFor(() -> notes(auxiliary).size() == 1, 10000));
        assertEquals("Spare fuses restocked", notes(auxiliary).get(0));
        assertEquals(check.getString(R.string.chat_txt), title(auxiliary));
        NoteActivity strategy = open(3);
        assertTrue(Screens.waitFor(() -> notes(strategy).size() == 1, 10000));
        assertEquals("Shift peak load to valley hours", notes(strategy).get(0));
        assertEquals(check.getString(R.string.message_two), title(strategy));
    }

    @Test
    public void reloadAnsweredWithNoNotesEmptiesTheList() {
        NoteActivity check = open(1);
        assertTrue(Screens.waitFor(() -> notes(check).size() == 2, 10000));
        // pull down, and the server has no notes of the type any more: page 1 comes back empty
        check.pageIndex = 1;
        com.nortavo.eva.entity.json.NoteBeanJson none = new com.nortavo.eva.entity.json.NoteBeanJson();
        none.data = new ArrayList<>();
        // onResult is called on the test thread with no request sent, and idle() then runs
        // whatever it posted to the main looper before the asserts.
        new app.ui.callbacks.NoteListObserver(check, check.getApplicationContext()).onResult(none);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notes(check).size());
        assertEquals(check.getString(R.string.note_list_info), ShadowToast.getTextOfLatestToast());
    }
}
