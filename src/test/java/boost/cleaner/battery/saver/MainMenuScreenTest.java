/*
 * Checks the main menu as the launcher reaches it: the stored junk and memory figures and their
 * count-up, the repeating reminder, the feature entries from icon, title and drawer, Back
 * handling, the drawer actions, the rate dialog and the launch count that shows it. Each test
 * starts from launch() and moves between screens by taking started intents with next and starting
 * them with start. One test sets the static clean flag, so the @After hook restores it.
 */
package boost.cleaner.battery.saver;

import static boost.cleaner.battery.saver.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import boost.cleaner.battery.saver.activity.FragmentWrapperActivity;
import boost.cleaner.battery.saver.activity.MainMenuScreen;
import boost.cleaner.battery.saver.activity.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest {

    private static final String MARKET = "market://details?id=boost.cleaner.battery.saver";

    @After
    public void resetCleanState() {
        SplashScreenActivity.cleanEnabled = true;
    }

    @Test
    public void launchShowsTheStoredJunkTotalAndCountsUp() {
        MainMenuScreen menu = launch();
        SharedPreferences pharid = menu.getSharedPreferences("pharid", 0);
        // A default of -1 makes a missing total fail the sum check instead of passing as 0.
        int total = pharid.getInt("JUNKSFILESALL", -1);
        assertEquals(pharid.getInt("proc1", 0) + pharid.getInt("proc2", 0) + pharid.getInt("proc3", 0)
                + pharid.getInt("proc4", 0), total);
        String card = menu.getString(R.string.unnecessary_files_found) + " " + total + " MB";
        assertEquals(card, text(menu, R.id.cleaner_title));
        // A second launch shows the same card, so launching again keeps the stored figures.
        assertEquals(card, text(launch(), R.id.cleaner_title));

        // Small values keep the count-up short. await runs the looper until both fields reach the
        // stored figures in the form "3MB" and "2MB".
        pharid.edit().putInt("JUNKSFILESALL", 3).putInt("TEMPORARIESFILESALL", 2).commit();
        MainMenuScreen next = launch();
        await(() -> text(next, R.id.storage_percantage).equals("3MB") && text(next, R.id.memory_percantage).equals("2MB"));
    }

    @Test
    public void reminderPostsNotificationThatOpensTheSplashScreen() {
        MainMenuScreen menu = launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE));
        // The reminder repeats every six hours: 6 * 60 * 60 * 1000 = 21,600,000 ms.
        assertEquals(6 * 60 * 60 * 1000, alarms.peekNextScheduledAlarm().getIntervalMs());
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Firing delivers the broadcast to Alarm_Notif. Idling the main looper lets onReceive post
        // the notification before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf((NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2);
        assertEquals("It's time to clean the cache!", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the reminder starts the splash screen, which then hands on to the main menu.
        assertTrue(start(shadowOf(reminder.contentIntent).getSavedIntent()) instanceof SplashScreenActivity);
    }

    @Test
    public void featureEntriesOpenTheirScreens() {
        MainMenuScreen menu = launch();
        // Each row holds one feature's icon, title and drawer item, in the same order as codes.
        // All three entries must open FragmentWrapperActivity with the matching code.
        int[][] entries = {
                {R.id.junck_cleaner_btn, R.id.junker_title, R.id.nav_junkcleaner},
                {R.id.booster_btn, R.id.booster_title, R.id.nav_speedbooster},
                {R.id.cooler_btn, R.id.cooler_title, R.id.nav_cpucooler},
                {R.id.battery_saver_btn, R.id.saver_title, R.id.nav_batterysaver},
                {R.id.notifications_btn, R.id.notifs_title, R.id.nav_notification}};
        String[] codes = {"JUNKCLEANER", "PHONEBOOSTER", "COOLER", "BATTERYSAVER", "NOTIFICATIONSCLEANER"};
        for (int i = 0; i < codes.length; i++) {
            for (Intent opened : openAll(menu, entries[i][0], entries[i][1], entries[i][2])) {
                assertEquals(FragmentWrapperActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(codes[i], opened.getStringExtra("CODE_ACTIVITY"));
            }
        }
    }

    @Test
    public void backKeyTogglesTheExitLayout() {
        MainMenuScreen menu = launch();
        int total = menu.getSharedPreferences("pharid", 0).getInt("JUNKSFILESALL", 0);
        pressBack(menu);
        // In the uncleaned state, the first Back leaves the menu counting up to the stored total
        // with all four badges shown.
        await(() -> text(menu, R.id.storage_percantage).equals(total + "MB"));
        assertTrue(shows(menu, R.id.unused_junker) && shows(menu, R.id.unused_booster)
                && shows(menu, R.id.unused_cooler) && shows(menu, R.id.unused_notifs_cleaner));
        // Cancel keeps the menu, with the drawer's NavigationView still present.
        menu.findViewById(R.id.opti_cancel).performClick();
        assertNotNull(menu.findViewById(R.id.nav_view));

        pressBack(menu);
        menu.findViewById(R.id.opti_exit).performClick();
        // Exit sends an intent with the HOME category.
        assertTrue(next(menu).hasCategory(Intent.CATEGORY_HOME));

        // Puts every feature into its done state: cleaned, notification access granted, and both
        // timestamps fresh.
        SplashScreenActivity.cleanEnabled = false;
        grantNotificationAccess();
        menu.getSharedPreferences("APPS_CONFIGS", 0).edit().putLong("COOLER_LAST_UPDATE", System.currentTimeMillis())
                .putLong("BOOSTER_LAST_UPDATE", System.currentTimeMillis()).commit();
        pressBack(menu);
        assertNotNull(menu.findViewById(R.id.nav_view));
        // In that state, after the first Back leaves the menu in place, each of the next two Backs
        // sends the user to the home screen.
        for (int i = 0; i < 2; i++) {
            pressBack(menu);
            assertTrue(next(menu).hasCategory(Intent.CATEGORY_HOME));
            assertNotNull(menu.findViewById(R.id.nav_view));
        }
    }

    @Test
    public void drawerItemsDoTheirWorkAndCloseTheDrawer() {
        MainMenuScreen menu = launch();
        assertTrue(start(selectDrawerItem(menu, R.id.nav_home)) instanceof MainMenuScreen);
        // Share goes through a chooser, whose EXTRA_INTENT carries text ending with the web store
        // link.
        Intent share = selectDrawerItem(menu, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id="
                + menu.getPackageName()));
        assertEquals(MARKET, selectDrawerItem(menu, R.id.rate_us).getDataString());
        assertEquals("market://search?q=pub:Example Studio", selectDrawerItem(menu, R.id.moreapp).getDataString());
        // The policy screen's content view holds the ScrollView, and that view's first child is
        // the TextView, as TOSActivity builds them.
        ViewGroup policy = start(selectDrawerItem(menu, R.id.privacypolicy)).findViewById(android.R.id.content);
        assertEquals(menu.getString(R.string.privacy_policy),
                ((TextView) ((ViewGroup) policy.getChildAt(0)).getChildAt(0)).getText().toString());

        // About starts no activity. It shows a MaterialDialog with the app name, version code 9
        // and version name 3.1.
        assertNull(selectDrawerItem(menu, R.id.about_me));
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.app_name), about.getTitleView().getText().toString());
        assertEquals("Version Code : 9", ((TextView) about.findViewById(R.id.version_code)).getText().toString());
        assertEquals("Version Name : 3.1", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        // The dialog's positive button opens the same publisher search as More apps.
        about.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://search?q=pub:Example Studio", next(menu).getDataString());
    }

    @Test
    public void onBackPressedRateDialogOpensTheStoreOrJustFinishes() {
        MainMenuScreen menu = launch();
        // Calling onBackPressed directly shows the rate dialog. Rate opens the store and finishes;
        // the negative button finishes without starting anything.
        menu.onBackPressed();
        assertEquals("Rate Us:", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MARKET, next(menu).getDataString());
        assertTrue(menu.isFinishing());

        MainMenuScreen other = launch();
        other.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(next(other));
        assertTrue(other.isFinishing());
    }

    @Test
    public void ratingPromptShowsAtTheFifthLaunchAndStoreLinksFallBackToTheWeb() {
        // Four launches bring no prompt. The fifth does, and a launch after the reset does not, so
        // the prompt comes at that one count only.
        for (int i = 1; i < 5; i++) {
            launch();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainMenuScreen menu = launch();
        shadowOf(menu.getApplication()).checkActivities(true);
        // One empty ResolveInfo per page is enough for those intents to resolve.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        String details = "http://play.google.com/store/apps/details?id=" + menu.getPackageName();
        String search = "http://play.google.com/store/search?q=pub:Example Studio";
        for (String page : new String[] {details, search}) {
            shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(details, next(menu).getDataString());
        assertEquals(search, selectDrawerItem(menu, R.id.moreapp).getDataString());
        assertEquals(details, selectDrawerItem(menu, R.id.rate_us).getDataString());
        // Forgets the dialogs recorded so far, so the next launch can be checked for showing none.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Sends Back through onKeyDown, the path a key press takes, unlike the direct onBackPressed
     * call in the rate-dialog test.
     */
    private static void pressBack(MainMenuScreen menu) {
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
