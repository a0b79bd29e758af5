/*
 * Handles Firebase Cloud Messaging callbacks for token refreshes and incoming data messages.
 * onNewToken passes a new token to analytics, AppsFlyer uninstall tracking and web-push
 * registration, then stores it under "ftoken_id". onMessageReceived sorts each data message into
 * one of four paths: a stale-config flag, web-push handling on WebPushManager's executor, queued
 * weather alerts, or a generic notification. The weather-alert path shares pendingAlerts and
 * alertTask between the message thread and the scheduler thread. showAlertNotifications later
 * posts and empties that queue in one batch.
 */
package com.welrovan.android.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.welrovan.android.model.CustomAnalyticsEvent;
import com.welrovan.android.analytics.CustomAnalyticsSdk;
import browserinternal.AppLog;
import config.RemoteConfig;
import browserinternal.NotificationHelper;
import browserinternal.PreferenceStore;
import browserinternal.SharedPreferenceUtils;
import browserinternal.WebPushManager;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welrovan.android.App;
import com.welrovan.android.R;
import com.welrovan.android.util.notifications.PersistentNotificationClickHandlerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class PushNotificationService extends FirebaseMessagingService {
    /**
     * Alerts collected between the debounced runs. The message thread adds to this list and a
     * scheduler thread reads and clears it, both while holding the list's lock.
     */
    private List<WeatherAlert> pendingAlerts = new ArrayList<>();
    /**
     * Three-thread pool; in this class it only runs the debounced showAlertNotifications task.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(3);
    /**
     * Handle to the latest scheduled batch run. Each queued alert replaces it, and a finished run
     * sets it back to null.
     */
    private ScheduledFuture alertTask;

    /**
     * Runs whenever Firebase issues a token. The Firebase instance id is used as the device id for
     * analytics and web push.
     */
    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        String id = FirebaseInstanceId.getInstance().getId();
        String uniqueUserId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("unique_user_id", "");
        AppLog.d("Token: " + token + " Device id: " + id);
        // The token event is logged only once a unique user id has been stored; the default is ""
        // when the key is absent, so isEmpty skips it.
        if (!TextUtils.isEmpty(uniqueUserId)) {
            CustomAnalyticsSdk.logEvent(CustomAnalyticsEvent.Companion.create("fcm_registration_token").addParam("reg_token", token).addParam("device_id", id));
        }
        // AppsFlyer receives the token only when the remote-config flag is on.
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_appsflyer")) {
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
        }
        // An empty token skips web-push registration but is still stored at the end.
        if (!TextUtils.isEmpty(token)) {
            WebPushManager webPushManager = new WebPushManager();
            // These Kotlin checks throw if token or id is null, which ends the method before the
            // token is stored.
            Intrinsics.checkNotNullParameter(token, "fcmToken");
            Intrinsics.checkNotNullParameter(id, "deviceId");
            if (FirebaseRemoteConfig.getInstance().getBoolean("webpush_enable")) {
                SharedPreferenceUtils sharedPreferenceUtils = SharedPreferenceUtils.getInstance();
                Intrinsics.checkNotNullExpressionValue(sharedPreferenceUtils, "SharedPreferenceUtils.getInstance()");
                String storedUserId = sharedPreferenceUtils.prefs.getString("unique_user_id", "");
                String sessionId = CustomAnalyticsSdk.getSessionId();
                // With no session and no user id yet, registration is delayed instead of run right away.
                if ((sessionId == null || sessionId.length() == 0) && (storedUserId == null || storedUserId.length() == 0)) {
                    // The delay comes from remote config. The token is stored here because the
                    // return below skips the store at the end of the method.
                    WebPushManager.executor.schedule(new WebPushManager.DelayedRegisterTask(webPushManager, token, id), FirebaseRemoteConfig.getInstance().getLong("webpush_init_delay_millis"), TimeUnit.MILLISECONDS);
                    PreferenceStore.get(getApplicationContext()).putString("ftoken_id", token);
                    return;
                }
                // Otherwise registration is queued on WebPushManager's shared executor without
                // delay.
                WebPushManager.executor.submit(new WebPushManager.RegisterTask(webPushManager, token, id));
            }
        }
        PreferenceStore.get(getApplicationContext()).putString("ftoken_id", token);
    }

    /**
     * Data-message entry point. Any exception on the paths below is caught and dropped, so a
     * malformed message shows nothing.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        AppLog.d("push message received");
        try {
            Map<String, String> data = remoteMessage.getData();
            // Only the presence of CONFIG_STATE matters; its value is never read.
            if (data.containsKey("CONFIG_STATE")) {
                AppLog.d("stale config push message");
                SharedPreferenceUtils.getInstance().prefs.putBoolean("config_stale", true);
                return;
            }
            WebPushManager.Companion companion = WebPushManager.Companion;
            Intrinsics.checkNotNullParameter(data, "data");
            // Web-push messages stop here. With webpush_enable off they are dropped rather than
            // shown as generic notifications.
            if (data.containsKey("source") && Intrinsics.areEqual("webpush", data.get("source"))) {
                WebPushManager webPushManager = new WebPushManager();
                Intrinsics.checkNotNullParameter(data, "dataMap");
                if (FirebaseRemoteConfig.getInstance().getBoolean("webpush_enable")) {
                    WebPushManager.executor.submit(new WebPushManager.HandleMessageTask(webPushManager, data));
                    return;
                }
                return;
            }
            if (remoteMessage.getData() == null) {
                return;
            }
            AppLog.d("handling push message");
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("body");
            // "description" stands in for an empty "body".
            if (TextUtils.isEmpty(body)) {
                body = remoteMessage.getData().get("description");
            }
            String source = remoteMessage.getData().get("source");
            String notificationId = remoteMessage.getData().get("notification_id");
            String uri = remoteMessage.getData().get("uri");
            String icon = remoteMessage.getData().get("icon");
            String channel = remoteMessage.getData().get("channel");
            // Both title and body, after the fallback, are required for either notification path.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
                return;
            }
            // Location may be null; it then only affects the title and id chosen in
            // showAlertNotifications. With the premium flag off, alerts are discarded.
            if ("android_app_weather_alert".equals(source)) {
                WeatherAlert weatherAlert = new WeatherAlert(title, body, uri, remoteMessage.getData().get("location"));
                if (RemoteConfig.isEnabled("enable_premium_feature")) {
                    AppLog.d("handle weather alert");
                    synchronized (pendingAlerts) {
                        pendingAlerts.add(weatherAlert);
                    }
                    // Alerts arriving close together are shown in one batch once the stream goes quiet.
                    if (alertTask != null) {
                        // Cancelling the pending run and scheduling a new one restarts the
                        // 5-second wait. Example: alerts at 0 s, 3 s and 4 s give a single run at
                        // 9 s showing all three. cancel(true) may also interrupt a run already in
                        // progress.
                        alertTask.cancel(true);
                    }
                    alertTask = scheduler.schedule(() ->
                            showAlertNotifications(), 5L, TimeUnit.SECONDS);
                    // The broadcast goes out for every queued alert, not once per batch.
                    App.getContext().sendBroadcast(new Intent("action_alert"));
                    return;
                }
                return;
            }
            Intent intent = new Intent(App.getContext(), PersistentNotificationClickHandlerService.class);
            intent.setAction("action_generic_notif_click");
            intent.putExtra("notification_id", notificationId);
            intent.putExtra("notification_uri", uri);
            intent.putExtra("notification_msg_id", remoteMessage.getMessageId());
            // The action is fixed and the request code carries the message id, so each generic
            // push gets its own PendingIntent and keeps its own extras.
            PendingIntent service = PendingIntent.getService(App.getContext(), ("action_generic_notif_click" + remoteMessage.getMessageId()).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intent intent2 = new Intent(App.getContext(), PersistentNotificationClickHandlerService.class);
            intent2.setAction("action_generic_notif_dismiss");
            intent2.putExtra("notification_id", notificationId);
            intent2.putExtra("notification_msg_id", remoteMessage.getMessageId());
            // The dismiss intent is one-shot and also keyed by message id, so it can fire once per
            // push.
            PendingIntent service2 = PendingIntent.getService(App.getContext(), ("action_generic_notif_dismiss" + remoteMessage.getMessageId()).hashCode(), intent2, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            String channelId = "promotional_notification_channel";
            if (channel != null) {
                // The sent value is matched by the known name it contains; unknown values keep the
                // promotional default.
                if (channel.toLowerCase().contains("Recommendations".toLowerCase())) {
                    channelId = "recommendation_notification_channel";
                } else if (channel.toLowerCase().contains("Promotions".toLowerCase())) {
                    channelId = "promotional_notification_channel";
                } else if (channel.toLowerCase().contains("Utils".toLowerCase())) {
                    channelId = "utils_notification_id";
                }
            }
            NotificationHelper.getInstance().showNotification(channelId, title, body, icon, service, service2);
            // The delivery event is logged only after the notification call returns, so a thrown
            // exception skips it.
            CustomAnalyticsSdk.logEvent(CustomAnalyticsEvent.Companion.create("push_msg_delivered").addParam("msg_id", remoteMessage.getMessageId()).addParam("notif_id", notificationId));
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on a scheduler thread after the debounce delay and posts a group summary plus one
     * notification per queued alert.
     */
    private void showAlertNotifications() {
        AppLog.d("processing alert notifications");
        CustomAnalyticsSdk.logEvent(CustomAnalyticsEvent.Companion.create("push_msg_alert_shown"));
        // On API 26 and later, the alert channel is created only if it does not exist yet, so
        // later runs reuse it with its current settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat managerWrapper = NotificationManagerCompat.from(App.getContext());
            NotificationChannel notificationChannel = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? managerWrapper.getNotificationChannel("weather_alert_channel") : null);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel("weather_alert_channel", "Weather Alerts", NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManagerCompat channelManagerWrapper = NotificationManagerCompat.from(App.getContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channelManagerWrapper.createNotificationChannel(notificationChannel);
                }
            }
        }
        // Group summary for the batch of alerts
        NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(App.getContext(), "weather_alert_channel");
        summaryBuilder.setColor(Color.parseColor("#735fe1"));
        summaryBuilder = summaryBuilder.setAutoCancel(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setSmallIcon(R.drawable.ic_notification);
        summaryBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        summaryBuilder.setGroup("generic_notification_group");
        summaryBuilder.setGroupSummary(true);
        // The fixed id makes each batch replace the previous summary instead of stacking new ones.
        NotificationManagerCompat.from(App.getContext()).notify(340022, summaryBuilder.build());
        synchronized (pendingAlerts) {
        for (int i = 0; i < pendingAlerts.size(); i++) {
            WeatherAlert weatherAlert = pendingAlerts.get(i);
            // The location is part of the action string, and the action's hash is the request
            // code. Each location therefore gets its own PendingIntent. Two alerts for the same
            // location share one, and FLAG_UPDATE_CURRENT leaves it holding the later alert's URI.
            String clickAction = "action_live_alert_notif_click" + weatherAlert.location;
            Intent intent = new Intent(App.getContext(), PersistentNotificationClickHandlerService.class);
            intent.setAction(clickAction);
            intent.putExtra("notification_uri", weatherAlert.url);
            PendingIntent service = PendingIntent.getService(App.getContext(), clickAction.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String dismissAction = "action_live_alert_notif_dismiss" + weatherAlert.location;
            Intent intent2 = new Intent(App.getContext(), PersistentNotificationClickHandlerService.class);
            intent2.setAction(dismissAction);
            PendingIntent service2 = PendingIntent.getService(App.getContext(), dismissAction.hashCode(), intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            RemoteViews remoteViews = new RemoteViews(App.getContext().getPackageName(), R.layout.notification_weather_live_alert);
            String alertTitle = weatherAlert.title;
            // With no location, the id comes from the title's hash; otherwise from the location's
            // hash. A newer alert for the same location therefore replaces the older notification
            // rather than adding one.
            int notificationId = Math.abs(weatherAlert.title.hashCode());
            if (!TextUtils.isEmpty(weatherAlert.location)) {
                // The format string receives the title first and the location second.
                alertTitle = String.format(App.getContext().getString(R.string.live_weather_alert_title), weatherAlert.title, weatherAlert.location);
                notificationId = Math.abs(weatherAlert.location.hashCode());
            }
            remoteViews.setTextViewText(R.id.weather_live_alert_title, alertTitle);
            remoteViews.setTextViewText(R.id.weather_live_alert_summary, weatherAlert.message);
            NotificationCompat.Builder alertBuilder = new NotificationCompat.Builder(App.getContext(), "weather_alert_channel").setContentTitle(alertTitle);
            alertBuilder.setContentIntent(service);
            alertBuilder.setColor(Color.parseColor("#735fe1"));
            alertBuilder = alertBuilder.setAutoCancel(true).setDeleteIntent(service2);
            alertBuilder.setCustomContentView(remoteViews);
            alertBuilder = alertBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setSmallIcon(R.drawable.ic_notification);
            alertBuilder.setGroup("generic_notification_group");
            NotificationManagerCompat.from(App.getContext()).notify(notificationId, alertBuilder.build());
        }
        // Clearing inside the lock means an alert added while this loop runs waits for the lock.
        // It then lands in the emptied list, and its own scheduled run shows it.
        pendingAlerts.clear();
        }
        // Reset so the next alert does not cancel a task that has already finished.
        alertTask = null;
    }

    /**
     * Plain holder for one queued alert's fields, read only by showAlertNotifications.
     */
    final static class WeatherAlert {
        String message;
        String title;
        String url;
        String location;

        /**
         * The parameter order is title, message, url, location; the caller passes the push body as
         * message.
         */
        WeatherAlert(String title, String message, String url, String location) {
            this.title = title;
            this.message = message;
            this.url = url;
            this.location = location;
        }
    }
}
