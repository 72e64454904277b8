// Stand-in for the game-center SDK's request callback, which no registry serves.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String s);

    void onFailure(String s, int i);
}
