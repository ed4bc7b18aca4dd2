package boost.cleaner.battery.saver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher, also opened by the cleaning reminder: it hands on to the main menu.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * True until the junk cleaner cleans; MainMenuScreen then shows the "Cleaned Just Now" state.
     */
    public static boolean cleanEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainMenuScreen.class));
        finish();
    }
}
