package boost.cleaner.battery.saver.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import boost.cleaner.battery.saver.R;
import boost.cleaner.battery.saver.activity.FragmentWrapperActivity;

/**
 * PHONEBOOSTER, COOLER and BATTERYSAVER: each ends the background processes of the other installed
 * apps. The booster and the cooler store the time, which hides their badge on the main menu for
 * 20 minutes.
 */
public class BoosterFragment extends Fragment {

    public static BoosterFragment newInstance(String code) {
        Bundle arguments = new Bundle();
        arguments.putString("CODE_ACTIVITY", code);
        BoosterFragment fragment = new BoosterFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, container, false);
        TextView text = (TextView) view.findViewById(R.id.screen_text);
        Button action = (Button) view.findViewById(R.id.screen_button);
        final String lastUpdateKey;
        switch (getArguments().getString("CODE_ACTIVITY")) {
            case "PHONEBOOSTER":
                text.setText("Memory used by background apps: " + getActivity()
                        .getSharedPreferences("pharid", Activity.MODE_PRIVATE).getInt("TEMPORARIESFILESALL", 0) + " MB");
                action.setText("Boost");
                lastUpdateKey = "BOOSTER_LAST_UPDATE";
                break;
            case "COOLER":
                text.setText("Apps running in the background keep the CPU busy and warm.");
                action.setText("Cool down");
                lastUpdateKey = "COOLER_LAST_UPDATE";
                break;
            default:
                text.setText("Apps running in the background drain the battery.");
                action.setText("Save battery");
                lastUpdateKey = null;
        }
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killBackgroundProcesses();
                if (lastUpdateKey != null) {
                    getActivity().getSharedPreferences("APPS_CONFIGS", Activity.MODE_PRIVATE).edit()
                            .putLong(lastUpdateKey, System.currentTimeMillis()).commit();
                }
                ((FragmentWrapperActivity) getActivity()).backToMainMenu();
            }
        });
        return view;
    }

    private void killBackgroundProcesses() {
        Context context = getActivity();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (!app.packageName.equals(context.getPackageName())) {
                activityManager.killBackgroundProcesses(app.packageName);
            }
        }
    }
}
