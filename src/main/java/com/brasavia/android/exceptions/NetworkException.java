package com.brasavia.android.exceptions;

/**
 * A search request that did not get a usable reply: no connection, an empty body or a body that
 * does not parse.
 */
public class NetworkException extends SearchBoxException {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
