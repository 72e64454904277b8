// Stand-in for the Unity engine's older name of its main activity: the same activity and fields.
package com.unity3d.player;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
