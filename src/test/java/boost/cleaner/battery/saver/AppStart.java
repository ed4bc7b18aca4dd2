package boost.cleaner.battery.saver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import boost.cleaner.battery.saver.activity.MainMenuScreen;

/** Starts the app as the launcher does and follows the screens that it opens. */
final class AppStart {

    private AppStart() {
    }

    /** Starts the manifest's MAIN/LAUNCHER activity and follows it to the main menu. */
    static MainMenuScreen launch() {
        Application app = RuntimeEnvironment.getApplication();
        return follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T follow(Activity from) {
        return start(next(from));
    }

    /** Runs what is due on the main looper and takes the next activity intent that was started. */
    static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs the main looper, its clock along with the real one, until the condition holds. */
    static void await(BooleanSupplier condition) {
        for (long end = System.nanoTime() + 60000000000L; !condition.getAsBoolean(); ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
        }
    }

    /** Selects a drawer item as the NavigationView does and returns what it started once the drawer closed. */
    static Intent selectDrawerItem(MainMenuScreen menu, int id) {
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        menu.onNavigationItemSelected(((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().findItem(id));
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        await(() -> {
            drawer.getRootView().draw(canvas);
            return !drawer.isDrawerOpen(Gravity.START);
        });
        return next(menu);
    }

    /** Clicks a feature's icon and title and selects its drawer item; returns the three intents. */
    static Intent[] openAll(MainMenuScreen menu, int icon, int title, int drawerItem) {
        menu.findViewById(icon).performClick();
        Intent fromIcon = next(menu);
        menu.findViewById(title).performClick();
        return new Intent[] {fromIcon, next(menu), selectDrawerItem(menu, drawerItem)};
    }

    static void grantNotificationAccess() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.service.NotificationCollector");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shows(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
