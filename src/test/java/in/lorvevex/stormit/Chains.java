package in.lorvevex.stormit;

import android.content.Intent;
import android.os.Looper;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import database.Database_details;
import database.History;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: stored chains, the chain screen, the statuses posted and the main looper. */
class Chains {
    static final StatusesService SERVICE = TwitterCore.getInstance().getApiClient().getStatusesService();
    static final String DATE = "December 18,2026 | 1:16 PM";

    /** Stores one row per part under parent_id firstId, the rows numbered from firstId. */
    static void store(String title, int firstId, String... parts) {
        Database_details.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < parts.length; i++)
            Database_details.addHistory(firstId + i, title, parts[i], DATE, firstId, i + 1);
    }

    /** A text of the given number of five-character words ("w001 w002 ..."). */
    static String words(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= count; i++)
            text.append(i == 1 ? "" : " ").append(String.format("w%03d", i));
        return text.toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static StormMessageList open(int parent_id, boolean is_history) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StormMessageList.class)
                .putExtra("title", "Chain").putExtra("parent_id", parent_id).putExtra("is_history", is_history);
        StormMessageList list = Robolectric.buildActivity(StormMessageList.class, intent).setup().get();
        idle();
        return list;
    }

    /** The chain's rows after checking that each posted part replies to the part before it. */
    static List<History> assertReplyChain(int parent_id, Long firstRepliesTo) {
        List<History> rows = Database_details.getChildTweetsHistory(parent_id);
        Long previous = firstRepliesTo;
        for (History row : rows) {
            Tweet tweet = SERVICE.show(Long.parseLong(row.getTwitter_status_id()));
            assertEquals(19, row.getTwitter_status_id().length());
            assertEquals(previous, tweet.inReplyToStatusId);
            assertEquals(1, row.getStatus());
            previous = tweet.getId();
        }
        return rows;
    }

    static String posted(History row) {
        return SERVICE.show(Long.parseLong(row.getTwitter_status_id())).text;
    }
}
