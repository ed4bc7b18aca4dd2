package boost.cleaner.battery.saver.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import boost.cleaner.battery.saver.R;
import boost.cleaner.battery.saver.activity.FragmentWrapperActivity;
import boost.cleaner.battery.saver.activity.SplashScreenActivity;

/**
 * JUNKCLEANER: lists the junk figures that MainMenuScreen stored and cleans the app's cache folders.
 */
public class JunkCleanerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("pharid", Activity.MODE_PRIVATE);
        ((TextView) view.findViewById(R.id.screen_text)).setText(
                "Cache files: " + sharedPreferences.getInt("proc1", 0) + " MB\n"
                        + "Temporary files: " + sharedPreferences.getInt("proc2", 0) + " MB\n"
                        + "Residual files: " + sharedPreferences.getInt("proc3", 0) + " MB\n"
                        + "Log files: " + sharedPreferences.getInt("proc4", 0) + " MB\n"
                        + "Total: " + sharedPreferences.getInt("JUNKSFILESALL", 0) + " MB");
        Button clean = (Button) view.findViewById(R.id.screen_button);
        clean.setText("Clean");
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContents(getActivity().getCacheDir());
                deleteContents(getActivity().getExternalCacheDir());
                SplashScreenActivity.cleanEnabled = false;
                ((FragmentWrapperActivity) getActivity()).backToMainMenu();
            }
        });
        return view;
    }

    private static void deleteContents(File folder) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
