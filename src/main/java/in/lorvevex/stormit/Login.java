/*
 * Activity that signs the user in through the Twitter SDK login button and, on success, moves to
 * StromMessage. onCreate sets fonts and fade animations on the intro views, then registers a
 * callback on the button. That callback copies the active session's username, OAuth token and
 * token secret into Shared_preference_class and marks the user as logged in. onActivityResult must
 * pass results on to the button, because the SDK login flow returns through it.
 */
package in.lorvevex.stormit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import models.Animations;
import models.CustomTwitterLoginButton;
import models.Shared_preference_class;

public class Login extends AppCompatActivity {
    CustomTwitterLoginButton loginButton;
    TextView tv_yourthoughts, tv_stormed, tv_yeah;
    ImageView iv_yourthoughts, iv_storm1, iv_storm2, iv_storm3;
    Shared_preference_class shared;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        shared = new Shared_preference_class(getApplicationContext());
        // A user who signed in before goes straight to the compose screen.
        if (shared.getIsTwitterLoggedIn()) {
            startActivity(new Intent(getApplicationContext(), StromMessage.class));
            finish();
            return;
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        loginButton = (CustomTwitterLoginButton) findViewById(R.id.twitter_login_button);
        tv_yourthoughts = (TextView) findViewById(R.id.tv_yourthoughts);
        iv_yourthoughts = (ImageView) findViewById(R.id.iv_yourthoughts);
        tv_stormed = (TextView) findViewById(R.id.tv_stormed);
        tv_yeah = (TextView) findViewById(R.id.tv_yeah);
        iv_storm1 = (ImageView) findViewById(R.id.iv_tweetone);
        iv_storm2 = (ImageView) findViewById(R.id.iv_tweettwo);
        iv_storm3 = (ImageView) findViewById(R.id.iv_tweetthree);
        tv_yourthoughts.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/din_alternatebold.ttf"), Typeface.NORMAL);
        tv_stormed.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/din_alternatebold.ttf"), Typeface.NORMAL);
        tv_yeah.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/din_alternatebold.ttf"), Typeface.NORMAL);

        Animations animations = new Animations();
        // The second argument grows by 700 for each view (1000, 1700, 2400, 3100), the same amount
        // as the first argument, so the four views get evenly spaced values in this order.
        iv_storm1.setAnimation(animations.fade_animation(700, 1000));
        iv_storm2.setAnimation(animations.fade_animation(700, 1700));
        iv_storm3.setAnimation(animations.fade_animation(700, 2400));

        tv_yeah.setAnimation(animations.fade_animation(700, 3100));


        assert loginButton != null;

        loginButton.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                Log.i("twitter login", "success");
                Log.i("twitter login", result.data.getUserName());
                Log.i("twitter login", result.data.getUserId() + "");
                // The token and secret are read from the session manager's active session, while
                // the log lines above read from result.data.
                TwitterSession session = Twitter.getSessionManager().getActiveSession();
                TwitterAuthToken authToken = session.getAuthToken();
                String token = authToken.token;
                String secret = authToken.secret;
                shared.setUsername(session.getUserName());
                shared.setOauthToken(token);
                shared.setOauthTokenSecret(secret);
                // The logged-in flag is set only after the name, token and secret have been
                // stored.
                shared.setIsTwitterLoggedIn(true);
                Intent i = new Intent(getApplicationContext(), StromMessage.class);
                startActivity(i);
                // finish removes this screen from the back stack, so pressing Back in StromMessage
                // does not return to login.
                finish();
            }

            @Override
            public void failure(TwitterException exc) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first; the button then gets the same request code, result code and data, and
        // only through it can the success callback above fire.
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result to the Twitter Login Button.
        loginButton.onActivityResult(requestCode, resultCode, data);
    }
}
