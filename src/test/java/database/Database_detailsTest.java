/*
 * Exercises Database_details on a fixture of three chains: chain 1 is a two-part draft titled "Old
 * draft", chain 3 is a one-part chain marked sent by updateStatus, and chain 4 is a one-part
 * draft. Each test reads lists, runs checks or edits rows on that fixture and asserts what the
 * rows then hold.
 */
package database;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Database_detailsTest {
    private static final String DATE = "December 18,2026 | 1:16 PM";

    @Before
    public void store() {
        Database_details.init(RuntimeEnvironment.getApplication());
        // Arguments run as row id, title, text, date, parent_id and page number, the same order
        // Chains.store uses.
        Database_details.addHistory(1, "Old draft", "a", DATE, 1, 1);
        Database_details.addHistory(2, "Old draft", "b", DATE, 1, 2);
        Database_details.addHistory(3, "Sent", "c", DATE, 3, 1);
        Database_details.addHistory(4, "New draft", "d", DATE, 4, 1);
        Database_details.updateStatus(3);
    }

    @Test
    public void listsGiveOneRowPerChainNewestFirstAndAChainKeepsItsOrder() {
        List<History> drafts = Database_details.getUnTweetAllHistory();
        // Drafts come back as one row per chain, with chain 4 (added last) before chain 1, even
        // though chain 1 has two rows.
        assertEquals(2, drafts.size());
        assertEquals(4, drafts.get(0).getParent_id());
        assertEquals(1, drafts.get(1).getParent_id());
        assertEquals("Sent", Database_details.getTweetedAllHistory().get(0).getTitle());
        assertEquals(1, Database_details.getTweetedAllHistory().size());

        List<History> chain = Database_details.getChildTweetsHistory(1);
        assertEquals("a", chain.get(0).getDes());
        assertEquals("b", chain.get(1).getDes());
        assertEquals("2", chain.get(1).getPage_no());
        assertEquals(2, Database_details.stromed_count(1));
        // get_message joins a chain's texts with one space, so "a" and "b" give "a b". An unknown
        // parent_id still yields a "des" entry, holding an empty text.
        assertEquals("a b", Database_details.get_message(1).get("des"));
        assertEquals("Old draft", Database_details.get_message(1).get("title"));
        assertEquals("", Database_details.get_message(99).get("des"));
    }

    @Test
    public void checksFollowTheTitleTheSentIdsAndTheStatus() {
        // The title check counts matching rows and is case-sensitive: two rows match "Old draft"
        // and none match "old draft".
        assertEquals(2, (int) Database_details.isHistory_check("Old draft"));
        assertEquals(0, (int) Database_details.isHistory_check("old draft"));

        assertTrue(Database_details.isNothingSent_check(1));
        assertTrue(Database_details.not_stromed(1));
        // Row id 2, the second part of chain 1, gets a sent id, and the stored text keeps all 19
        // digits.
        History row = Database_details.updatetwitter_status(2L, "1234567890123456789");
        assertEquals("1234567890123456789", row.getTwitter_status_id());
        assertFalse(Database_details.isNothingSent_check(1));
        // One sent id is enough to end "nothing sent", but chain 1 still counts as not stromed.
        // Only updateStatus, applied to chain 3 in setup, changed that.
        assertTrue(Database_details.not_stromed(1));
        assertFalse(Database_details.not_stromed(3));
    }

    @Test
    public void deletingReplacingAndInitialisingAgainKeepTheOtherRows() {
        // Deleting by parent_id removes both rows of chain 1, leaving chain 4 as the only draft.
        Database_details.deleteRecord(1);
        assertEquals(0, Database_details.getChildTweetsHistory(1).size());
        assertEquals(1, Database_details.getUnTweetAllHistory().size());

        // Adding again with row id 4 replaces that row instead of adding a second one, and its
        // sent id starts over at "0".
        Database_details.addHistory(4, "Replaced", "e", DATE, 4, 1);
        List<History> chain = Database_details.getChildTweetsHistory(4);
        assertEquals(1, chain.size());
        assertEquals("e", chain.get(0).getDes());
        assertEquals("0", chain.get(0).getTwitter_status_id());

        // Calling init a second time keeps the existing rows, so rows 3 and 4 remain after chain 1
        // was deleted.
        Database_details.init(RuntimeEnvironment.getApplication());
        assertEquals(2, Database_details.getAllHistory().size());
    }
}
