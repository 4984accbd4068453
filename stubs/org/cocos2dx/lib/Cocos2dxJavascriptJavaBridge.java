// Stand-in for the Cocos2d-x engine's JavaScript bridge: evalString records and logs the script instead of running it.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    /** Every script sent to the game, oldest first. */
    public static final List<String> evaluated = new ArrayList<>();

    public static synchronized int evalString(String value) {
        evaluated.add(value);
        Log.i("Cocos2dxJsBridge", value);
        return 1;
    }
}
