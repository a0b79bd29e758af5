package com.android.launcher3.allapps.search;

import com.android.launcher3.util.ComponentKey;

import java.util.ArrayList;
import java.util.List;

/** The search bar's contract with the screen that shows app search results. */
public class AllAppsSearchBarController {

    public interface Callbacks {
        void onSearchResult(String query, ArrayList<ComponentKey> apps, List<String> suggestions);

        void clearSearchResult();

        void onQueryChanged(String query);

        boolean onSubmitSearch();

        void onSearchBarFocusChanged(boolean hasFocus);
    }
}
