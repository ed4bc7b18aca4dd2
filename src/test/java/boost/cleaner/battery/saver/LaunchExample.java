package boost.cleaner.battery.saver;

import static boost.cleaner.battery.saver.AppStart.*;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import boost.cleaner.battery.saver.activity.MainMenuScreen;

/**
 * Plays the launcher's part: starts the MAIN/LAUNCHER activity, follows it to the main menu, waits
 * out the count-up and prints what the menu shows. The README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void start() {
        MainMenuScreen menu = launch();
        SharedPreferences pharid = menu.getSharedPreferences("pharid", 0);
        await(() -> text(menu, R.id.storage_percantage).equals(pharid.getInt("JUNKSFILESALL", 0) + "MB")
                && text(menu, R.id.memory_percantage).equals(pharid.getInt("TEMPORARIESFILESALL", 0) + "MB"));
        System.out.println("Card: " + text(menu, R.id.cleaner_title));
        System.out.println("Storage: " + text(menu, R.id.storage_percantage) + ", memory: " + text(menu, R.id.memory_percantage));
        for (int badge : new int[] {R.id.unused_junker, R.id.unused_booster, R.id.unused_cooler,
                R.id.unused_battery_saver, R.id.unused_notifs_cleaner}) {
            System.out.println("Badge " + menu.getResources().getResourceEntryName(badge) + (shows(menu, badge) ? ": shown" : ": hidden"));
        }
    }
}
