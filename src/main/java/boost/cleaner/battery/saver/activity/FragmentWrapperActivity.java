package boost.cleaner.battery.saver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import boost.cleaner.battery.saver.R;
import boost.cleaner.battery.saver.fragment.BoosterFragment;
import boost.cleaner.battery.saver.fragment.JunkCleanerFragment;
import boost.cleaner.battery.saver.fragment.NotificationAccessFragment;

/**
 * Shows, as a fragment, the screen named by the CODE_ACTIVITY extra that MainMenuScreen sends.
 */
public class FragmentWrapperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("CODE_ACTIVITY");
        Fragment screen;
        switch (code) {
            case "JUNKCLEANER":
                setTitle(R.string.title_junk);
                screen = new JunkCleanerFragment();
                break;
            case "PHONEBOOSTER":
                setTitle(R.string.title_booster);
                screen = BoosterFragment.newInstance(code);
                break;
            case "COOLER":
                setTitle(R.string.title_cooler);
                screen = BoosterFragment.newInstance(code);
                break;
            case "BATTERYSAVER":
                setTitle(R.string.title_battery);
                screen = BoosterFragment.newInstance(code);
                break;
            default:
                setTitle(R.string.title_notifications);
                screen = new NotificationAccessFragment();
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commit();
        }
    }

    /**
     * Goes back to the main menu as the drawer's Home does, so that it reads the new state.
     */
    public void backToMainMenu() {
        startActivity(new Intent(this, MainMenuScreen.class));
        finish();
    }
}
