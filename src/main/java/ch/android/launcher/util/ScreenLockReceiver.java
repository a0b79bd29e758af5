/*
 * Hides the popular-search card in the persistent notification's expanded view when the screen
 * turns off or the user unlocks, based on the keyguard state. It edits the notification helper
 * singleton's shared view, then passes the persistent notification back to that helper.
 */
package ch.android.launcher.util;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import ch.android.launcher.util.notification.NotificationUtils;

import com.android.launcher3.R;

public class ScreenLockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Other broadcasts, and intents or actions that are null, are ignored.
        if (intent != null && intent.getAction() != null &&
                (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) || Intent.ACTION_SCREEN_OFF
                        .equals(intent.getAction()))) {
            KeyguardManager keyguardManager =
                    (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager == null) return;
            // This is true while the lock screen restricts input.
            boolean isPhoneLocked = keyguardManager.inKeyguardRestrictedInputMode();
            NotificationUtils notificationUtils = NotificationUtils.getInstance();
            boolean showCard = !isPhoneLocked;
            RemoteViews bigRemoteView = notificationUtils.bigRemoteView;
            // A null view means the expanded layout does not exist yet, so nothing is updated.
            if (bigRemoteView != null) {
                // The search card is only shown while the phone is unlocked
                bigRemoteView.setViewVisibility(R.id.popular_search_card, showCard ? View.VISIBLE : View.GONE);
                // RemoteViews edits reach a shown notification only once it is posted again.
                notificationUtils.update(notificationUtils.getPersistentNotification());
            }
        }
    }

}
