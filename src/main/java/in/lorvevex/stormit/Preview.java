/*
 * Activity that lists the chunks of one stored storm as they will be posted, read from
 * Database_details by the "parent_id" extra and titled by the "title" extra. The home button and
 * the back key both close the screen with the same slide animation.
 */
package in.lorvevex.stormit;

import adapter.PreviewAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import database.Database_details;
import database.History;

import java.util.ArrayList;

import models.Drawable_lib;

/**
 * The fields are package-visible; ComposeTest reads rv_details to check the listed chunks.
 */
public class Preview extends AppCompatActivity {
    RecyclerView rv_details;
    PreviewAdapter previewAdapter;
    ArrayList<History> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title extra goes straight to the toolbar; ComposeTest expects the title typed on the
        // compose screen to show here.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, in which case the up-arrow setup is skipped rather
        // than failing.
        if (actionBar != null) {
            actionBar.setElevation(0.0f);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The navigation icon is the back-arrow drawable passed through
            // Drawable_lib.color_change with "#FFFFFF", the same white as the title text.
            toolbar.setNavigationIcon(new Drawable_lib().color_change(R.drawable.abc_ic_ab_back_mtrl_am_alpha, "#FFFFFF", getApplicationContext()));
        }
        Database_details.init(getApplicationContext());
        // A missing parent_id extra reads as 0. The rows are copied into a new list in the order
        // getChildTweetsHistory returns them, which is page order: page 1 "a" comes before page 2
        // "b" in Database_detailsTest.
        messages = new ArrayList<>(Database_details.getChildTweetsHistory(getIntent().getIntExtra("parent_id", 0)));
        rv_details = (RecyclerView) findViewById(R.id.rv_details);
        // The adapter receives the chunk rows plus a second, empty History list.
        previewAdapter = new PreviewAdapter(getApplicationContext(), messages, new ArrayList<History>());
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_details.setLayoutManager(manager);
        rv_details.setAdapter(previewAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home id is the toolbar arrow enabled above. Sending it through onBackPressed
            // gives it the same closing animation as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set right after super.onBackPressed finishes the activity, which is
        // when overridePendingTransition applies to the closing screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
