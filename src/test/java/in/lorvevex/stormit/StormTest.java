/*
 * Covers posting. Storm it on compose starts StormMessageList, which posts the chain's parts as a
 * reply chain through the Twitter statuses service, marks each row sent and may show a rating
 * sheet. Other tests open stored chains with Chains.open to check single parts, a refused reply,
 * the sheet's two buttons and its return, the Edit flow back to compose, and Resume sending only
 * unsent parts.
 */
package in.lorvevex.stormit;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import database.Database_details;
import database.History;
import models.Shared_preference_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StormTest {
    /**
     * These preferences hold the rating count and flag, read before and after sends.
     */
    private final Shared_preference_class shared = new Shared_preference_class(RuntimeEnvironment.getApplication());

    @Test
    public void stormItPostsTheChunksAsAReplyChainNumbered1OfN() {
        StromMessage compose = Robolectric.buildActivity(StromMessage.class).setup().get();
        compose.et_title.setText("Chain");
        compose.et_des.setText(Chains.words(60));
        compose.bt_stormit.performClick();
        Intent started = shadowOf(compose).getNextStartedActivity();
        // The count is set to 1 before the list opens; after the send it is 2 and no sheet shows.
        // In tests that start without setting it, the first send does show the sheet.
        shared.setRatingcount(1);
        StormMessageList list = Robolectric.buildActivity(StormMessageList.class, started).setup().get();
        Chains.idle();

        // The null means the first part is not a reply. assertReplyChain also checks that each id
        // has 19 digits and each status is 1.
        List<History> rows = Chains.assertReplyChain(started.getIntExtra("parent_id", 0), null);
        assertEquals(3, rows.size());
        for (int k = 1; k <= 3; k++)
            assertEquals(rows.get(k - 1).getDes() + " " + k + "/3", Chains.posted(rows.get(k - 1)));
        assertEquals(1, Database_details.getTweetedAllHistory().size());
        // The last row shows its success mark, and so does the screen-wide one.
        assertEquals(View.VISIBLE, list.rv_details.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_success).getVisibility());
        assertEquals(View.VISIBLE, list.iv_success.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, shared.getRatingcount());
    }

    @Test
    public void aSinglePartIsPostedAsIsAndARefusedReplyKeepsThePreviousId() {
        Chains.store("Single", 1, "just one part");
        Chains.open(1, false);
        // A one-part chain goes out with no suffix.
        assertEquals("just one part", Chains.posted(Database_details.getChildTweetsHistory(1).get(0)));

        Chains.store("Broken", 10, "one", "two", "three");
        // The first part is given a 13-digit id, unlike the 19-digit ids real posts receive.
        Database_details.updatetwitter_status(10L, "1234567890123");
        StormMessageList list = Chains.open(10, true);
        // Since one part already has an id, the button reads Resume rather than Edit.
        assertEquals("Resume", list.tv_edit.getText().toString());
        list.tv_edit.performClick();
        Chains.idle();
        // The reply to that id is refused and the toast shows. Afterwards every row holds the
        // earlier id and status 1.
        assertEquals("Please try again later  ", ShadowToast.getTextOfLatestToast());
        for (History row : Database_details.getChildTweetsHistory(10)) {
            assertEquals("1234567890123", row.getTwitter_status_id());
            assertEquals(1, row.getStatus());
        }
    }

    @Test
    public void theRatingSheetComesOnTheFirstSendAndRateOpensTheStore() {
        Chains.store("Rated", 1, "rate me");
        StormMessageList list = Chains.open(1, false);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Rate sets the rating flag, dismisses the sheet and opens the market URI.
        sheet.findViewById(R.id.bt_bs_rating).performClick();
        assertTrue(shared.getisRating());
        assertFalse(sheet.isShowing());
        assertEquals(Uri.parse("market://details?id=in.lorvevex.stormit"), shadowOf(list).getNextStartedActivity().getData());

        // With no store app to answer, the web page opens.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=in.lorvevex.stormit");
        // With activity checking on, startActivity throws for intents nothing resolves. Only the
        // web URI is made resolvable, so the market intent fails and the web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        // bottomSheet() shows the sheet again directly, without a send.
        list.bottomSheet();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_bs_rating).performClick();
        assertEquals(web, shadowOf(list).getNextStartedActivity().getData());
    }

    @Test
    public void maybeLaterClosesTheSheetAndItReturnsEveryThirdSend() {
        Chains.store("Later", 1, "first");
        Chains.open(1, false);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Maybe later dismisses the sheet without setting the rating flag.
        sheet.findViewById(R.id.tv_bs_maybelater).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(shared.getisRating());
        Chains.store("Second", 2, "second");
        Chains.store("Third", 3, "third");
        Chains.open(2, false);
        Chains.open(3, false);
        // Sends two and three show no new sheet.
        assertEquals(sheet, ShadowDialog.getLatestDialog());
        Chains.store("Fourth", 4, "fourth");
        Chains.open(4, false);
        // The fourth send shows a new sheet, so it came on sends one and four.
        assertTrue(ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editReopensTheComposeScreenFromTheDatabaseAndSavingRewritesTheRows() {
        Chains.store("Stored", 20, "first part", "second part");
        StormMessageList list = Chains.open(20, true);
        // Opened from history with nothing sent, the edit toolbar shows and offers Edit.
        assertEquals(View.VISIBLE, list.toolbar_edit.getVisibility());
        assertEquals("Edit", list.tv_edit.getText().toString());
        list.tv_edit.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        // Edit opens compose with the chain's parent_id.
        assertEquals(20, started.getIntExtra("parent_id", 0));

        org.robolectric.android.controller.ActivityController<StromMessage> compose =
                Robolectric.buildActivity(StromMessage.class, started).setup();
        assertEquals("Stored", compose.get().et_title.getText().toString());
        // Compose rebuilds the text by joining the stored parts with a space.
        assertEquals("first part second part", compose.get().et_des.getText().toString());
        compose.get().et_des.setText("rewritten text");
        // Pausing rewrites the chain: the shorter text now fits one row, and the second row is
        // gone.
        compose.pause();
        List<History> rows = Database_details.getChildTweetsHistory(20);
        assertEquals(1, rows.size());
        assertEquals("rewritten text", rows.get(0).getDes());
    }

    @Test
    public void resumeSendsOnlyTheUnsentPartsAsRepliesToTheLastSentId() {
        Chains.store("Partly", 30, "one", "two", "three");
        final long[] sent = new long[1];
        // The first part is posted straight through the service to get a real id. The callback
        // runs on the main looper, hence the idle that follows.
        TwitterCore.getInstance().getApiClient().getStatusesService().update("one 1/3", null, null, null, null, null, null, null, null, new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                sent[0] = result.data.getId();
            }

            @Override
            public void failure(TwitterException exception) {
            }
        });
        Chains.idle();
        // That id is stored on row 30, the first part, so only that part counts as sent.
        Database_details.updatetwitter_status(30L, "" + sent[0]);

        StormMessageList list = Chains.open(30, true);
        assertEquals("Resume", list.tv_edit.getText().toString());
        list.tv_edit.performClick();
        Chains.idle();
        // The first part was posted as no reply; the resumed parts must follow in order, the
        // second replying to sent[0].
        List<History> rows = Chains.assertReplyChain(30, null);
        assertEquals("" + sent[0], rows.get(0).getTwitter_status_id());
        // Resume posted only parts two and three, each with its " k/3" suffix.
        assertEquals("two 2/3", Chains.posted(rows.get(1)));
        assertEquals("three 3/3", Chains.posted(rows.get(2)));
    }
}
