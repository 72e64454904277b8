/*
 * Runs one scripted session against the plug-in and prints, rather than asserts, what happens:
 * each step calls the plug-in, idles the main looper, then prints one line listing the content
 * frame's children. The test fails only if a step throws.
 */
package com.fentaria.addwatchvideo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the engine's part: starts the game's activity and calls the plug-in as the game's scripts
 * would, printing the log and what the screen holds after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void play() {
        // Sends every android.util.Log call, including the stubs' request and message lines, to
        // standard output, so they appear between the screen lines.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        step("Setaddbuyallskin", () -> AddDoubleGetButton.Setaddbuyallskin());
        // The tap reads the static view that the previous step created; had it not been created,
        // this would throw NullPointerException.
        step("tap the button", () -> AddDoubleGetButton.imageview_getdouble.performClick());
        step("RemoveDoubleimg", () -> AddDoubleGetButton.RemoveDoubleimg());
        step("Setaddbuyallskin", () -> AddDoubleGetButton.Setaddbuyallskin());
        step("GetUserInfoAdd", () -> AddMoreGame.GetUserInfoAdd());
        step("tap more games", () -> AddMoreGame.imageView.performClick());
        step("GetUserInfoRemove", () -> AddMoreGame.GetUserInfoRemove());
        step("LoginAndVerified", () -> AddMoreGame.LoginAndVerified());
    }

    private static void step(String name, Runnable call) {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = UnityPlayerActivity.activity.findViewById(android.R.id.content);
        StringBuilder screen = new StringBuilder("== after " + name + ", the screen holds:");
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            // Anything neither VISIBLE nor GONE is printed as INVISIBLE, the only other visibility
            // a View takes.
            int visibility = view.getVisibility();
            screen.append(" [").append(view.getClass().getSimpleName()).append(' ')
                    .append(visibility == View.VISIBLE ? "VISIBLE" : visibility == View.GONE ? "GONE" : "INVISIBLE");
            if (view instanceof ImageView) {
                // Every ImageView child is assumed to hold a BitmapDrawable; its size prints as
                // width x height, so the double-get image shows as 160x followed by its height.
                BitmapDrawable image = (BitmapDrawable) ((ImageView) view).getDrawable();
                screen.append(' ').append(image.getBitmap().getWidth()).append('x').append(image.getBitmap().getHeight());
            }
            screen.append(']');
        }
        System.out.println(screen);
    }
}
