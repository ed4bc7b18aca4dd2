// Small working replacement for the RateThisApp library, which no registry serves. It keeps the
// install day and a launch count in preferences and asks for a rating once either threshold of
// the Config is reached; after Yes or No it asks no more.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class RateThisApp {

    private static Config config;
    private static Callback callback;

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    public static void setCallback(Callback callback) {
        RateThisApp.callback = callback;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }

    /** Records the install day on the first call and counts one launch on each. */
    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putLong("install_date", prefs.getLong("install_date", System.currentTimeMillis()))
                .putInt("launch_times", prefs.getInt("launch_times", 0) + 1).commit();
    }

    public static void showRateDialogIfNeeded(Context context) {
        final SharedPreferences prefs = prefs(context);
        long days = (System.currentTimeMillis() - prefs.getLong("install_date", System.currentTimeMillis())) / 86400000L;
        if (prefs.getBoolean("opt_out", false)
                || (days < config.installDays && prefs.getInt("launch_times", 0) < config.launchTimes)) {
            return;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean("opt_out", which != DialogInterface.BUTTON_NEUTRAL).commit();
                if (callback == null) {
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    callback.onYesClicked();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    callback.onNoClicked();
                } else {
                    callback.onCancelClicked();
                }
            }
        };
        new AlertDialog.Builder(context).setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you take a moment to rate it?")
                .setPositiveButton("Yes", answer).setNegativeButton("No", answer).setNeutralButton("Cancel", answer)
                .show();
    }

    public static class Config {
        private final int installDays;
        private final int launchTimes;

        /** Asks once the app was installed installDays ago or launched launchTimes times. */
        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}
