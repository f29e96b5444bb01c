// Stand-in for the Cocos2d-x game engine's activity, which is not rebuilt: an Activity and nothing more.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
