/*
 * Stand-in for the Twitter kit's result of a call: the data that the call answered with.
 */
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
