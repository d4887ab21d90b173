package in.lorvevex.stormit;

import android.os.Looper;

import database.Database_details;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: stored chains and the main looper. */
class Chains {
    static final String DATE = "December 18,2026 | 1:16 PM";

    /** Stores one row per part under parent_id firstId, the rows numbered from firstId. */
    static int store(String title, int firstId, String... parts) {
        Database_details.init(org.robolectric.RuntimeEnvironment.getApplication());
        for (int i = 0; i < parts.length; i++)
            Database_details.addHistory(firstId + i, title, parts[i], DATE, firstId, i + 1);
        return firstId;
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
}
