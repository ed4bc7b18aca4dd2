package boost.cleaner.battery.saver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import boost.cleaner.battery.saver.R;

/**
 * NOTIFICATIONSCLEANER while the app lacks notification-listener access: it asks for that access.
 */
public class NotificationAccessFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, container, false);
        ((TextView) view.findViewById(R.id.screen_text)).setText(
                "To clean notifications, the app needs notification access. Allow it in the settings, then come back.");
        Button openSettings = (Button) view.findViewById(R.id.screen_button);
        openSettings.setText("Open settings");
        openSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }
        });
        return view;
    }
}
