/*
 * Shows the parts of one stored storm (the history rows under a parent id) in a list and posts
 * them to Twitter as a reply chain. onCreate loads the rows after layout and, when the screen is
 * not opened from history, starts posting at once through send_tweet. send_tweet posts the first
 * part and hands its tweet id to send_tweet_with_status_id, which replies to it part by part and
 * writes each returned id back to the database row and to the list. When the last part finishes,
 * status_change marks every row done and shows either a rating bottom sheet or a success
 * animation. From history, the edit/resume button either reopens the composer or restarts the
 * chain at the first unposted part.
 */
package in.lorvevex.stormit;

import adapter.StormMessageAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;

import database.Database_details;
import database.History;

import java.util.ArrayList;

import models.Shared_preference_class;

public class StormMessageList extends AppCompatActivity {

    Toolbar toolbar;
    Toolbar toolbar_edit;
    FirebaseAnalytics mFirebaseAnalytics;
    String title;
    int parent_id = 0;
    /**
     * Filled from the "is_history" extra; true means the screen was opened from history, so
     * nothing is posted automatically and back navigation stays in the existing task.
     */
    Boolean is_edit =false;
    /**
     * Shared with the adapter by reference, so adding or replacing entries here and then notifying
     * the adapter is what updates the list on screen.
     */
    ArrayList<History> messages;

    StormMessageAdapter message_adapter;
    TextView tv_title;
    TextView tv_edit;
    TextView tv_name;
    RecyclerView rv_details;
    ImageView iv_success;

    // For bottom sheet..
    BottomSheetDialog dialog;

    Shared_preference_class shared;

    /**
     * Rebuilds the action bar from whichever toolbar applies, calling setSupportActionBar each
     * time so the back arrow and title belong to the visible toolbar.
     */
    public void toolbar_change(){
        // The edit toolbar is used only for history entries with no posted part; every other case
        // uses the normal toolbar, titled by that same check.
        if(is_edit && Database_details.not_stromed(parent_id)){
            toolbar.setVisibility(View.GONE);
            toolbar_edit.setVisibility(View.VISIBLE);
            toolbar_edit.setTitle("");
            toolbar_edit.setTitleTextColor(Color.WHITE);

            // To change back button color
            setSupportActionBar(toolbar_edit);
            ActionBar actionBar = getSupportActionBar();
            if(actionBar!=null){
                actionBar.setElevation(0);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);

                Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.abc_ic_ab_back_mtrl_am_alpha);
                // SRC_ATOP keeps the arrow's shape and paints it white; the edit toolbar puts the
                // arrow on the toolbar itself, while the normal branch sets it as the action bar's
                // up indicator.
                upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                toolbar_edit.setNavigationIcon(upArrow);
            }

        }else{
            toolbar.setVisibility(View.VISIBLE);
            toolbar_edit.setVisibility(View.GONE);
            // The title reflects the posting state: "Storming" while the parent still counts as
            // not stormed, "Stormed" once it does.
            if(Database_details.not_stromed(parent_id)){
                toolbar.setTitle("Storming");
            }else{
                toolbar.setTitle("Stormed");
            }
            toolbar.setTitleTextColor(Color.WHITE);

            // To change back button color
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if(actionBar!=null){
                actionBar.setElevation(0);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);

                Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.abc_ic_ab_back_mtrl_am_alpha);
                upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    /**
     * Tick-mark frames for success_img; that method appends five more entries on every call.
     */
    ArrayList<Drawable> drawables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storm_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_edit = (Toolbar) findViewById(R.id.toolbar_edit);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        shared = new Shared_preference_class(getApplicationContext());
        messages = new ArrayList<>();
        Database_details.init(getApplicationContext());
        drawables = new ArrayList<>();

        title =  getIntent().getStringExtra("title");
        // 0 is both the field default and the fallback when the extra is missing, so a launch
        // without "parent_id" queries the database for parent 0.
        parent_id = getIntent().getIntExtra("parent_id",0);
        is_edit = getIntent().getBooleanExtra("is_history",false);

        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_edit = (TextView)findViewById(R.id.tv_edit);
        tv_name = (TextView)findViewById(R.id.tv_name);
        rv_details = (RecyclerView)findViewById(R.id.rv_details);
        iv_success = (ImageView) findViewById(R.id.iv_success);

        tv_title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/din_alternatebold.ttf"),Typeface.NORMAL);
        tv_edit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/din_alternatebold.ttf"),Typeface.NORMAL);
        tv_name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/din_alternatebold.ttf"),Typeface.NORMAL);

        tv_title.setText(title);
        message_adapter = new StormMessageAdapter(getApplicationContext(),messages, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_details.setLayoutManager(manager);
        rv_details.setAdapter(message_adapter);

        // Posting to the RecyclerView runs the load after the view is attached and laid out, so
        // the adapter already exists when the rows arrive and the first tweet starts only after
        // they are in the list.
        rv_details.post(new Runnable() {
            @Override
            public void run() {

                messages.addAll(Database_details.getChildTweetsHistory(parent_id));
                message_adapter.notifyDataSetChanged();
                if(!is_edit){
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Storm it");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    // send_tweet reads messages.get(0), so at least one child row must exist for
                    // this parent before posting starts.
                    send_tweet();
                }
            }
        });

        Log.i("size",""+parent_id);
        // Runs after the intent extras are read, because both toolbar branches depend on is_edit
        // and parent_id.
        toolbar_change();
        if(is_edit){
            // The button label follows the nothing-sent check: "Edit" when it is true, "Resume"
            // otherwise. The click handler uses the same check to pick between editing and
            // resuming.
            if(Database_details.isNothingSent_check(parent_id)){
                tv_edit.setText("Edit");
            }else{
                tv_edit.setText("Resume");
            }
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Storm edit");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checked on every tap rather than using the label, so a storm that gets a part
                // posted while this screen is open goes to resume instead of edit.
                if(Database_details.isNothingSent_check(parent_id)){
                    Intent i = new Intent(getApplicationContext(),StromMessage.class);
                    i.putExtra("parent_id",parent_id);
                    startActivity(i);
                }else{
                    // Disables this button until the first-part failure handler makes it clickable
                    // again.
                    getPartiallySendTweet();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean return_val = true;
        switch(item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed so it gets the same task restart and
            // slide animation as the hardware back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return_val = super.onOptionsItemSelected(item);
                break;
        }
        return return_val;
    }

    // For sending first tweet..
    public void send_tweet(){
        // A single part is posted as written, with no numbering; with several parts the first one
        // is numbered through get_message as part 1 of the total.
        TwitterApiClient twitterApiClient = TwitterCore.getInstance().getApiClient();
        StatusesService statusesService = twitterApiClient.getStatusesService();
        String tweet_text;
        if(messages.size()==1){
            tweet_text = messages.get(0).des;
        }else{
            tweet_text = get_message(messages.get(0).des,1,messages.size());
        }
        statusesService.update(tweet_text, null, null, null, null, null, null, null, null,
                new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        // updatetwitter_status stores the new tweet id on the row and returns the
                        // updated History, which replaces the list entry so the adapter redraws
                        // that row with its new state.
                        History message = Database_details.updatetwitter_status(messages.get(0).getHistory_id(),""+result.data.getId());
                        if(messages.size()!=1){
                            messages.set(0,message);
                            message_adapter.notifyItemChanged(0,null);
                            // The chain continues at 1-based position 2, replying to the tweet
                            // just created; e.g. with three parts, this call posts messages.get(1)
                            // as part 2 of 3.
                            send_tweet_with_status_id(result.data.getId(),2);
                        }else{
                            messages.set(0,message);
                            message_adapter.notifyItemChanged(0,null);
                            status_change();
                        }
                    }

                    @Override
                    public void failure(TwitterException e) {
                        Toast.makeText(getApplicationContext(),"Please try again later  ",Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        // A resume that fails on its first part can be tapped again.
                        tv_edit.setClickable(true);
                    }
                });
    }

    // Sending tweet with Replayer_id..
    public void send_tweet_with_status_id(final Long Replayer_id, final int count){
        Log.i("Replayer_id",""+Replayer_id);
        Log.i("count",""+count);
        TwitterApiClient twitterApiClient = TwitterCore.getInstance().getApiClient();
        StatusesService statusesService = twitterApiClient.getStatusesService();
        statusesService.update(get_message(messages.get(count-1).des,count,messages.size()), Replayer_id, null, null, null, null, null, null, null,
                new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        History message = Database_details.updatetwitter_status(messages.get(count-1).getHistory_id(),""+result.data.getId());
                        Log.i("message_test",""+result.data.getId());
                        // Example with three parts: count 2 posts the second part and recurses
                        // with count 3; count 3 posts the last part and, since 3 is not less than
                        // the size, ends in status_change.
                        if(messages.size()>count){
                            messages.set(count-1,message);
                            message_adapter.notifyItemChanged(count-1,null);
                            send_tweet_with_status_id(result.data.getId(),count+1);
                        }else{
                            messages.set(count-1,message);
                            message_adapter.notifyItemChanged(count-1,null);
                            status_change();
                        }
                    }
                    @Override
                    public void failure(TwitterException e) {
                        Toast.makeText(getApplicationContext(),"Please try again later  ",Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        Log.i("message_test",""+e.getMessage());
                        History message = Database_details.updatetwitter_status(messages.get(count-1).getHistory_id(),String.valueOf(Replayer_id));
                        if(messages.size()>count){
                            messages.set(count-1,message);
                            message_adapter.notifyItemChanged(count-1,null);
                            send_tweet_with_status_id(Replayer_id,count+1);
                        }else{
                            messages.set(count-1,message);
                            message_adapter.notifyItemChanged(count-1,null);
                            status_change();
                        }
                    }
                });
    }

    // For getting message...
    public String get_message(String msg,int count,int total_count){
        String msg_details;
        if(shared.getTweetFormat())
            msg_details = count+"/ "+msg;
        else
            msg_details = msg+" "+count+"/"+total_count;
        return msg_details;
    }

    // For updating status....
    public void status_change(){
        for(int i=0;i<messages.size();i++){
            messages.get(i).setStatus(1);
            messages.get(i).save();
        }
        tv_edit.setVisibility(View.GONE);
        message_adapter.notifyDataSetChanged();
        // Until the user has tapped Rate, every completion whose rating count is a multiple of 3
        // shows the rating sheet instead of the tick; e.g. counts 3 and 6 show the sheet, 4 and 5
        // show the tick.
        if(!shared.getisRating()){
            if(shared.getRatingcount()%3==0){
                bottomSheet();
            }else{
                success_img();
            }
            // The counter is raised after the choice in this branch but before success_img in the
            // rated branch, so success_img picks its frame from the old count here and from the
            // new count there.
            shared.setRatingcount(shared.getRatingcount()+1);
        }else{
            shared.setRatingcount(shared.getRatingcount()+1);
            success_img();
        }
    }

    // Makes success visible..
    public void success_img(){
        // For Success tick mark..
        drawables.add(ContextCompat.getDrawable(getApplicationContext(), R.drawable.success));
        drawables.add(ContextCompat.getDrawable(getApplicationContext(), R.drawable.success1));
        drawables.add(ContextCompat.getDrawable(getApplicationContext(), R.drawable.success2));
        drawables.add(ContextCompat.getDrawable(getApplicationContext(), R.drawable.success3));
        drawables.add(ContextCompat.getDrawable(getApplicationContext(), R.drawable.success4));

        // The frame is picked by the rating count modulo 5; e.g. a count of 7 shows the frame at
        // index 2, which is success2.
        iv_success.setImageDrawable(drawables.get(shared.getRatingcount()%5));
        iv_success.setVisibility(View.VISIBLE);
        iv_success.setAlpha(0f);
        iv_success.animate().alpha(1.0f).setDuration(500).start();
        // The tick fades in over 500 ms, then this delayed step grows it to double size while
        // fading it out over 2 s, leaving the view visible but fully transparent.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                iv_success.animate().scaleX(2.0f).scaleY(2.0f).alpha(0f).setDuration(2000).start();
            }
        }, 500);
    }

    /**
     * Resumes a partly posted storm by finding the first row whose stored status id is one
     * character long and restarting the chain there, replying to the id of the row before it.
     */
    public String getPartiallySendTweet(){
        // Stays unclickable while the chain runs; only a failure on the very first part turns
        // clicking back on.
        tv_edit.setClickable(false);
        String status_id = "";
        for(int i=0;i<messages.size();i++){
            if(messages.get(i).getTwitter_status_id().length()==1){
                // An empty status_id means the match is the first row, so posting restarts from
                // part 1; otherwise, e.g. a match at i = 2 with the second row holding id 222, the
                // call is send_tweet_with_status_id(222, 3).
                if(status_id.length()==0)
                    send_tweet();
                else
                    send_tweet_with_status_id(Long.parseLong(status_id),i+1);
                break;
            }
            // Carries the id of the row just checked so the next matching row can reply to it; if
            // no row matches, nothing is posted and the last row's id is returned.
            status_id = messages.get(i).getTwitter_status_id();
        }
        return status_id;
    }

    // For showing bottom sheet..
    public void bottomSheet(){
        View v_bottom_sheet = getLayoutInflater().inflate(R.layout.v_bottom_sheet,null);

        TextView tv_bs_des = (TextView)v_bottom_sheet.findViewById(R.id.tv_bs_des);
        TextView tv_bs_title = (TextView)v_bottom_sheet.findViewById(R.id.tv_bs_title);
        TextView tv_bs_maybelater = (TextView)v_bottom_sheet.findViewById(R.id.tv_bs_maybelater);
        Button bt_bs_rate = (Button)v_bottom_sheet.findViewById(R.id.bt_bs_rating);

        tv_bs_title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/din_alternatebold.ttf"),Typeface.NORMAL);
        tv_bs_des.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/proximanovalight.otf"),Typeface.NORMAL);
        tv_bs_maybelater.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/proximanovalight.otf"),Typeface.NORMAL);
        bt_bs_rate.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/proximanovalight.otf"),Typeface.NORMAL);

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(v_bottom_sheet);
        dialog.show();

        // Tapping Rate sets the rated flag, so later completions skip this sheet and always show
        // the tick animation.
        bt_bs_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shared.setisRating(true);
                dialog.onBackPressed();
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // Opens the store app through the market URI; if no app handles it, the
                // ActivityNotFoundException is caught and the store web page is opened instead.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Rating");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        });

        tv_bs_maybelater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the sheet without touching the rated flag, so it comes back on a later
                // completion whose count is a multiple of 3.
                dialog.onBackPressed();
            }
        });
    }

    // Back button Handling...
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After an automatic post, back goes to StromMessage in a fresh task with NEW_TASK and
        // CLEAR_TASK, so back cannot return to this screen or the earlier composer; from history
        // it simply pops back.
        if(!is_edit) {
            Intent intent = new Intent(getApplicationContext(), StromMessage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        // Runs in both cases, so the slide-out animation follows either the finish or the plain
        // pop.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
