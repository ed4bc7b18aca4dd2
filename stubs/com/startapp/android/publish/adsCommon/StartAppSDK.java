// Stand-in for the StartApp ad SDK, which no registry serves: it only lets the app's calls run and
// loads no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.d("StartAppSDK", "ad stand-in: init " + appId);
    }
}
