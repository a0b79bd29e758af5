package com.welrovan.android.analytics

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.room.Room
import com.google.firebase.analytics.FirebaseAnalytics
import com.welrovan.android.App
import com.welrovan.android.analytics.db.AnalyticsEventEntity
import com.welrovan.android.analytics.db.EventDatabase
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.util.ServerUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The analytics sink: each event is logged to Firebase Analytics and stored as an event URL in
 * the event database, from which it is sent to the analytics server, oldest first. A stored event
 * is deleted once the server accepts it or refuses it (4xx), and kept for the next flush when the send fails, until
 * [MAX_ATTEMPTS] sends have failed.
 */
object CustomAnalyticsSdk {
    private const val MAX_ATTEMPTS = 5
    private const val BATCH = 50

    /** One id for the life of the process, sent with every event. */
    @JvmStatic
    val sessionId: String = UUID.randomUUID().toString()

    // Store and network work run one at a time, off the caller's thread.
    private val executor = Executors.newSingleThreadExecutor()
    private val client by lazy { OkHttpClient() }
    private var database: EventDatabase? = null
    private var databaseContext: Context? = null

    /** The event store of the running application. */
    @Synchronized
    private fun database(): EventDatabase {
        val context = App.getContext()
        if (context !== databaseContext) {
            database = Room.databaseBuilder(context, EventDatabase::class.java, "analytics_events")
                .addMigrations(EventDatabase.MIGRATION_2_3, EventDatabase.MIGRATION_3_4)
                .build()
            databaseContext = context
        }
        return database!!
    }

    @JvmStatic
    fun push(event: CustomAnalyticsEvent) {
        FirebaseAnalytics.getInstance(App.getContext()).logEvent(event.name, toBundle(event))
        // the server is resolved now, so the event goes where the setting pointed when it happened
        val pixel = ServerUrl.of(buildEventUrl(event))
        val store = database()
        executor.execute {
            store.eventDao().insert(AnalyticsEventEntity(pixel = pixel))
            send(store)
        }
    }

    @JvmStatic
    fun track(event: CustomAnalyticsEvent) = push(event)

    @JvmStatic
    fun logEvent(event: CustomAnalyticsEvent) = push(event)

    @JvmStatic
    fun sendEvent(event: CustomAnalyticsEvent) = push(event)

    @JvmStatic
    fun log(event: CustomAnalyticsEvent) = push(event)

    @JvmStatic
    fun log(name: String, label: String?) = push(CustomAnalyticsEvent(name).addProperty("event_label", label))

    @JvmStatic
    fun logSearch(query: String?, input: String?, engine: String?, source: String?, sessionId: String?, providerName: String?) =
        push(
            CustomAnalyticsEvent("search").addProperty("query", query).addProperty("input", input)
                .addProperty("engine", engine).addProperty("eventsrc", source)
                .addProperty("session_id", sessionId).addProperty("provider", providerName)
        )

    @JvmStatic
    fun logSearch(query: String?, position: Int, input: String?, searchSrc: String?, source: String?, typeTag: String?) =
        push(
            CustomAnalyticsEvent("search").addProperty("query", query).addProperty("click_pos", position)
                .addProperty("input", input).addProperty("search_src", searchSrc)
                .addProperty("eventsrc", source).addProperty("type_tag", typeTag)
        )

    @JvmStatic
    fun sessionId(context: Context): String = sessionId

    /** Tells the server that the partner values (affiliate, spectrum, app id) have changed. */
    @JvmStatic
    fun firePartnerInfoChange() = push(CustomAnalyticsEvent("partner_info_change"))

    /** Sends the stored events now. */
    @JvmStatic
    fun flush() {
        val store = database()
        executor.execute { send(store) }
    }

    /** The event as a URL on the analytics server, with the partner values and its properties. */
    @JvmStatic
    fun buildEventUrl(event: CustomAnalyticsEvent): String {
        val builder = Uri.parse(Utils.analyticsBaseUrl).buildUpon().appendPath(event.name)
            .appendQueryParameter("appid", Utils.appId)
            .appendQueryParameter("sun", Utils.affiliateId)
            .appendQueryParameter("spectrum", Utils.spectrumText)
            .appendQueryParameter("session_id", sessionId)
            .appendQueryParameter("ts", System.currentTimeMillis().toString())
        Utils.userId?.let { builder.appendQueryParameter("user_id", it) }
        for ((key, value) in event.properties) {
            if (value != null) builder.appendQueryParameter(key, value.toString())
        }
        return builder.build().toString()
    }

    private fun send(store: EventDatabase) {
        val dao = store.eventDao()
        for (entity in dao.getPending(BATCH)) {
            val pixel = entity.pixel
            if (pixel == null) {
                dao.delete(entity)
                continue
            }
            // an event the server refuses (4xx) is not taken later either: it is done with, as a sent one
            val sent = try {
                client.newCall(Request.Builder().url(pixel).build()).execute().use { it.isSuccessful || it.code in 400..499 }
            } catch (e: Exception) {
                false
            }
            if (sent || entity.attempt >= MAX_ATTEMPTS) {
                dao.delete(entity)
            } else {
                // The server is not taking events now: the rest wait for the next flush.
                entity.attempt++
                entity.syncServerFailure = 1
                dao.update(entity)
                return
            }
        }
    }

    private fun toBundle(event: CustomAnalyticsEvent) = Bundle().apply {
        for ((key, value) in event.properties) {
            when (value) {
                null -> {}
                is Int -> putLong(key, value.toLong())
                is Long -> putLong(key, value)
                is Float -> putDouble(key, value.toDouble())
                is Double -> putDouble(key, value)
                else -> putString(key, value.toString())
            }
        }
    }
}
