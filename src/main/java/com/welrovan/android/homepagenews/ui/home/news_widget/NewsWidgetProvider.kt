/*
 * Drives the home-screen news widget. System update broadcasts hand each widget id to
 * NewsWidgetUpdateWorker, and updateWidget draws whatever headline, source and weather that worker
 * has stored for the id, using a per-widget current index into its news list. The next button
 * broadcasts ACTION_NEXT_NEWS back to this provider, which advances the index and redraws at once
 * without new work. The refresh and retry buttons resend an update broadcast for that one widget,
 * and removing a widget cancels its scheduled work.
 */
package com.welrovan.android.homepagenews.ui.home.news_widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import androidx.work.WorkManager
import com.android.launcher3.R

/**
 * The home-screen news widget. Each update asks [NewsWidgetUpdateWorker] for headlines; the worker
 * stores them and redraws the widget through [updateWidget].
 */
class NewsWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Work is scheduled once per id, so three placed widgets give three separate scheduleWork
        // calls.
        appWidgetIds.forEach { NewsWidgetUpdateWorker.scheduleWork(it, context) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class must run first: it turns update and deleted broadcasts, including this
        // provider's own refresh intents, into onUpdate and onDeleted calls.
        super.onReceive(context, intent)
        if (intent.action == ACTION_NEXT_NEWS) {
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            NewsWidgetUpdateWorker.advanceWidgetIndex(widgetId)
            updateWidget(widgetId, AppWidgetManager.getInstance(context), context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Cancelling by unique name only stops work enqueued under this exact name, e.g. widget 7
        // gives NEWS_WIDGET_UPDATE_WORK_7.
        appWidgetIds.forEach { WorkManager.getInstance(context).cancelUniqueWork("NEWS_WIDGET_UPDATE_WORK_$it") }
    }

    /** Shows the stored headline of [widgetId] with its source and the weather; with none stored, the no-connection view. */
    fun updateWidget(widgetId: Int, appWidgetManager: AppWidgetManager, context: Context) {
        val data = NewsWidgetUpdateWorker.getWidgetHashMap()?.get(widgetId)
        // Any gap falls through to null and the no-connection view: no map, no entry for the id,
        // no list, or an index past the end (three headlines with currentIndex 3).
        val news = data?.newsList?.getOrNull(data.currentIndex)
        if (news == null) {
            appWidgetManager.updateAppWidget(widgetId, buildNoInternetViews(widgetId, context))
            return
        }
        val views = RemoteViews(context.packageName, R.layout.news_widget_remote)
        views.setTextViewText(R.id.news_widget_title, news.title)
        views.setTextViewText(R.id.news_widget_source, news.referenceUrl.orEmpty())
        views.setTextViewText(R.id.news_widget_temperature, data.temperatureText.orEmpty())
        // The stored code is used directly as a drawable resource id; without one the icon is
        // removed from the layout rather than left blank.
        if (data.weatherIconCode != null) {
            views.setImageViewResource(R.id.news_widget_weather_icon, data.weatherIconCode)
            views.setViewVisibility(R.id.news_widget_weather_icon, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.news_widget_weather_icon, View.GONE)
        }
        // A null or empty target URL leaves the title without a click action in this RemoteViews.
        news.targetUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            val open = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            views.setOnClickPendingIntent(R.id.news_widget_title, PendingIntent.getActivity(
                context, widgetId, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        // Next and refresh both use widgetId as the request code for a broadcast to this provider,
        // yet stay distinct PendingIntents because their actions differ; FLAG_UPDATE_CURRENT keeps
        // their extras current.
        val next = Intent(context, NewsWidgetProvider::class.java).setAction(ACTION_NEXT_NEWS)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        views.setOnClickPendingIntent(R.id.news_widget_next, PendingIntent.getBroadcast(
            context, widgetId, next, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        views.setOnClickPendingIntent(R.id.news_widget_refresh, refreshIntent(widgetId, context))
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    /** The no-connection view; its retry button asks for a new update of [widgetId]. */
    fun buildNoInternetViews(widgetId: Int, context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.news_widget_no_internet)
        views.setOnClickPendingIntent(R.id.news_widget_retry, refreshIntent(widgetId, context))
        return views
    }

    private fun refreshIntent(widgetId: Int, context: Context): PendingIntent {
        val update = Intent(context, NewsWidgetProvider::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        // Carrying only this widget's id makes onUpdate reschedule work for it alone, not for
        // every placed widget.
        return PendingIntent.getBroadcast(context, widgetId, update,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        const val ACTION_NEXT_NEWS = "com.welrovan.android.homepagenews.action.NEWS_WIDGET_NEXT"

        /** Asks every placed news widget for an update. */
        fun requestUpdate(context: Context) {
            val provider = ComponentName(context, NewsWidgetProvider::class.java)
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider)
            // With no placed widgets nothing is sent; the explicit component aims the update at
            // this provider only.
            if (ids.isNotEmpty()) context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }
    }
}
