/*
 * A ViewModel that only holds a SharedPreferences and has no logic.
 */
package com.welrovan.android.homepagenews.ui.newsstory.ui

import androidx.lifecycle.ViewModel
import com.welrovan.android.sidebar.util.SharedPreferences

class NewsStoryMapper(val preferences: SharedPreferences) : ViewModel()
