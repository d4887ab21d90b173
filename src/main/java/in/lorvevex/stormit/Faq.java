/*
 * Activity that shows a fixed list of question-and-answer pairs in a vertical RecyclerView.
 * onCreate styles the toolbar with a white back arrow. It then builds two parallel lists, titles
 * and descriptions, whose entries match by index, and hands both to FaqAdapter. The home button
 * and the back key both close the screen with the same slide animation.
 */
package in.lorvevex.stormit;

import adapter.FaqAdapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class Faq extends AppCompatActivity {
    RecyclerView rv_details;
    FaqAdapter faqadapter;
    ArrayList<String> title, des;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("FAQ");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and the arrow tinting sits inside this check, so
        // the toolbar keeps its default icon in that case.
        if (actionBar != null) {
            actionBar.setElevation(0.0f);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(),
                    R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            // SRC_ATOP keeps the arrow's shape from its alpha and paints it white so it shows on
            // the toolbar.
            upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(upArrow);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // title and des are parallel lists: the i-th question pairs with the i-th answer, so
        // adding to one list without the other shifts every answer after that point.
        title = new ArrayList<>();
        des = new ArrayList<>();
        title.add("What is Storm It?");
        title.add("Ok… what is a Tweetstorm?");
        title.add("Will my tweetstorms be saved in the app?");
        title.add("What do the ‘1/N’ and ‘1/‘ Storm Style options in Settings mean?");
        title.add("Is a Tweetstorm the best way to share comments that are longer than 140 characters?");
        des.add("Storm it is simple app that allows you to add or collect your ideas / thoughts and share them as a Tweetstorm on Twitter.");
        des.add("The term \"Tweetstorm\" (not Tweet Storm) was coined and made famous by entrepreneur, investor - Marc Andreessen.\u00a0It’s a series of tweets from one person that starts with a number and a slash. Those numbers mean that this is the first Tweet of a longer thought, followed by the second, and sometimes third and fourth." +
                "This series of posts, known as a Tweetstorm, is a way to share thoughts and comments that are too long for the 140 character limit.");
        des.add("Yes when you are in the compose screen, you will see a list icon on the top right. This history listing saves all your drafts under the ‘Forecasted’ section (see what we did there?). All the tweets that have been posted to Twitter already are saved in the ‘Stormed’ section.");
        des.add("1/N adds a number to each tweet and also shows the total number of tweets in the tweetstorm. 1/ is just a number added to each tweet broken into the 140 character limit.");
        des.add("Some share links to external sites to access long form content, some share long content as a screenshot. A tweetstorm helps in the same way to keep the chain of thought in the twitter timeline itself, but be conscious of your readers. Bombarding the timeline with too much content might be irritating for some. You don’t want to be blocked or muted forever do you?");
        rv_details = (RecyclerView) findViewById(R.id.rv_details);
        // The adapter is given the application context and these same list objects, so any later
        // change to the lists has to be followed by an adapter notification before it appears.
        faqadapter = new FaqAdapter(getApplicationContext(), title, des);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        // Vertical orientation stacks each question-and-answer pair below the previous one.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_details.setLayoutManager(manager);
        rv_details.setAdapter(faqadapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the id the action bar gives the up arrow; sending it to
            // onBackPressed makes both ways out share the slide animation.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called straight after super.onBackPressed finishes the activity, so that this
        // left-to-right slide replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
