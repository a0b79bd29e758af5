package com.brasavia.android.http;

import com.brasavia.android.exceptions.SearchBoxException;

/**
 * Result of one search API call; called on an Executor thread.
 */
public interface ApiListener<T> {

    void onSuccess(T result);

    void onError(SearchBoxException e);
}
