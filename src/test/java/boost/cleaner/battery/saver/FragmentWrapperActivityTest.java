/*
 * Drives the feature screens end to end: open one from a main-menu icon, press its button, then
 * follow the restarted main menu and check what it shows. Junk cleaning sets the static
 * SplashScreenActivity.cleanEnabled, so the @After hook puts it back to true for later tests.
 */
package boost.cleaner.battery.saver;

import static boost.cleaner.battery.saver.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.ImageView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import boost.cleaner.battery.saver.activity.MainMenuScreen;
import boost.cleaner.battery.saver.activity.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class FragmentWrapperActivityTest {

    @After
    public void resetCleanState() {
        SplashScreenActivity.cleanEnabled = true;
    }

    /**
     * Clicks a main-menu icon and starts the activity it launched, which is the
     * FragmentWrapperActivity for that feature.
     */
    private static Activity open(MainMenuScreen menu, int icon) {
        menu.findViewById(icon).performClick();
        return follow(menu);
    }

    /** Presses the screen's button and follows it back to the main menu. */
    private static MainMenuScreen press(Activity screen) {
        screen.findViewById(R.id.screen_button).performClick();
        // The click must finish the screen. follow then starts the MainMenuScreen intent that the
        // screen sent, so the returned menu reads the new state.
        assertTrue(screen.isFinishing());
        return follow(screen);
    }

    @Test
    public void junkCleanerListsTheFiguresAndCleansTheCache() throws Exception {
        MainMenuScreen menu = launch();
        SharedPreferences pharid = menu.getSharedPreferences("pharid", 0);
        // A file in the internal cache folder that the Clean button must delete.
        File junk = new File(menu.getCacheDir(), "junk.tmp");
        assertTrue(junk.createNewFile());
        Activity screen = open(menu, R.id.junck_cleaner_btn);
        assertEquals(menu.getString(R.string.title_junk), screen.getTitle().toString());
        // The expected numbers come from whatever launch stored in pharid, not from fixed values.
        assertTrue(text(screen, R.id.screen_text).contains("Temporary files: " + pharid.getInt("proc2", 0) + " MB"));
        assertTrue(text(screen, R.id.screen_text).endsWith("Total: " + pharid.getInt("JUNKSFILESALL", 0) + " MB"));

        // The cleaned menu must show the "Cleaned Just Now" title, a hidden junk badge and the
        // green image.
        MainMenuScreen cleaned = press(screen);
        assertFalse(junk.exists());
        assertEquals("Cleaned Just Now", text(cleaned, R.id.cleaner_title));
        assertFalse(shows(cleaned, R.id.unused_junker));
        assertEquals(R.drawable.green_pogo_circle,
                shadowOf(((ImageView) cleaned.findViewById(R.id.mainImage)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void boosterCoolerAndSaverEndOtherAppsAndHideTheirBadge() {
        // A second installed package gives killBackgroundProcesses another app to end besides this
        // one.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        MainMenuScreen menu = launch();
        shadowOf(menu.getPackageManager()).installPackage(other);
        ActivityManager activityManager = (ActivityManager) menu.getSystemService(Context.ACTIVITY_SERVICE);
        int memory = menu.getSharedPreferences("pharid", 0).getInt("TEMPORARIESFILESALL", 0);
        assertEquals("Memory used by background apps: " + memory + " MB", text(open(menu, R.id.booster_btn), R.id.screen_text));

        // Pairs each icon with its badge. Battery saver comes first, so it is checked while the
        // other two badges still show.
        int[][] iconBadge = {
                {R.id.battery_saver_btn, R.id.unused_battery_saver},
                {R.id.booster_btn, R.id.unused_booster},
                {R.id.cooler_btn, R.id.unused_cooler}};
        for (int[] feature : iconBadge) {
            assertTrue(shows(menu, feature[1]));
            // Overwrites the shadow's last ended package, so the next assertion proves that this
            // press made a new call.
            activityManager.killBackgroundProcesses("none");
            menu = press(open(menu, feature[0]));
            assertEquals(other.packageName, shadowOf(activityManager).getBackgroundPackage());
            // Only the battery saver badge stays shown after pressing; booster and cooler store a
            // time that hides theirs.
            assertEquals(feature[0] == R.id.battery_saver_btn, shows(menu, feature[1]));
        }
        // Exactly two keys exist: BOOSTER_LAST_UPDATE and COOLER_LAST_UPDATE. Battery saver writes
        // none.
        assertEquals(2, menu.getSharedPreferences("APPS_CONFIGS", 0).getAll().size());
    }

    @Test
    public void notificationsCleanerOpensTheListenerSettingsWithoutAccess() {
        // Without notification access, the icon opens the wrapper screen rather than the notice
        // list.
        Activity screen = open(launch(), R.id.notifications_btn);
        screen.findViewById(R.id.screen_button).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next(screen).getAction());
        // The settings case returns early, so the screen is still open.
        assertFalse(screen.isFinishing());
    }
}
