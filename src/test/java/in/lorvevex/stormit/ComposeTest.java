/*
 * Drives the compose screen StromMessage by typing into its title and text fields, clicking Storm
 * it or preview, and pausing and resuming. Results are read from the button label, toasts, started
 * intents and Database_details. One test carries the preview intent on into the Preview screen.
 */
package in.lorvevex.stormit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import database.Database_details;
import database.History;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own created,
     * started and resumed compose screen.
     */
    private final ActivityController<StromMessage> controller = Robolectric.buildActivity(StromMessage.class).setup();
    private final StromMessage compose = controller.get();

    @Test
    public void titleFillsFromTheTextAndTheButtonFollowsTheLength() {
        // A short text keeps the button at "Tweet it".
        compose.et_des.setText("storms start with five words");
        assertEquals("Tweet it", compose.bt_stormit.getText().toString());
        // Chains.words(29) is 29 four-character words and 28 spaces, 144 characters in all, so the
        // button turns to "Storm it". words(28) is 139 characters and turns it back.
        compose.et_des.setText(Chains.words(29));
        // The title was filled from the first text (its opening four words, starting with a
        // capital) and is not replaced by the later text.
        assertEquals("Storms start with five", compose.et_title.getText().toString());
        assertEquals(144, compose.et_des.length());
        assertEquals("Storm it", compose.bt_stormit.getText().toString());
        compose.et_des.setText(Chains.words(28));
        assertEquals("Tweet it", compose.bt_stormit.getText().toString());
    }

    @Test
    public void moreThanThreeMentionsEmptyFieldsAndAUsedTitleStopTheSend() {
        // With both fields empty, the send stops with the "adding something" toast.
        compose.bt_stormit.performClick();
        assertEquals("Oops. Let's start by adding something?  ", ShadowToast.getTextOfLatestToast());

        compose.et_title.setText("Mentions");
        // The text is first set with three mentions, then with four. Only the four-mention text is
        // sent, and it is refused with nothing started.
        compose.et_des.setText("hello @one @two @three");
        compose.et_des.setText("hello @one @two @three @four");
        compose.bt_stormit.performClick();
        assertEquals("You can add upto 3 @mentions in a tweet storm.  ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(compose).getNextStartedActivity());

        // Storing a chain titled "Taken" makes that title used, so a new storm under it is
        // refused.
        Chains.store("Taken", 100, "stored before");
        compose.et_title.setText("Taken");
        compose.et_des.setText("a new text");
        compose.bt_stormit.performClick();
        assertEquals("Title already exist  ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(compose).getNextStartedActivity());
    }

    @Test
    public void aUsedTitleKeepsTheEditedStormAndUnstoredTextSurvivesLeaving() {
        Chains.store("Taken", 100, "stored before");
        Chains.store("Mine", 200, "my text");
        // This second compose screen edits stored chain 200, passed as the parent_id extra.
        ActivityController<StromMessage> edit = Robolectric.buildActivity(StromMessage.class,
                new Intent(RuntimeEnvironment.getApplication(), StromMessage.class).putExtra("parent_id", 200)).setup();
        edit.get().et_title.setText("Taken");
        edit.get().bt_stormit.performClick();
        assertEquals("Title already exist  ", ShadowToast.getTextOfLatestToast());
        // After the refused rename, pausing does not overwrite chain 200: its text stays "my text"
        // and the title field shows "Mine" again on resume.
        edit.pause().resume();
        assertEquals("my text", Database_details.get_message(200).get("des"));
        assertEquals("Mine", edit.get().et_title.getText().toString());

        // A title with no text survives pause and resume, and so does text left under a used
        // title.
        compose.et_title.setText("Only a title");
        controller.pause().resume();
        assertEquals("Only a title", compose.et_title.getText().toString());
        compose.et_des.setText("text under a used title");
        compose.et_title.setText("Taken");
        controller.pause().resume();
        assertEquals("text under a used title", compose.et_des.getText().toString());
    }

    @Test
    public void leavingTheScreenStoresADraftOneRowPerChunk() {
        compose.et_title.setText("Draft");
        // words(60) is 299 characters, so at 136 per chunk it needs at least three chunks; the
        // test expects exactly three.
        compose.et_des.setText(Chains.words(60));
        // Pausing the screen stores the unsent text as a draft.
        controller.pause();

        List<History> drafts = Database_details.getUnTweetAllHistory();
        assertEquals(1, drafts.size());
        List<History> rows = Database_details.getChildTweetsHistory((int) drafts.get(0).getParent_id());
        assertEquals(3, rows.size());
        // Joining the chunks with single spaces gives back the whole text, so the split falls only
        // at spaces.
        assertEquals(Chains.words(60), Database_details.get_message((int) drafts.get(0).getParent_id()).get("des"));
        // 136 characters plus a four-character suffix such as " 3/3", the form StormTest posts,
        // makes 140.
        for (History row : rows)
            assertTrue(row.getDes().length() <= 136);
    }

    @Test
    public void previewListsTheChunksInOrderAndNeedsATitle() {
        compose.et_des.setText(Chains.words(60));
        // An empty title blocks the preview with the same toast, even though there is text.
        compose.et_title.setText("");
        compose.iv_preview.performClick();
        assertEquals("Oops. Let's start by adding something?  ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(compose).getNextStartedActivity());

        compose.et_title.setText("Preview me");
        // With a title, preview stores the chunks and opens Preview with their parent_id and the
        // title.
        compose.iv_preview.performClick();
        Intent started = shadowOf(compose).getNextStartedActivity();
        assertEquals(Preview.class.getName(), started.getComponent().getClassName());
        Preview preview = Robolectric.buildActivity(Preview.class, started).setup().get();
        // Idling the main looper lets the RecyclerView lay out, so holders exist for positions 0
        // to 2.
        Chains.idle();
        assertEquals("Preview me", preview.getSupportActionBar().getTitle());
        RecyclerView list = preview.rv_details;
        assertEquals(3, list.getAdapter().getItemCount());
        List<History> rows = Database_details.getChildTweetsHistory(started.getIntExtra("parent_id", 0));
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows.get(i).getDes(), ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
            // tv_success stays hidden for chunks that have not been posted.
            assertEquals(View.GONE, row.findViewById(R.id.tv_success).getVisibility());
        }
        assertTrue(rows.get(0).getDes().startsWith("w001 "));
    }
}
