/*
 * Stand-in for the Twitter kit's core: it hands out the one API client.
 */
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore instance = new TwitterCore();
    private final TwitterApiClient apiClient = new TwitterApiClient();

    public static TwitterCore getInstance() {
        return instance;
    }

    public TwitterApiClient getApiClient() {
        return apiClient;
    }
}
