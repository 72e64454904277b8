/*
 * Checks the double-get button that AddDoubleGetButton puts over the activity's content frame:
 * which image it shows, its size and margins on a narrow and a wide screen, what a tap sends to
 * the game, and that hiding and re-adding reuse one view. Each test builds the stub
 * UnityPlayerActivity, whose onCreate publishes the activity the plug-in draws on. It then calls
 * the plug-in's static methods and idles the main looper after each call. The static helpers here
 * are shared with AddMoreGameTest.
 */
package com.fentaria.addwatchvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** tvdpi (density 1.33125) is where rounding dp to px differs from truncating it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tvdpi")
public class AddDoubleGetButtonTest {
    // The placeholder art tells its images apart by width.
    static final int DOUBLEGET_WIDTH = 160, BUYALLSKIN_WIDTH = 200, MOREGAME_WIDTH = 240;

    /**
     * The activity's android.R.id.content frame, where the tests expect the plug-in's views as
     * children.
     */
    private ViewGroup content;

    @Before
    public void setUp() {
        // The button lives in a static field that outlives each test's activity, so it is cleared
        // here; otherwise a test could see the previous test's view, and
        // removeBeforeAnyButtonDoesNothing needs it null.
        AddDoubleGetButton.imageview_getdouble = null;
        // setup() takes the activity through create, start and resume, so the stub's onCreate has
        // set UnityPlayerActivity.activity before the next line reads it.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        content = UnityPlayerActivity.activity.findViewById(android.R.id.content);
    }

    static void idle() {
        // Runs what has been posted to the main looper, so view changes posted by the plug-in are
        // applied before a test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int bitmapWidth(ImageView view) {
        // Throws ClassCastException if the image was not set as a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static void assertMargins(int left, int top, View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals(left, params.leftMargin);
        assertEquals(top, params.topMargin);
    }

    private ImageView addButton() {
        AddDoubleGetButton.Setaddbuyallskin();
        idle();
        ImageView button = AddDoubleGetButton.imageview_getdouble;
        // The button is expected as the content frame's first child, showing the 160-pixel-wide
        // double-get image.
        assertSame(button, content.getChildAt(0));
        assertEquals(DOUBLEGET_WIDTH, bitmapWidth(button));
        return button;
    }

    private void assertTapHideAndReshow(ImageView button) {
        // The tap is seen through the UnityPlayer stub, which logs each message it is given.
        button.performClick();
        assertEquals(List.of("UnitySendMessage: EndFightContent(Clone).ZjzGetDouble(showdouble)"), messages("UnityPlayer"));
        AddDoubleGetButton.RemoveDoubleimg();
        idle();
        // Hiding is expected to set GONE, not to remove the view; the re-add must then reuse it,
        // so the child count stays 1 and the same view turns visible with the 200-pixel
        // buy-all-skin image.
        assertEquals(View.GONE, button.getVisibility());
        AddDoubleGetButton.Setaddbuyallskin();
        idle();
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(BUYALLSKIN_WIDTH, bitmapWidth(button));
    }

    @Test
    public void narrowScreenButtonWrapsItsImage() {
        ImageView button = addButton();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, button.getLayoutParams().width);
        assertMargins(240, 426, button);
        assertTapHideAndReshow(button);
    }

    @Test
    @Config(qualifiers = "w1300dp-h800dp-tvdpi")
    public void wideScreenButtonIsFixedSize() {
        Activity activity = UnityPlayerActivity.activity;
        // 1300 dp at density 1.33125 is 1730.625 px and 800 dp is exactly 1065 px; the expected
        // 1730 is the pixel count with the fraction dropped.
        assertEquals(1730, AddDoubleGetButton.GetWidth(activity));
        assertEquals(1065, AddDoubleGetButton.GetHeight(activity));
        ImageView button = addButton();
        // On this wide screen the button is expected at a fixed 400 by 300 pixels, with a top
        // margin of 413 rather than the 426 seen on the narrow screen.
        assertEquals(400, button.getLayoutParams().width);
        assertEquals(300, button.getLayoutParams().height);
        assertMargins(240, 413, button);
        assertTapHideAndReshow(button);
    }

    @Test
    public void removeBeforeAnyButtonDoesNothing() {
        // With no button created yet, removing must neither throw nor add anything to the content
        // frame.
        AddDoubleGetButton.RemoveDoubleimg();
        idle();
        assertNull(AddDoubleGetButton.imageview_getdouble);
        assertEquals(0, content.getChildCount());
    }
}
