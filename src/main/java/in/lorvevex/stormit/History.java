/*
 * Activity that lists stored messages in two sections, drafts labelled Forecasted and posted ones
 * labelled Stormed, and opens a chosen message in StormMessageList. The three lists are created
 * once and shared by reference with HistorySectionAdapter. set_adapter refills them from
 * Database_details on every onResume, then updates the empty-state view and notifies the adapter.
 * all_history holds the draft rows first and the posted rows after them. section_name and
 * section_count hold one entry per non-empty section, in the same order.
 */
package in.lorvevex.stormit;

import adapter.HistorySectionAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import database.Database_details;

import java.util.ArrayList;

import models.Drawable_lib;

public class History extends AppCompatActivity {
    /**
     * The model shares this class's simple name, so it is referred to by its full name,
     * database.History.
     */
    ArrayList<database.History> all_history;
    ArrayList<String> section_name;
    ArrayList<Integer> section_count;
    RecyclerView rv_details;
    HistorySectionAdapter historyAdapter;
    FirebaseAnalytics mFirebaseAnalytics;
    Drawable_lib drawablelib;
    TextView tv_emptystate;
    RelativeLayout rl_empty_state;

    /**
     * onResume runs after onCreate has built the lists and the adapter, and reloading here picks
     * up table changes made while this screen was not in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        set_adapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            drawablelib = new Drawable_lib();
            Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(),
                    R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(upArrow);
            toolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            setSupportActionBar(toolbar);

        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        rv_details = (RecyclerView) findViewById(R.id.rv_details);
        tv_emptystate = (TextView) findViewById(R.id.tv_emptystatus);
        rl_empty_state = (RelativeLayout) findViewById(R.id.rl_emptystate);
        all_history = new ArrayList<>();
        section_name = new ArrayList<>();
        section_count = new ArrayList<>();
        tv_emptystate.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/proximanovalight.otf"), Typeface.NORMAL);

        // Because the adapter holds the very lists that set_adapter clears and refills, a refresh
        // needs only notifyDataSetChanged, not a new adapter.
        historyAdapter = new HistorySectionAdapter(getApplicationContext(), all_history, section_count, section_name);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_details.setLayoutManager(manager);
        rv_details.setAdapter(historyAdapter);
        historyAdapter.SetOnItemClickListener(new HistorySectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(getApplicationContext(), StormMessageList.class);
                i.putExtra("is_history", true);
                // parent_id is a long; it is turned into a string and parsed back to send it as an
                // int extra, and a value outside int range would throw NumberFormatException.
                i.putExtra("parent_id", Integer.parseInt(all_history.get(position).getParent_id() + ""));
                i.putExtra("title", all_history.get(position).getTitle());
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                // Each tap logs a SELECT_CONTENT analytics event with a fixed item name, after the
                // next screen has been started.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "History on item");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        });
    }

    /**
     * Clearing all three lists first keeps repeated onResume calls from adding duplicate rows.
     */
    public void set_adapter() {
        section_name.clear();
        section_count.clear();
        all_history.clear();

        // init runs on every refresh so the table is registered before the queries below.
        Database_details.init(getApplicationContext());

        // Each query runs separately for the size check, the count and the rows, so one section
        // costs three database reads. An empty section adds neither a name nor a count, which
        // keeps the two lists aligned; for example, 2 drafts and 0 posted give section_name
        // ["Forecasted "], section_count [2] and two rows in all_history.
        if (Database_details.getUnTweetAllHistory().size() != 0) {
            section_name.add("Forecasted ");
            section_count.add(Database_details.getUnTweetAllHistory().size());
            all_history.addAll(Database_details.getUnTweetAllHistory());
        }
        if (Database_details.getTweetedAllHistory().size() != 0) {
            section_name.add("Stormed ");
            section_count.add(Database_details.getTweetedAllHistory().size());
            all_history.addAll(Database_details.getTweetedAllHistory());
        }

        show_emptystate();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * The empty-state layout shows only when both sections are empty, and is hidden as soon as
     * either has a row.
     */
    public void show_emptystate() {
        if (all_history.size() == 0) {
            rl_empty_state.setVisibility(View.VISIBLE);
        } else {
            rl_empty_state.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
