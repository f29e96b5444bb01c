/*
 * Launcher activity that, once the engine activity has been created, hands itself and a new Google
 * API client to BBHook.
 */
package com.jaltaro.risecore;

import android.os.Bundle;

import com.drarerix.utils.BBHook;
import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PTPlayer extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BBHook.init(this, new GoogleApiClient());
    }
}
