/*
 * Stand-in for the push service's OneSignal (stubs/, see README): the init chain that Global
 * calls, which registers nothing and sends nothing.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    /**
     * Starts the setup chain for the app.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        /**
         * How a notification that arrives while the app is in focus is shown.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        /**
         * Whether the device is unsubscribed while the user has turned notifications off.
         */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean enabled) {
            return this;
        }

        /**
         * Ends the chain.
         */
        public void init() {
        }
    }
}
