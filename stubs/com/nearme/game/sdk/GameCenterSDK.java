// Stand-in for the game-center SDK, which no registry serves: it logs each request, and since no
// account can sign in here, the login and verified-info requests answer through onFailure.
package com.nearme.game.sdk;

import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static final GameCenterSDK instance = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject");
    }

    public void doLogin(Context context, ApiCallback callback) {
        Log.i(TAG, "doLogin");
        callback.onFailure("no account can sign in here", -1);
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        Log.i(TAG, "doGetVerifiedInfo");
        callback.onFailure("no account can sign in here", -1);
    }
}
