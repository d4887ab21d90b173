/*
 * Stand-in for the Twitter kit's entry class (the kit is not served here): it holds the session
 * manager whose active session the stand-in login button sets.
 */
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterSession;

public class Twitter {
    private static final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
