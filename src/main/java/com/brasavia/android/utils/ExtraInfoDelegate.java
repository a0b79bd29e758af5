/*
 * Contract the host supplies to SearchPreferences for remote config strings, recent app packages,
 * search URLs, placement ids and app-open events.
 */
package com.brasavia.android.utils;

import android.content.Intent;

import java.util.List;

public interface ExtraInfoDelegate {

    String getDefaultSearchUrlFromFirebase();

    String getSearchOpenPopularWordPlacementId();

    boolean getShouldShowBingSponsoredIcon();

    List<String> getRecentApps(int appCount);

    void onAppOpened(Intent intent);

    String getStringRemoteConfig(String key);

    String checkAndGetSerpRedirectionUrl(String url);
}
