/*
 * Builds one feature screen from the CODE_ACTIVITY argument and acts on its button. onCreateView
 * sets the title, a text made from figures stored in the pharid preferences and the button label,
 * and keeps the code in a field. onClick switches on that field to do the feature's work. Every
 * case but the settings one then opens a new MainMenuScreen and finishes the host activity. The
 * fragment must be created with arguments holding CODE_ACTIVITY, as FragmentWrapperActivity does.
 */
package boost.cleaner.battery.saver.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import boost.cleaner.battery.saver.R;
import boost.cleaner.battery.saver.activity.MainMenuScreen;
import boost.cleaner.battery.saver.activity.SplashScreenActivity;

/**
 * The screen for the CODE_ACTIVITY code: JUNKCLEANER cleans the app's cache folders; PHONEBOOSTER,
 * COOLER and BATTERYSAVER end the background processes of the other installed apps, the first two
 * storing the time, which hides their badge for 20 minutes; NOTIFICATIONSCLEANER asks for
 * notification-listener access.
 */
public class ScreenFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read in onClick, so a click only works after the view exists. It
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    private String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, container, false);
        TextView text = view.findViewById(R.id.screen_text);
        Button action = view.findViewById(R.id.screen_button);
        action.setOnClickListener(this);
        // The figures are only read here, never computed; a missing key shows as 0.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("pharid", Activity.MODE_PRIVATE);
        code = getArguments().getString("CODE_ACTIVITY");
        // Any code outside the four named cases, NOTIFICATIONSCLEANER included, gets the
        // notification-access text and button.
        switch (code) {
            case "JUNKCLEANER":
                getActivity().setTitle(R.string.title_junk);
                // The total comes from JUNKSFILESALL rather than from adding the four lines;
                // MainMenuScreenTest expects launch to have stored it as their sum.
                text.setText("Cache files: " + sharedPreferences.getInt("proc1", 0) + " MB\n"
                        + "Temporary files: " + sharedPreferences.getInt("proc2", 0) + " MB\n"
                        + "Residual files: " + sharedPreferences.getInt("proc3", 0) + " MB\n"
                        + "Log files: " + sharedPreferences.getInt("proc4", 0) + " MB\n"
                        + "Total: " + sharedPreferences.getInt("JUNKSFILESALL", 0) + " MB");
                action.setText("Clean");
                break;
            case "PHONEBOOSTER":
                getActivity().setTitle(R.string.title_booster);
                text.setText("Memory used by background apps: " + sharedPreferences.getInt("TEMPORARIESFILESALL", 0) + " MB");
                action.setText("Boost");
                break;
            case "COOLER":
                getActivity().setTitle(R.string.title_cooler);
                text.setText("Apps running in the background keep the CPU busy and warm.");
                action.setText("Cool down");
                break;
            case "BATTERYSAVER":
                getActivity().setTitle(R.string.title_battery);
                text.setText("Apps running in the background drain the battery.");
                action.setText("Save battery");
                break;
            default:
                getActivity().setTitle(R.string.title_notifications);
                text.setText("To clean notifications, the app needs notification access. Allow it in the settings, then come back.");
                action.setText("Open settings");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        switch (code) {
            case "NOTIFICATIONSCLEANER":
                // Returns before the main-menu restart, so this screen stays open for the user to
                // come back to after granting access.
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                return;
            case "JUNKCLEANER":
                // Cleans both the internal and the external cache folders. getExternalCacheDir may
                // return null when external storage is unavailable, and deleteContents treats null
                // as nothing to delete.
                deleteContents(activity.getCacheDir());
                deleteContents(activity.getExternalCacheDir());
                // This is a static field, shared with MainMenuScreen for the life of the process,
                // so a new process starts it at true again.
                SplashScreenActivity.cleanEnabled = false;
                break;
            case "PHONEBOOSTER":
            case "COOLER":
                // commit writes synchronously, so the main menu started below already reads the
                // new time. COOLER writes COOLER_LAST_UPDATE and PHONEBOOSTER writes
                // BOOSTER_LAST_UPDATE.
                activity.getSharedPreferences("APPS_CONFIGS", Activity.MODE_PRIVATE).edit().putLong(
                        code.equals("COOLER") ? "COOLER_LAST_UPDATE" : "BOOSTER_LAST_UPDATE", System.currentTimeMillis())
                        .commit();
                // Then, as the battery saver, end the other apps' background processes.
            default:
                // Reached by fall-through from PHONEBOOSTER and COOLER, and directly for
                // BATTERYSAVER.
                killBackgroundProcesses(activity);
        }
        // Back to a new main menu, so that it reads the new state.
        startActivity(new Intent(activity, MainMenuScreen.class));
        // Finishing the host removes this screen, so Back from the new menu does not return to it.
        activity.finish();
    }

    /**
     * Asks the system to end the background processes of every installed package except this app's
     * own.
     */
    private static void killBackgroundProcesses(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Flags 0 request the plain ApplicationInfo of each installed app.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (!app.packageName.equals(context.getPackageName())) {
                activityManager.killBackgroundProcesses(app.packageName);
            }
        }
    }

    /**
     * Empties a folder depth first but keeps the folder itself. On a plain file listFiles returns
     * null, so the recursion goes down only through directories.
     */
    private static void deleteContents(File folder) {
        // A null folder, a plain file or an unreadable folder all give null here and end that
        // branch.
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            // Runs after the recursive call, so a directory is already emptied when its own delete
            // is tried; deleting a directory that still has entries fails. The result of delete is
            // not checked.
            file.delete();
        }
    }
}
