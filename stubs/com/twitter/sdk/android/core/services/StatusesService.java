/*
 * Small working stand-in for the Twitter statuses service, which is a server that can't be
 * reached here. It keeps the statuses posted in this process, gives each a new id as long as the
 * service's own ids are, and refuses a text over 140 characters or a reply to an id that it does
 * not hold. Callbacks come on the main thread after update returns.
 */
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatusesService {
    private static final int MAX_LENGTH = 140;
    private static final Map<Long, Tweet> statuses = new ConcurrentHashMap<>();
    // Milliseconds shifted left by 22 bits give ids of 19 digits, growing with time.
    private static long lastId = System.currentTimeMillis() << 22;

    public void update(String status, Long inReplyToStatusId, Boolean possiblySensitive,
                       Double latitude, Double longitude, String placeId, Boolean displayCoordinates,
                       Boolean trimUser, String mediaIds, final Callback<Tweet> callback) {
        final TwitterException refusal;
        Tweet tweet = null;
        if (status.length() > MAX_LENGTH) {
            refusal = new TwitterException("Status is over " + MAX_LENGTH + " characters.");
        } else if (inReplyToStatusId != null && !statuses.containsKey(inReplyToStatusId)) {
            refusal = new TwitterException("No status found with id " + inReplyToStatusId + ".");
        } else {
            refusal = null;
            tweet = new Tweet(nextId(), status, inReplyToStatusId);
            statuses.put(tweet.getId(), tweet);
        }
        final Tweet posted = tweet;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refusal != null)
                    callback.failure(refusal);
                else
                    callback.success(new Result<>(posted));
            }
        });
    }

    /** The status posted under this id, or null. */
    public Tweet show(Long id) {
        return statuses.get(id);
    }

    private static synchronized long nextId() {
        return ++lastId;
    }
}
