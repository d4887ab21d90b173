/*
 * Checks that HistoryAdapter shows one stored History row. It creates a holder under a plain
 * FrameLayout, binds position 0 and reads back the title, date and word-count views.
 */
package adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import database.History;
import in.lorvevex.stormit.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HistoryAdapterTest {
    @Test
    public void bindsTitleDateAndWordCountIntoTheHistoryItem() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<History> rows = new ArrayList<>();
        // The text holds a double space, yet the expected count below is 3, so the empty piece
        // between the two spaces is not counted as a word.
        rows.add(new History(1, 1, "A title", "three  words here", "December 18,2026 | 1:16 PM", "0", "1"));
        HistoryAdapter adapter = new HistoryAdapter(context, rows, new ArrayList<History>());
        assertEquals(1, adapter.getItemCount());

        // The parent is a bare FrameLayout and the view type is 0, enough for the adapter to
        // inflate its row.
        HistoryAdapter.Myviewholder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("A title", ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());
        // Only the part of the stored date before "|" is shown, trailing space included; the time
        // is dropped.
        assertEquals("December 18,2026 ", ((TextView) holder.itemView.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(" | 3 Words", ((TextView) holder.itemView.findViewById(R.id.tv_words)).getText().toString());
    }
}
