/*
 * Callback that receives a connectivity flag, true when connected.
 */
package com.brasavia.android.listener;

public interface NetworkStateListener {

    void onNetworkStateChanged(boolean connected);

}
