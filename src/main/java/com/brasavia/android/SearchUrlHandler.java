package com.brasavia.android;

/**
 * Lets the host open a search result URL itself instead of the browser.
 */
public interface SearchUrlHandler {

    /**
     * @return true when the host has taken the URL
     */
    boolean canHandleUrl(String url);
}
