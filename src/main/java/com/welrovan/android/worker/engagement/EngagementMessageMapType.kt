/*
 * Gives Gson the generic type of a string-keyed map of EngagementMessage.
 */
package com.welrovan.android.worker.engagement

import com.google.gson.reflect.TypeToken
import com.welrovan.android.model.EngagementMessage

internal class EngagementMessageMapType : TypeToken<Map<String, EngagementMessage>>() {}
