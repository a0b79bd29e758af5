/*
 * Gson shape of a poll answer: its "polls" array of results.
 */
package com.welrovan.android.homepagenews.model

import com.google.gson.annotations.SerializedName

data class ElectionPolls(
    @SerializedName("polls") val electionPolls: List<PollResult>
)
