/*
 * Runs under Robolectric, which supplies Android classes on the JVM, and checks model helpers
 * against fixed inputs and expected outputs: splitting a message into pieces of bounded length,
 * parsing, shifting and formatting dates with twelve-hour clock helpers, and animation factories
 * plus a drawable tint. Each test builds its own objects, so no state is shared.
 */
package models;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

import in.lorvevex.stormit.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    @Test
    public void messageStromSplitsAtWhitespaceAndCutsAnOverlongWord() {
        // With limit 6, "aaa bb" fills exactly 6 characters; adding " cc" would make 9, so a new
        // piece starts.
        assertEquals(Arrays.asList("aaa bb", "cc ddd"), new MessageStrom("aaa bb cc ddd", 6).getMessages());
        // The 11-character word is cut into "toolon" and "gword"; "gword cc" would be 8, so "cc"
        // stands alone.
        assertEquals(Arrays.asList("aa bb", "toolon", "gword", "cc"), new MessageStrom("aa bb toolongword cc", 6).getMessages());
    }

    @Test
    public void dateArithmeticFormatsAndComparisons() {
        Date_and_time_json dates = new Date_and_time_json();
        // Five days back from 2 January crosses into the previous year; false adds the days
        // instead.
        assertEquals("2026-12-28", dates.subtract_date("2027-01-02", "yyyy-MM-dd", 5, true));
        assertEquals("2027-01-07", dates.subtract_date("2027-01-02", "yyyy-MM-dd", 5, false));
        assertEquals("December 18, 2026 ", dates.date_format("December 18,2026 | 1:16 PM", "MMMM dd,yyyy | h:mm aaa", "MMMM dd, yyyy "));
        assertEquals(Calendar.FRIDAY, dates.gat_day("2026-12-18", "yyyy-MM-dd"));
        assertEquals("18/12/2026", dates.date_to_String(dates.String_date("2026-12-18", "yyyy-MM-dd"), "dd/MM/yyyy"));
        // Two-digit twelve-hour clock: hour 0 and hour 12 both show 12, and hour 15 shows 03.
        assertEquals("12", dates.gethour(0));
        assertEquals("03", dates.gethour(15));
        assertEquals("12", dates.gethour(12));
        assertEquals("07", dates.gettime(7));
        assertEquals("am", dates.getAmPm(0));
        assertEquals("pm", dates.getAmPm(12));
        assertEquals("am", dates.getAmPm(11));
        // A far-future date gives true, a past one false, and unparsable text false rather than an
        // exception.
        assertTrue(dates.dateComparition("2999-01-01", "yyyy-MM-dd"));
        assertFalse(dates.dateComparition("2000-01-01", "yyyy-MM-dd"));
        assertFalse(dates.dateComparition("not a date", "yyyy-MM-dd"));
    }

    @Test
    public void animationFactoriesAndTheColourFilter() {
        Animation glow = Animations.glow_animation(0.2f, 1f, 800);
        assertEquals(800, glow.getDuration());
        assertEquals(Animation.INFINITE, glow.getRepeatCount());
        assertEquals(Animation.REVERSE, glow.getRepeatMode());
        assertEquals(Animation.REVERSE, Animations.shrink_animation(1f, 0.5f, 1f, 0.5f).getRepeatMode());
        assertTrue(Animations.slide_animation(0, 10, 0, 0, 300).getFillAfter());
        Animation star = Animations.star_animation(0, 10, 0, 0, 300, 50, 0);
        assertEquals(Animation.RESTART, star.getRepeatMode());
        assertEquals(50, star.getStartOffset());
        // Duration comes first and the start delay second: 700 and 1700.
        Animation fade = new Animations().fade_animation(700, 1700);
        assertEquals(700, fade.getDuration());
        assertEquals(1700, fade.getStartOffset());
        assertEquals(0, fade.getRepeatCount());

        Drawable tinted = new Drawable_lib().color_change(R.drawable.success, "#FFFFFF", RuntimeEnvironment.getApplication());
        assertEquals(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP), tinted.getColorFilter());
    }
}
