/*
 * Hosts a ScreenFragment that fills the activity's content view, handing the launching intent's
 * extras, CODE_ACTIVITY among them, to the fragment as its arguments.
 */
package boost.cleaner.battery.saver.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import boost.cleaner.battery.saver.fragment.ScreenFragment;

/**
 * Shows, as a fragment, the screen named by the CODE_ACTIVITY extra that MainMenuScreen sends.
 */
public class FragmentWrapperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so a new one is added
        // only when there is no saved state.
        if (savedInstanceState == null) {
            Fragment screen = new ScreenFragment();
            screen.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commit();
        }
    }
}
