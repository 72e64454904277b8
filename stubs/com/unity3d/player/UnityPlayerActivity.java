// Stand-in for the Unity engine's main activity, which is not here: it only publishes itself as the
// game's activity does.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    public static Activity activity;
    public static Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mcontext = this;
    }
}
