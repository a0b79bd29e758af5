/*
 * Keeps the weather home-screen widget in step with its background jobs. A system update request
 * queues one job per widget id through WidgetWorkScheduler. Removing widgets cancels their jobs by
 * a tag built from each id. A job's result reaches update, which builds a full RemoteViews for
 * that one id and wires a tap that opens WeatherInfoActivity. Queueing and cancelling are linked
 * only by workTag, so both sides must derive the tag from the same id.
 */
package com.android.weather.presentation.widget.widgetprovider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.work.WorkManager
import com.android.launcher3.R
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.android.weather.presentation.ui.widget.worker.WeatherWidgetUpdateWorker.WidgetWorkScheduler
import widgetdata.WidgetUpdateData

/** The home-screen weather widget; its worker fetches the weather and pushes it through [update]. */
class WidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // One job per id: a system update that lists three widgets queues three jobs.
        appWidgetIds.forEach { WidgetWorkScheduler.enqueue(context, it, false) }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Cancels every unfinished job that carries this id's tag, so a job queued for a removed
        // widget does not go on to fetch for it.
        appWidgetIds.forEach { WorkManager.getInstance(context).cancelAllWorkByTag(WidgetWorkScheduler.workTag(it)) }
    }

    /** Shows [data] on a placed widget; an id with no widget (such as a removed one) is skipped. */
    fun update(widgetId: Int, appWidgetManager: AppWidgetManager, context: Context, data: WidgetUpdateData) {
        // The ids currently placed for this provider come from the manager itself, so a job that
        // finishes after its widget was removed writes nothing.
        if (widgetId !in appWidgetManager.getAppWidgetIds(ComponentName(context, WidgetProvider::class.java))) return
        val views = RemoteViews(context.packageName, R.layout.widget_weather)
        val weather = data.weather
        // Both conditions must hold: a success flag that comes without a weather object still
        // takes the fallback branch.
        if (data.isSuccess && weather != null) {
            views.setTextViewText(R.id.weather_widget_temperature, weather.temperature)
            views.setTextViewText(R.id.weather_widget_unit, weather.unit)
            views.setTextViewText(R.id.weather_widget_description, weather.description)
            views.setTextViewText(R.id.weather_widget_location, weather.city)
            views.setImageViewResource(R.id.weather_widget_icon, weather.icon)
        } else {
            views.setTextViewText(R.id.weather_widget_temperature, context.getString(R.string.weather_widget_no_temperature))
            // The unit and location are set to empty in the fallback, so these fields show nothing
            // beside the placeholder text.
            views.setTextViewText(R.id.weather_widget_unit, "")
            views.setTextViewText(R.id.weather_widget_description, context.getString(R.string.weather_widget_unavailable))
            views.setTextViewText(R.id.weather_widget_location, "")
            views.setImageViewResource(R.id.weather_widget_icon, R.drawable.ic_weather_clouds)
        }
        // The tap is launched from the widget host rather than from an activity, which is why the
        // new-task flag is needed.
        val open = Intent(context, WeatherInfoActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The widget id is the request code, so each widget gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT lets a later update of the same id replace it, and FLAG_IMMUTABLE
        // keeps the sender from filling in the intent.
        views.setOnClickPendingIntent(R.id.weather_widget_root, PendingIntent.getActivity(
            context, widgetId, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        // This replaces the widget's whole view set, which is why both branches above set every
        // field.
        appWidgetManager.updateAppWidget(widgetId, views)
    }
}
