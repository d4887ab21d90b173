/*
 * Stand-in for the Twitter kit's API client: it hands out the statuses service.
 */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

public class TwitterApiClient {
    private final StatusesService statusesService = new StatusesService();

    public StatusesService getStatusesService() {
        return statusesService;
    }
}
