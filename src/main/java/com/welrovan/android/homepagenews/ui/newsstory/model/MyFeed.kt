/*
 * Declares MyFeed, an empty class that implements HomeFeed.
 */
package com.welrovan.android.homepagenews.ui.newsstory.model

import com.welrovan.android.homepagenews.model.HomeFeed

class MyFeed : HomeFeed {
}
