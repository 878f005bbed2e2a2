// Stand-in for Unity's com.unity3d.player.UnityPlayer (unity-classes.jar, host-provided): the engine is not
// rebuilt. It keeps the host's current activity and records every message sent to Unity so a run or test
// can read them.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

    public static Activity currentActivity;

    /** Each message as {gameObject, method, message}, in the order sent; callers may be on any thread. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

    // Declared here (not inherited): the project finds it with getDeclaredMethod.
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
        messages.add(new String[]{gameObject, method, message});
    }

    public static void clearMessages() {
        messages.clear();
    }
}
