package com.welrovan.android.worker.engagement

import browserinternal.dkf
import com.welrovan.android.model.EngagementMessage

internal class EngagementMessageMapType : dkf<Map<String, EngagementMessage>>() {}
