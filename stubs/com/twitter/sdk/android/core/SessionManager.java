/*
 * Stand-in for the Twitter kit's session manager: it keeps the one active session.
 */
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }
}
