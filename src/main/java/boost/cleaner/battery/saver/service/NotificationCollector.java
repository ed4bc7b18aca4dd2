package boost.cleaner.battery.saver.service;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import boost.cleaner.battery.saver.R;

/**
 * Collects the notifications of other apps into the APPS_NOTICES preferences, keyed by the
 * notification's key, and takes them off the status bar. The app's own reminder is left alone.
 */
public class NotificationCollector extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        if (packageName.equals(getPackageName())) {
            return;
        }
        CharSequence appName = packageName;
        PackageManager packageManager = getPackageManager();
        try {
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // An app without a label keeps its package name.
        }
        Bundle extras = sbn.getNotification().extras;
        getSharedPreferences(getString(R.string.APPS_NOTICES), MODE_PRIVATE).edit()
                .putString(sbn.getKey(), appName + "\n" + extras.getCharSequence(Notification.EXTRA_TITLE)
                        + "\n" + extras.getCharSequence(Notification.EXTRA_TEXT))
                .commit();
        cancelNotification(sbn.getKey());
    }
}
