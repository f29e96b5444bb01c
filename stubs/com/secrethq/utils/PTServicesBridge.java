// Stand-in for the game-services sign-in bridge, which is not rebuilt: it only logs what it is asked.
package com.secrethq.utils;

import android.util.Log;

public class PTServicesBridge {
    private static final String TAG = "PTServicesBridge";

    public static void loginGameServices() {
        Log.v(TAG, "loginGameServices");
    }

    public static void showAchivements() {
        Log.v(TAG, "showAchivements");
    }
}
