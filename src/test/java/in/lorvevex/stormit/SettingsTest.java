/*
 * Covers Settings from both ends. It opens Settings from compose, switches to the "1/" style and
 * checks that the next storm is posted with "k/ " prefixes. It also opens the FAQ list, checks
 * that its five entries include the 1/N question, then closes each screen.
 */
package in.lorvevex.stormit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import database.History;
import models.Shared_preference_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void theHomeButtonOpensSettingsWhereTheOneSlashStyleNumbersEachPart() {
        StromMessage compose = Robolectric.buildActivity(StromMessage.class).setup().get();
        // On compose, the home item opens Settings rather than going back.
        shadowOf(compose).clickMenuItem(android.R.id.home);
        Intent started = shadowOf(compose).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class, started).setup();
        RadioGroup styles = controller.get().rg_style;
        // With no style saved, 1/N is the checked button.
        assertEquals(R.id.rb_style_total, styles.getCheckedRadioButtonId());

        // Clicking the radio button fires the listener, which saves true at once.
        controller.get().findViewById(R.id.rb_style_count).performClick();
        assertTrue(new Shared_preference_class(compose).getTweetFormat());
        // A new Settings screen reads the saved style back.
        assertEquals(R.id.rb_style_count, Robolectric.buildActivity(Settings.class).setup().get().rg_style.getCheckedRadioButtonId());

        Chains.store("Slash", 1, "one", "two", "three");
        // Opening with is_history false posts the chain straight away in the chosen style.
        Chains.open(1, false);
        // The null means the first part replies to nothing; each later part must reply to the one
        // before.
        List<History> rows = Chains.assertReplyChain(1, null);
        for (int k = 1; k <= 3; k++)
            assertEquals(k + "/ " + rows.get(k - 1).getDes(), Chains.posted(rows.get(k - 1)));

        // The back key finishes Settings.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theFaqEntryOpensFiveQuestionsWithTheirAnswersAndBackClosesIt() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.tv_faq.performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Faq.class.getName(), started.getComponent().getClassName());

        Faq faq = Robolectric.buildActivity(Faq.class, started).setup().get();
        Chains.idle();
        RecyclerView list = faq.rv_details;
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 3 is the fourth entry, the 1/N question.
        TextView question = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_title);
        TextView answer = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_des);
        assertTrue(question.getText().toString().startsWith("What do the ‘1/N’"));
        assertTrue(answer.getText().toString().startsWith("1/N adds a number"));

        // The home item closes the FAQ screen.
        shadowOf(faq).clickMenuItem(android.R.id.home);
        assertTrue(faq.isFinishing());
    }
}
