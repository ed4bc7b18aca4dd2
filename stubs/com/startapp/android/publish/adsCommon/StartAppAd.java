// Stand-in for the StartApp ad SDK, which no registry serves: it shows no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.d("StartAppAd", "ad stand-in: no ad shown");
    }
}
