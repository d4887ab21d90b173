/*
 * Stand-in for the Twitter kit's status model: one posted status.
 */
package com.twitter.sdk.android.core.models;

public class Tweet {
    public final long id;
    public final String text;
    /** The id of the status this one replies to, or null. */
    public final Long inReplyToStatusId;

    public Tweet(long id, String text, Long inReplyToStatusId) {
        this.id = id;
        this.text = text;
        this.inReplyToStatusId = inReplyToStatusId;
    }

    public long getId() {
        return id;
    }
}
