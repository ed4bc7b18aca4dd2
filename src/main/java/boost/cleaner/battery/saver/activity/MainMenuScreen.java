/*
 * Home screen of the app. It builds the main layout with toolbar, drawer and navigation menu,
 * fills the storage and memory bars from totals in the "pharid" preferences, and shows or hides a
 * badge on each tool based on stored timestamps, stored notices and notification-listener access.
 * Taps on tools or drawer items open FragmentWrapperActivity with a code string, or
 * NotificationRemoteControlActivity once listener access is granted. The back key swaps between
 * the main layout and an exit layout, tracked by isBack. Each time the main layout is shown again,
 * setContentViewOrigin rebinds every view and listener.
 */
package boost.cleaner.battery.saver.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import boost.cleaner.battery.saver.R;
import boost.cleaner.battery.saver.service.Alarm_Notif;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.kobakei.ratethisapp.RateThisApp;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Map;
import java.util.Random;

/**
 * Also serves as the drawer's item listener, so menu taps arrive in onNavigationItemSelected.
 */
public class MainMenuScreen extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Held so the worker threads started in setProgressInAsync can post view updates back through
     * runOnUiThread.
     */
    private final Activity activity = this;
    /**
     * The unused_* views are badges over each tool. setContentViewExitDialog looks up only four of
     * them again, so the rest keep the views last bound by setContentViewOrigin.
     */
    private ImageView mainButton,junkCleaner,speedBooster,cpuCooler,batterySaver,notifsCleaner,mainImage,unused_junker,
            unused_booster,unused_cooler,unused_battery_saver,unused_notifs_cleaner;
    private TextView storagePercantage,memoryPercantage,cleaner_title,junker_title,booster_title,cooler_title,saver_title,notifs_title;
    private ProgressBar storageProgress,memoryProgress;
    /**
     * Points at "pharid" or APPS_NOTICES depending on which step ran last. setContentViewOrigin
     * leaves it on APPS_NOTICES, so any code that needs the totals must switch it back first.
     */
    private SharedPreferences sharedPreferences;
    /**
     * isNearCleaning is copied from SplashScreenActivity.cleanEnabled. When it is false, both
     * layouts show the cleaned state.
     */
    private boolean isExitingFromApp,isNearCleaning;
    /**
     * True while the exit layout is shown; onKeyDown uses it to decide which layout the next back
     * press brings up.
     */
    public boolean isBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RateThisApp.onCreate(this);
        setContentViewOrigin();
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.showAd(this);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // 6 * 60 * 60 * 1000 ms is six hours. It is used both as the first delay and as the repeat
        // interval, so the reminder fires about every six hours counted from this launch.
        scheduleNotification(getNotification(), 6 * 60 * 60 * 1000);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setContentViewOrigin(){
        // Every return to the main layout resets the back toggle, so the next back press opens the
        // exit layout again.
        isBack = false;
        setContentView(R.layout.activity_main_menu_screen);
        // initToolbar must run first because initDrawer attaches its toggle to the toolbar it
        // returns.
        initDrawer(initToolbar());
        initNavigationView();
        new AdRequest.Builder().build();
        // setContentViewOrigin runs again on Cancel and on the back toggle, so these rating calls
        // run then too; the launch itself is counted once, in onCreate.
        // The two numbers are the rating prompt thresholds passed to the library config.
        RateThisApp.init(new RateThisApp.Config(1, 5));
        // Only the Yes button acts. It opens the store listing through the market scheme and falls
        // back to the web URL when no app handles that scheme and ActivityNotFoundException is
        // thrown.
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }

            @Override
            public void onNoClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
        RateThisApp.showRateDialogIfNeeded(this);
        // Must be set to "pharid" before setUnnecessaryFileSize, which reads and writes through
        // this field.
        sharedPreferences = getSharedPreferences("pharid",Activity.MODE_PRIVATE);
        setUnnecessaryFileSize();
        isNearCleaning = SplashScreenActivity.cleanEnabled;
        storagePercantage = findViewById(R.id.storage_percantage);
        memoryPercantage = findViewById(R.id.memory_percantage);
        cleaner_title = findViewById(R.id.cleaner_title);
        storageProgress = findViewById(R.id.storage_progress);
        memoryProgress = findViewById(R.id.memory_progress);
        junker_title = findViewById(R.id.junker_title);
        booster_title = findViewById(R.id.booster_title);
        cooler_title = findViewById(R.id.cooler_title);
        saver_title = findViewById(R.id.saver_title);
        notifs_title = findViewById(R.id.notifs_title);
        mainButton = findViewById(R.id.main_btn);
        junkCleaner = findViewById(R.id.junck_cleaner_btn);
        speedBooster = findViewById(R.id.booster_btn);
        cpuCooler = findViewById(R.id.cooler_btn);
        batterySaver = findViewById(R.id.battery_saver_btn);
        notifsCleaner = findViewById(R.id.notifications_btn);
        mainImage = findViewById(R.id.mainImage);
        unused_junker = findViewById(R.id.unused_junker);
        unused_booster = findViewById(R.id.unused_booster);
        unused_cooler = findViewById(R.id.unused_cooler);
        unused_battery_saver = findViewById(R.id.unused_battery_saver);
        unused_notifs_cleaner = findViewById(R.id.unused_notifs_cleaner);

        // Each tool is reachable from both its icon and its title, and both send the same code to
        // FragmentWrapperActivity.
        junkCleaner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentActivity("JUNKCLEANER");
            }
        });
        junker_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentActivity("JUNKCLEANER");
            }
        });
        speedBooster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentActivity("PHONEBOOSTER");
            }
        });
        booster_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentActivity("PHONEBOOSTER");
            }
        });
        cpuCooler.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentActivity("COOLER");
            }
        });
        cooler_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentActivity("COOLER");
            }
        });
        batterySaver.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentActivity("BATTERYSAVER");
            }
        });
        saver_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentActivity("BATTERYSAVER");
            }
        });
        // Without notification-listener access, the wrapper opens with NOTIFICATIONSCLEANER. With
        // access, the remote control screen opens directly. The title and the drawer item use the
        // same branch.
        notifsCleaner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkNotificationEnabled()){
                    startFragmentActivity("NOTIFICATIONSCLEANER");
                } else {
                    startActivity(new Intent(getApplicationContext(), NotificationRemoteControlActivity.class));
                }
            }
        });
        notifs_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkNotificationEnabled()){
                    startFragmentActivity("NOTIFICATIONSCLEANER");
                } else {
                    startActivity(new Intent(getApplicationContext(), NotificationRemoteControlActivity.class));
                }
            }
        });

        // JUNKSFILESALL is normally written by setUnnecessaryFileSize just above. The random
        // default applies only if the key is missing: Math.random()*70 lies in [0,70), the int
        // cast gives 0..69, and adding 30 gives 30..99.
        cleaner_title.setText(getResources().getString(R.string.unnecessary_files_found)+" "+String
                .valueOf(sharedPreferences.getInt("JUNKSFILESALL", (int) ((Math
                        .random()*70)+30)))+ " MB");
        int currentStorageRange = sharedPreferences.getInt("JUNKSFILESALL", (int)
                (Math
                        .random()*70)+30);
        // justNow is false, so the bar counts up from 1 to the stored total.
        setProgressInAsync(storagePercantage, storageProgress, currentStorageRange, false);

        // TEMPORARIESFILESALL holds proc2 from setUnnecessaryFileSize, so the memory bar shows one
        // of the four parts that make up the storage total.
        int currentMomoryRange = sharedPreferences.getInt("TEMPORARIESFILESALL", (int) (Math
                .random()*70)+30);
        setProgressInAsync(memoryPercantage, memoryProgress, currentMomoryRange, false);

        // Switches to the cleaned state: the title text replaces the size set above, the junk
        // badge is hidden and the main image turns green.
        if(!isNearCleaning){
            cleaner_title.setText("Cleaned Just Now");
            unused_junker.setVisibility(View.INVISIBLE);
            mainImage.setImageResource(R.drawable.green_pogo_circle);
        }
        // From here on the field points at APPS_NOTICES. Any stored entry counts as a pending
        // notice, so an empty file hides the badge.
        sharedPreferences = getSharedPreferences(getString(R.string.APPS_NOTICES), Activity
                .MODE_PRIVATE);
        Map<String, ?> notifs = sharedPreferences.getAll();
        if(notifs.size()<=0){
            unused_notifs_cleaner.setVisibility(View.INVISIBLE);
        }
        // Runs after the empty check, so missing listener access shows the badge even when no
        // notices are stored.
        if(!checkNotificationEnabled()){
            unused_notifs_cleaner.setVisibility(View.VISIBLE);
        }
        SharedPreferences sPrefCoolerBooster = getSharedPreferences("APPS_CONFIGS", Activity.MODE_PRIVATE);
        // if last update < 20 minutes dont show the manin image as uread
        if(System.currentTimeMillis() - sPrefCoolerBooster.getLong("COOLER_LAST_UPDATE", 0) < 1200000){
            unused_cooler.setVisibility(View.INVISIBLE);
        }
        // A missing timestamp defaults to 0, so the difference is the whole current epoch time and
        // the badge stays visible until the booster has recorded a run.
        if(System.currentTimeMillis() - sPrefCoolerBooster.getLong("BOOSTER_LAST_UPDATE", 0) < 1200000){
            unused_booster.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Swaps in the exit layout and repeats the badge checks while tracking isOptimised. It stays
     * true only when cleaning is not pending, no notices are stored, listener access is granted,
     * and both cooler and booster ran within the last 20 minutes. If all hold, no prompt is shown:
     * the home screen is launched and the main layout restored.
     */
    private void setContentViewExitDialog(){
        boolean isOptimised = true;
        setContentView(R.layout.dialog_exit);
        unused_junker = findViewById(R.id.unused_junker);
        unused_booster = findViewById(R.id.unused_booster);
        unused_cooler = findViewById(R.id.unused_cooler);
        unused_notifs_cleaner = findViewById(R.id.unused_notifs_cleaner);

        // cleaner_title and mainImage are not looked up again here, so these calls act on the
        // views last bound by setContentViewOrigin.
        if(!isNearCleaning){
            cleaner_title.setText("Cleaned Just Now");
            unused_junker.setVisibility(View.INVISIBLE);
            mainImage.setImageResource(R.drawable.green_pogo_circle);
        } else {
            isOptimised = false;
        }
        sharedPreferences = getSharedPreferences(getString(R.string.APPS_NOTICES), Activity
                .MODE_PRIVATE);
        Map<String, ?> notifs = sharedPreferences.getAll();
        if(notifs.size()<=0){
            unused_notifs_cleaner.setVisibility(View.INVISIBLE);
        } else {
            isOptimised = false;
        }
        if(!checkNotificationEnabled()){
            unused_notifs_cleaner.setVisibility(View.VISIBLE);
            isOptimised = false;
        }
        SharedPreferences sPrefCoolerBooster = getSharedPreferences("APPS_CONFIGS", Activity.MODE_PRIVATE);
        // if last update < 20 minutes dont show the manin image as uread
        if(System.currentTimeMillis() - sPrefCoolerBooster.getLong("COOLER_LAST_UPDATE", 0) < 1200000){
            unused_cooler.setVisibility(View.INVISIBLE);
        } else {
            isOptimised = false;
        }
        if(System.currentTimeMillis() - sPrefCoolerBooster.getLong("BOOSTER_LAST_UPDATE", 0) < 1200000){
            unused_booster.setVisibility(View.INVISIBLE);
        } else {
            isOptimised = false;
        }
        // Switches back from APPS_NOTICES so the two totals below are read from the file where
        // they were stored.
        sharedPreferences = getSharedPreferences("pharid",Activity.MODE_PRIVATE);
        storagePercantage = findViewById(R.id.storage_percantage);
        memoryPercantage = findViewById(R.id.memory_percantage);
        storageProgress = findViewById(R.id.storage_progress);
        memoryProgress = findViewById(R.id.memory_progress);
        int currentStorageRange =  sharedPreferences.getInt("JUNKSFILESALL", (int)
                (Math
                        .random()*70)+30);
        // justNow is true here, so both bars jump straight to their values with no count-up.
        setProgressInAsync(storagePercantage, storageProgress, currentStorageRange, true);

        int currentMomoryRange =  sharedPreferences.getInt("TEMPORARIESFILESALL", (int) (Math
                .random()*70)+30);
        setProgressInAsync(memoryPercantage, memoryProgress, currentMomoryRange, true);

        Button optiCancel = findViewById(R.id.opti_cancel);
        Button optiExit = findViewById(R.id.opti_exit);
        // Cancel rebuilds the main layout, which also sets isBack back to false.
        optiCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setContentViewOrigin();
            }
        });
        optiExit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings up the launcher's home screen. This activity is not finished, so it stays
                // in the task behind it.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startMain);
            }
        });
        // Nothing needs attention, so the user goes straight home. The main layout is rebuilt so
        // that returning to the app shows the main screen rather than the exit layout.
        if(isOptimised){
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startMain);
            setContentViewOrigin();
        }

    }

    /**
     * Each call starts its own thread. With justNow, one update is posted. Otherwise it posts
     * updates for 1..progress with 65 ms between them: a total of 200 takes about 13 seconds to
     * fill. A progress of zero or less with justNow false posts nothing and leaves the views
     * unchanged.
     */
    public void setProgressInAsync(final TextView percantage, final ProgressBar progressBar,
                                   final int progress, final boolean justNow){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(justNow) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            percantage.setText(progress + "MB");
                            progressBar.setProgress(progress);
                        }
                    });
                } else {
                for(int j=0; j < progress; j++){
                    // A fresh local per pass gives each posted Runnable a fixed value to capture,
                    // since the loop counter j keeps changing.
                    int step = j+1;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            percantage.setText(step + "MB");
                            progressBar.setProgress(step);
                        }
                    });
                    try {
                        Thread.sleep(65);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                }
            }
        }).start();
    }

    /**
     * Reads the secure setting that lists enabled notification listeners as one string and does a
     * plain substring check for this package name. A null setting or any exception while reading
     * yields false.
     */
    public boolean checkNotificationEnabled(){
        final String flat;
        try{
            flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            if(flat != null){
                if(flat.contains(getApplicationContext().getPackageName())){
                    return true;
                } else{
                    return false;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * FragmentWrapperActivity reads CODE_ACTIVITY to pick its screen. The codes sent from this
     * class are JUNKCLEANER, PHONEBOOSTER, COOLER, BATTERYSAVER and NOTIFICATIONSCLEANER.
     */
    private void startFragmentActivity(String code){
        Intent fragmentIntent = new Intent(getApplicationContext(), FragmentWrapperActivity.class);
        fragmentIntent.putExtra("CODE_ACTIVITY", code);
        startActivity(fragmentIntent);
    }

    /**
     * Same as the one-argument form, plus a RUNTIME_MODE extra for the wrapper.
     */
    private void startFragmentActivity(String CODE, String RUNTIME_MODE){
        Intent fragmentIntent = new Intent(getApplicationContext(), FragmentWrapperActivity.class);
        fragmentIntent.putExtra("CODE_ACTIVITY", CODE);
        fragmentIntent.putExtra("RUNTIME_MODE", RUNTIME_MODE);
        startActivity(fragmentIntent);
    }

    /**
     * Runs its body only while isUsedCachedData is unset, so the totals are drawn once and then
     * reused on every launch. The ranges are proc1 10..89, proc3 20..89, proc2 30..129 and proc4
     * 20..109, so JUNKSFILESALL falls in 80..416. For example, 50+60+40+30 stores 180, with
     * TEMPORARIESFILESALL = 60.
     */
    private void setUnnecessaryFileSize (){
        boolean firstStart = sharedPreferences.getBoolean("isUsedCachedData", false);
        if(!firstStart){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int proc1 = new Random().nextInt(80) + 10;
            int proc3 = new Random().nextInt(70) + 20;
            int proc2 = new Random().nextInt(100) + 30;
            int proc4 = new Random().nextInt(90) + 20;
            editor.putInt("proc1", proc1);
            editor.putInt("proc2", proc2);
            editor.putInt("proc3", proc3);
            editor.putInt("proc4", proc4);
            editor.putInt("JUNKSFILESALL", proc1+proc2+proc3+proc4);
            editor.putInt("TEMPORARIESFILESALL", proc2);
            editor.putBoolean("isUsedCachedData", true);
            // commit writes synchronously, so setContentViewOrigin reads the new values on the
            // very next lines.
            editor.commit();
        }
    }

    /**
     * Wraps the built Notification in a broadcast Intent for Alarm_Notif under id 2.
     * ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and can wake the device.
     * The inexact variant lets the system shift delivery to batch alarms.
     */
    private void scheduleNotification(Notification notification, long delay) {

        Intent notificationIntent = new Intent(this, Alarm_Notif.class);
        notificationIntent.putExtra(Alarm_Notif.NOTIFICATION_ID, 2);
        notificationIntent.putExtra(Alarm_Notif.NOTIFICATION, notification);
        // The same component and request code 0 on every launch produce an equal PendingIntent, so
        // each call replaces the earlier alarm rather than adding another one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        long futureInMillis = SystemClock.elapsedRealtime() + delay;

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, delay, pendingIntent);
        }

    }

    /**
     * Builds the reminder. Tapping it opens SplashScreenActivity, and auto-cancel removes it once
     * tapped.
     */
    private Notification getNotification() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(getApplicationContext());
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, a notification must name a channel, so the channel is created first.
        // Creating it again on later launches is allowed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            NotificationChannel channel = new NotificationChannel("my_channel_01", name, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId("my_channel_01");
        }

        // setDefaults is called twice in this chain, and the later call replaces the earlier
        // value. setShowWhen(false) hides the timestamp even though setWhen supplies one.
        mBuilder.setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.main_cleaner_logo)
                .setContentText("It's time to clean the cache!")
                .setShowWhen(false)
                .setTicker("It's time to clean the cache!")
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setDefaults(99)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        return mBuilder.build();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        isExitingFromApp = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(isBack){
                setContentViewOrigin();
                isBack = false;
            } else {
                isBack = true;
                setContentViewExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Init navigation view
     */
    private void initNavigationView() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Init drawer layout
     */
    private void initDrawer(Toolbar toolbar) {
        // The toggle links the toolbar's drawer icon to the drawer. syncState at the end makes the
        // icon match the drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        });
        toggle.syncState();
    }

    /**
     * Init toolbar
     * @return Toolbar
     */
    private Toolbar initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarr);
        setSupportActionBar(toolbar);
        return toolbar;
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Us:");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.create();
        builder.show();
    }

    /**
     * Handle navigation layout works
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // SINGLE_TOP: this screen is already on top, so no second copy is stacked.
            startActivity(new Intent(this, MainMenuScreen.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (id == R.id.nav_share) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The share text carries a web store link built from this package name, so it points
            // at whichever package is installed.
            String link = "Best Free Phone Cleaner and Booster app download now. https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
            share.putExtra(Intent.EXTRA_SUBJECT, "Share App");
            share.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(share, "Share via"));
        } else if (id == R.id.rate_us) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        }  else if(id == R.id.about_me){
            aboutMyApp();
        } else if (id == R.id.nav_speedbooster) {
            startFragmentActivity("PHONEBOOSTER");
        } else if (id == R.id.nav_junkcleaner) {
            startFragmentActivity("JUNKCLEANER");
        } else if (id == R.id.nav_cpucooler) {
            startFragmentActivity("COOLER");
        } else if (id == R.id.nav_batterysaver) {
            startFragmentActivity("BATTERYSAVER");
        } else if (id == R.id.nav_notification) {
            if(!checkNotificationEnabled()){
                startFragmentActivity("NOTIFICATIONSCLEANER");
            } else {
                startActivity(new Intent(getApplicationContext(), NotificationRemoteControlActivity.class));
            }
        }else if (id == R.id.privacypolicy) {
            startActivity(new Intent(this, TOSActivity.class));
        } else if(id == R.id.moreapp){
            // Opens the store's publisher search, falling back to the web search when no app
            // handles the market scheme.
            Uri uri = Uri.parse("market://search?q=pub:"+"Example Studio");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:"+"Example Studio")));
            }
        }

        // Runs after every branch, so the drawer closes whichever item was picked. Returning true
        // marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);

        return true;
    }

    /**
     * Show dialog about app
     */
    private void aboutMyApp(){
        // The custom about layout is inflated into the dialog when it is built, which lets the
        // version views below be found before show.
        MaterialDialog aboutApp = new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .customView(R.layout.about, true)
                .backgroundColor(getResources().getColor(R.color.colorPrimary))
                .titleColorRes(android.R.color.white)
                .positiveText("MORE APPS")
                .positiveColor(getResources().getColor(android.R.color.white))
                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                .limitIconToDefaultSize()
                .onPositive((dialog, action) -> {
                        Uri uri = Uri.parse("market://search?q=pub:"+"Example Studio");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:"+"Example Studio")));
                        }
                })
                .build();
        TextView version_code = (TextView) aboutApp.findViewById(R.id.version_code);
        TextView version_name = (TextView) aboutApp.findViewById(R.id.version_name);
        // The displayed version texts are fixed strings and are not read from the installed
        // package.
        version_code.setText("Version Code : 9");
        version_name.setText("Version Name : 3.1");
        aboutApp.show();
    }

}
