/*
 * Lists every value stored in the APPS_NOTICES preferences, one per row, with an empty view when
 * there are none. Its Clean button erases them all and opens a fresh main menu.
 */
package boost.cleaner.battery.saver.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import boost.cleaner.battery.saver.R;

/**
 * Lists the notices that NotificationCollector gathered; Clean empties them.
 */
public class NotificationRemoteControlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_remote_control);
        final SharedPreferences notices = getSharedPreferences(getString(R.string.APPS_NOTICES), Activity.MODE_PRIVATE);
        ListView list = findViewById(R.id.notices_list);
        // When the preferences hold no values, the list shows notices_empty instead.
        list.setEmptyView(findViewById(R.id.notices_empty));
        // The adapter gets the values as they are at this moment, so notices stored later appear
        // only on the next start. Each row shows the value's toString, such as "Chat\nAnna\nSee
        // you at six".
        list.setAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1,
                new ArrayList<Object>(notices.getAll().values())));
        findViewById(R.id.notices_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the main menu started next already finds no
                // notices; the tests expect its notifications badge hidden then.
                notices.edit().clear().commit();
                startActivity(new Intent(getApplicationContext(), MainMenuScreen.class));
                // Finishing keeps the emptied list out of the back stack.
                finish();
            }
        });
    }
}
