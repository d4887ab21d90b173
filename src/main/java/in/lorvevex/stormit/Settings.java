/*
 * Activity where the user picks the storm style, "1/N" ("text 2/5", the default) or "1/"
 * ("2/ text"), stored with Shared_preference_class.setTweetFormat, and opens the FAQ. The home
 * button and the back key both close the screen with the same slide animation.
 */
package in.lorvevex.stormit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import models.Drawable_lib;
import models.Shared_preference_class;

public class Settings extends AppCompatActivity {
    RadioGroup rg_style;
    TextView tv_faq;
    /**
     * Kept as a field so the radio-group listener below can write the chosen style.
     */
    Shared_preference_class shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0f);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(new Drawable_lib().color_change(R.drawable.abc_ic_ab_back_mtrl_am_alpha, "#FFFFFF", getApplicationContext()));
        }
        shared = new Shared_preference_class(getApplicationContext());
        rg_style = (RadioGroup) findViewById(R.id.rg_style);
        tv_faq = (TextView) findViewById(R.id.tv_faq);
        // getTweetFormat is true for the "1/" style and false for "1/N".
        rg_style.check(shared.getTweetFormat() ? R.id.rb_style_count : R.id.rb_style_total);
        // The listener is attached only after the initial check, so restoring the saved style does
        // not fire onCheckedChanged and write it back.
        rg_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_style_count stores false, the "1/N" style. Picking
                // rb_style_count stores true, after which SettingsTest sees parts posted as "1/
                // one", "2/ two".
                shared.setTweetFormat(checkedId == R.id.rb_style_count);
            }
        });
        tv_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity is called on this activity; the application context in the Intent
                // only serves to name the Faq component.
                startActivity(new Intent(getApplicationContext(), Faq.class));
                // Opening the FAQ slides the new screen in from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the white arrow set up above. Routing it to onBackPressed makes
            // both exits share one transition.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closing uses the same slide_in_right/slide_out_left pair as opening the FAQ, while
        // Preview closes with the left/right pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
