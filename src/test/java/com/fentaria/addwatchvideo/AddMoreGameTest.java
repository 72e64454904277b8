/*
 * Checks the more-games image and text label that AddMoreGame adds to the content frame: their
 * order, margins and text style, that a tap calls jumpLeisureSubject, that hiding and re-adding
 * reuse the same two views, and the order of game-center requests. It reuses the helpers of
 * AddDoubleGetButtonTest.
 */
package com.fentaria.addwatchvideo;

import static com.fentaria.addwatchvideo.AddDoubleGetButtonTest.MOREGAME_WIDTH;
import static com.fentaria.addwatchvideo.AddDoubleGetButtonTest.assertMargins;
import static com.fentaria.addwatchvideo.AddDoubleGetButtonTest.bitmapWidth;
import static com.fentaria.addwatchvideo.AddDoubleGetButtonTest.idle;
import static com.fentaria.addwatchvideo.AddDoubleGetButtonTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddMoreGameTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Both views are static fields, cleared so one test's views cannot carry over into the
        // next.
        AddMoreGame.imageView = null;
        AddMoreGame.textView = null;
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void moreGamesImageAndLabelShowOpenAndHide() {
        AddMoreGame.GetUserInfoAdd();
        idle();
        ImageView image = AddMoreGame.imageView;
        TextView label = AddMoreGame.textView;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The image is expected as the first child and the label as the second, with the label 20
        // pixels higher: top margin 180 against 200.
        assertSame(image, content.getChildAt(0));
        assertSame(label, content.getChildAt(1));
        assertEquals(MOREGAME_WIDTH, bitmapWidth(image));
        assertMargins(30, 200, image);
        assertMargins(30, 180, label);
        assertTrue(label.getText().toString().contains("support@mail.example"));
        assertEquals(Color.WHITE, label.getCurrentTextColor());
        // 10 sp is worked out from the activity's own display metrics, so the expectation follows
        // the run's density and font scale; 0.01 allows for float rounding.
        float tenSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, activity.getResources().getDisplayMetrics());
        assertEquals(tenSp, label.getTextSize(), 0.01f);

        image.performClick();
        assertEquals(List.of("jumpLeisureSubject"), messages("GameCenterSDK"));

        // Hiding is expected to make both views INVISIBLE, not GONE as with the double-get button;
        // re-adding must reuse them, leaving two children.
        AddMoreGame.GetUserInfoRemove();
        idle();
        assertEquals(View.INVISIBLE, image.getVisibility());
        assertEquals(View.INVISIBLE, label.getVisibility());
        AddMoreGame.GetUserInfoAdd();
        idle();
        assertEquals(2, content.getChildCount());
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    @Test
    public void removeWithOnlyTheLabelHidesNothing() {
        // Only the label is added, so imageView is still null from setUp, and RemoveImage must
        // leave the label visible.
        AddMoreGame.AddText(activity, activity);
        idle();
        AddMoreGame.RemoveImage(activity);
        idle();
        assertEquals(View.VISIBLE, AddMoreGame.textView.getVisibility());
    }

    @Test
    public void gameCenterRequestsReachTheSdkInOrder() {
        // No looper idle is needed: each request is expected in the log at once, and callbacks the
        // stub fires straight away can add their own requests to this list.
        AddMoreGame.LoginAndVerified();
        AddMoreGame.OnlyOppoLogin(activity);
        AddMoreGame.GetUserInfo();
        AddMoreGame.JumpLeisureSubject();
        assertEquals(List.of("doGetVerifiedInfo", "doLogin", "doLogin", "doGetVerifiedInfo", "jumpLeisureSubject"),
                messages("GameCenterSDK"));
    }
}
