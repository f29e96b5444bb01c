package com.drarerix.utils;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.secrethq.utils.PTServicesBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BBHook {
    private static final String TAG = "BBHook";
    public static final String HOOK_PREFIX = "#HOOK_";
    
    private static Cocos2dxActivity activity = null;
    private static GoogleApiClient mGoogleApiClient = null;
    private static Boolean recording = false;
	
    /** Call it once your activity is ready
	 * @param act
	 */
	public static void init(Cocos2dxActivity act, GoogleApiClient mApiClient) {
        Log.v(TAG,"init BBHook activity");
		activity = act;
        mGoogleApiClient = mApiClient;
	}
    
    /**  
     * Use for hooks like scheme://#HOOK_name
     * @param hookUrl
     */
    public static void handleHookUrl(String hookUrl) {
        Log.v(TAG, "Handling hook url " +hookUrl);
        // Every occurrence of the marker is removed and the rest must equal an event name exactly,
        // e.g. "#HOOK_GPS" gives "GPS". A null url throws.
        onGenericEvent(hookUrl.replace(HOOK_PREFIX, ""));
    }
    
    /**
     * Use to hook things you want to react upon without having to use javascript for example
     * @param name
     */
    public static void onGenericEvent(final String name) {
        Log.v(TAG, "generic event " +name);
        
        // Names are matched exactly and case-sensitively; any other name is only logged.
        if(name.equals("GPS"))
            PTServicesBridge.loginGameServices();
        else if(name.equals("ACHIV"))
            PTServicesBridge.showAchivements();
        else if(name.equals("APPS"))
            ;
    }

    public static void onGameOver() {
        Log.v(TAG, "onGameOver ");
    }
    
    public static void onSubmitScore(int score) {
        Log.v(TAG, "onSubmitScore " +score);
    }
    
}
