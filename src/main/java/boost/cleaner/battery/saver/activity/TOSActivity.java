/*
 * Shows the privacy_policy string in a padded TextView inside a ScrollView, built in code without
 * a layout file, so long text can scroll.
 */
package boost.cleaner.battery.saver.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;
import android.widget.TextView;

import boost.cleaner.battery.saver.R;

/**
 * Privacy policy screen.
 */
public class TOSActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        policy.setText(R.string.privacy_policy);
        // setPadding takes raw pixels, so the 48 here is not scaled by screen density.
        policy.setPadding(48, 48, 48, 48);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(policy);
        setContentView(scrollView);
    }
}
