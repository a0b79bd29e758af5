package com.brasavia.android.exceptions;

/**
 * A failure of the search box's own calls (a bad reply, a missing backend).
 */
public class SearchBoxException extends Exception {

    public SearchBoxException(String message) {
        super(message);
    }

    public SearchBoxException(Throwable cause) {
        super(cause);
    }
}
