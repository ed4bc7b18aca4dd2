/*
 * Follows the notification cleaner from capture to clearing. A NotificationCollector service is
 * fed posted notices. Then, with listener access granted, the main menu's entries open the notice
 * list, which shows the captured text and empties on Clean. A fake app with the label "Chat" is
 * installed so the stored line starts with that label.
 */
package boost.cleaner.battery.saver;

import static boost.cleaner.battery.saver.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import boost.cleaner.battery.saver.activity.MainMenuScreen;
import boost.cleaner.battery.saver.activity.NotificationRemoteControlActivity;
import boost.cleaner.battery.saver.service.NotificationCollector;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {

    /** Posts a notice as the given app would and hands it to the listener; returns what stays in the status bar. */
    private static int post(NotificationCollector collector, String packageName) {
        // The fixed title and text become the stored value's last two lines.
        Notification notice = new Notification.Builder(collector, "chat")
                .setContentTitle("Anna").setContentText("See you at six").build();
        // Adds the notice to the shadow's active list under id 1, then delivers the first active
        // notice as the system would.
        shadowOf(collector).addActiveNotification(packageName, 1, notice);
        collector.onNotificationPosted(collector.getActiveNotifications()[0]);
        // The count left shows whether the collector cancelled the notice: 0 when it was
        // collected, 1 when it was left alone.
        return collector.getActiveNotifications().length;
    }

    @Test
    public void collectedNoticesAreListedAndCleaned() {
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        // nonLocalizedLabel gives getApplicationLabel the name "Chat" that the stored line starts
        // with.
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        NotificationCollector collector = Robolectric.setupService(NotificationCollector.class);
        // The app's own notice is left in place, so one notice stays active.
        assertEquals(1, post(collector, collector.getPackageName()));
        // Clears that notice, so the next post starts from an empty list and index 0 is the chat
        // notice.
        collector.cancelAllNotifications();
        assertEquals(0, post(collector, chat.packageName));

        grantNotificationAccess();
        MainMenuScreen menu = launch();
        assertTrue(shows(menu, R.id.unused_notifs_cleaner));
        // With access granted, all three entries open the notice list instead of the wrapper
        // screen.
        for (Intent opened : openAll(menu, R.id.notifications_btn, R.id.notifs_title, R.id.nav_notification)) {
            assertEquals(NotificationRemoteControlActivity.class.getName(), opened.getComponent().getClassName());
        }
        NotificationRemoteControlActivity list = start(new Intent(menu, NotificationRemoteControlActivity.class));
        ListView notices = list.findViewById(R.id.notices_list);
        assertEquals(1, notices.getCount());
        // The label, title and text are joined by newlines.
        assertEquals("Chat\nAnna\nSee you at six", notices.getItemAtPosition(0));
        assertFalse(shows(list, R.id.notices_empty));

        list.findViewById(R.id.notices_clean).performClick();
        // After Clean, the restarted menu hides the notifications badge, and a newly started list
        // shows only its empty view.
        assertFalse(shows(follow(list), R.id.unused_notifs_cleaner));
        assertTrue(shows(start(new Intent(menu, NotificationRemoteControlActivity.class)), R.id.notices_empty));
    }
}
