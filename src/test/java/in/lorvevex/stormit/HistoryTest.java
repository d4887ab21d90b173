/*
 * Checks the History screen reached from compose. It lists draft chains under "Forecasted " and
 * sent chains under "Stormed ", each row showing title, date and part count, and a tap opens that
 * chain in StormMessageList. A second test covers the empty state when nothing is stored.
 */
package in.lorvevex.stormit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import database.Database_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void composeOpensHistoryWhichListsDraftsAndSentChainsUnderTheirHeaders() {
        StromMessage compose = Robolectric.buildActivity(StromMessage.class).setup().get();
        // On the compose screen, the action_settings menu item is the one that opens History.
        shadowOf(compose).clickMenuItem(R.id.action_settings);
        Intent started = shadowOf(compose).getNextStartedActivity();
        assertEquals(History.class.getName(), started.getComponent().getClassName());

        // Chains 1 and 3 stay drafts; chain 5 is marked sent by updateStatus.
        Chains.store("First draft", 1, "a", "b");
        Chains.store("Second draft", 3, "c");
        Chains.store("Sent", 5, "d", "e");
        Database_details.updateStatus(5);
        History history = Robolectric.buildActivity(History.class, started).setup().get();
        Chains.idle();
        assertEquals(View.GONE, history.rl_empty_state.getVisibility());
        RecyclerView list = history.rv_details;
        // There are five rows: two headers plus one per chain, not one per part.
        assertEquals(5, list.getAdapter().getItemCount());
        // Drafts list the later chain first. The count reads "1 Tweet" for one part and "2 Tweets"
        // for two.
        String[][] expected = {{"Forecasted "}, {"Second draft", " | 1 Tweet  "}, {"First draft", " | 2 Tweets  "},
                {"Stormed "}, {"Sent", " | 2 Tweets  "}};
        for (int i = 0; i < expected.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (expected[i].length == 1) {
                assertEquals(expected[i][0], text(row, R.id.tv_header));
            } else {
                assertEquals(expected[i][0], text(row, R.id.tv_title));
                // The stored "December 18,2026 | 1:16 PM" is shown with a space after the comma
                // and without the time.
                assertEquals("December 18, 2026 ", text(row, R.id.tv_date));
                assertEquals(expected[i][1], text(row, R.id.tv_words));
            }
        }

        // Position 4 is the sent chain, below the second header.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(StormMessageList.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("parent_id", 0));
        assertEquals("Sent", opened.getStringExtra("title"));
        // A chain opened from here gets is_history true. StormTest shows such a screen offering
        // Edit or Resume, whereas with false it posts at once.
        assertTrue(opened.getBooleanExtra("is_history", false));
        // The screens log their events through the real Firebase Analytics package.
        assertEquals(FirebaseAnalytics.class, history.mFirebaseAnalytics.getClass());
    }

    @Test
    public void withNothingStoredTheEmptyStateShows() {
        History history = Robolectric.buildActivity(History.class).setup().get();
        // With no rows, the empty-state layout shows and the adapter has no items at all, headers
        // included.
        assertEquals(View.VISIBLE, history.rl_empty_state.getVisibility());
        assertEquals(0, history.rv_details.getAdapter().getItemCount());
    }
}
