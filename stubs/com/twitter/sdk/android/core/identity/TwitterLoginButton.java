/*
 * Plain stand-in for the Twitter kit's sign-in button (a sign-in service can't be had here): a
 * click signs in one stand-in account, makes it the active session and hands it to the callback.
 * The user name comes from the system property twitter.user (default "stormit_user"); the token
 * and secret are made for each sign-in.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

public class TwitterLoginButton extends Button {
    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper)
            context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    /** The stand-in starts no sign-in screen, so no result comes back to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn() {
        String userName = System.getProperty("twitter.user", "stormit_user");
        TwitterAuthToken token = new TwitterAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        TwitterSession session = new TwitterSession(token, userName.hashCode() & 0x7fffffffL, userName);
        Twitter.getSessionManager().setActiveSession(session);
        if (callback != null)
            callback.success(new Result<>(session));
    }
}
