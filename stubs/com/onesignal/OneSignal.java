// Stand-in for the OneSignal push service, whose SDK needs packages no registry serves: it takes
// the app's set-up calls and registers for no pushes.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption displayOption;
        private boolean unsubscribeWhenDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenDisabled = set;
            return this;
        }

        public void init() {
            Log.d("OneSignal", "push stand-in: " + displayOption + ", unsubscribe " + unsubscribeWhenDisabled);
        }
    }
}
