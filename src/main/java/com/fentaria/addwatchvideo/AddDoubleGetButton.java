/*
 * Shows one tappable image over the Unity activity's content and hides it again, using static
 * entry points that take the activity and context from UnityPlayerActivity's static fields.
 * Setaddbuyallskin posts Adddouble to the UI thread. The first Adddouble call builds the
 * ImageView, sizes and places it by screen width, attaches it with addContentView and makes a tap
 * send a Unity message; later calls reuse the stored view. RemoveDoubleimg and RemoveImage only
 * set the view to GONE, so it stays attached and stays in the static field for the next show.
 */
package com.fentaria.addwatchvideo;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;

public class AddDoubleGetButton {
    public static String TAG = "zjz";
    /**
     * Holds the single view for this class. It is set on the first show and never reset to null,
     * so addContentView runs at most once and later calls only toggle visibility and swap the
     * bitmap.
     */
    public static ImageView imageview_getdouble = null;

    /**
     * The view is attached to the static UnityPlayerActivity.activity, not to the activity
     * argument, so that field must already be set. The activity argument only supplies metrics,
     * assets and the UI thread, and mcontext only constructs the view.
     */
    public static void Adddouble(Context mcontext, Activity activity) {

        Log.i(TAG, "====>AddAllSkin: " + "====width===" + GetWidth(activity));
        // The 1700 px cut on widthPixels picks the layout. Below it the image keeps its natural
        // size with left and top margins of 180 dp and 320 dp; otherwise it is a 400 by 300 pixel
        // box with margins of 180 dp and 310 dp. At density 2.0 and width 1080 the margins are 360
        // and 640 px; at width 1920 they are 360 and 620 px.
        if (GetWidth(activity) < 1700) {
            if(imageview_getdouble == null) {
                imageview_getdouble = new ImageView(mcontext);
                Bitmap bitmap = getImageFromAssetsFile("doubleget.png", activity);
                imageview_getdouble.setImageBitmap(bitmap);
                final RelativeLayout.LayoutParams layoutParams_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams_2.setMargins(dpToPx(180, activity), dpToPx(320, activity), 0, 0);
                Log.i(TAG, "AddImage: " + "777" + "====" + layoutParams_2.width);
                Log.i(TAG, "AddImage: " + "778" + UnityPlayerActivity.activity);
                imageview_getdouble.setLayoutParams(layoutParams_2);
                // runOnUiThread runs the runnable at once when Adddouble is already on the UI
                // thread, as it is when reached through Setaddbuyallskin.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayerActivity.activity.addContentView(imageview_getdouble, layoutParams_2);
                    }
                });

                // Each tap sends the string showdouble to method ZjzGetDouble on the Unity
                // GameObject named EndFightContent(Clone).
                imageview_getdouble.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: " + "imageview_getdouble");
                        UnityPlayer.UnitySendMessage("EndFightContent(Clone)", "ZjzGetDouble", "showdouble");
                    }

                });
            }
            else {

                Log.i(TAG, "====>AddAllSkin: " + "22222");
                // On the reuse path the view is already attached, so it is only made visible again
                // and given the BuyAllSkin.png asset in place of doubleget.png. Its size and
                // margins keep whatever the first call set, even if that call took the other width
                // branch.
                imageview_getdouble.setVisibility(View.VISIBLE);
                Log.i(TAG, "====>AddAllSkin: " + "3333");
                Bitmap bitmap = getImageFromAssetsFile("BuyAllSkin.png", activity);
                imageview_getdouble.setImageBitmap(bitmap);
            }

        } else {

            if(imageview_getdouble == null) {
                imageview_getdouble = new ImageView(mcontext);
                Bitmap bitmap = getImageFromAssetsFile("doubleget.png", activity);
                imageview_getdouble.setImageBitmap(bitmap);
                // The box size is in raw pixels and is not scaled by density, so the bitmap is
                // fitted into it by the view's scale type.
                final RelativeLayout.LayoutParams layoutParams_2 = new RelativeLayout.LayoutParams(400, 300);
                layoutParams_2.setMargins(dpToPx(180, activity), dpToPx(310, activity), 0, 0);
                imageview_getdouble.setLayoutParams(layoutParams_2);
                Log.i(TAG, "AddImage: " + "777" + activity);
                Log.i(TAG, "AddImage: " + "778" + UnityPlayerActivity.activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayerActivity.activity.addContentView(imageview_getdouble, layoutParams_2);

                    }
                });

                imageview_getdouble.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: " + "imageview_getdouble");
                        UnityPlayer.UnitySendMessage("EndFightContent(Clone)", "ZjzGetDouble", "showdouble");
                    }

                });
            }
            else {

                Log.i(TAG, "====>AddAllSkin: " + "22222");
                imageview_getdouble.setVisibility(View.VISIBLE);
                Log.i(TAG, "====>AddAllSkin: " + "3333");
                Bitmap bitmap = getImageFromAssetsFile("BuyAllSkin.png", activity);
                imageview_getdouble.setImageBitmap(bitmap);
            }

        }
    }


    /**
     * Multiplies by DisplayMetrics.density and rounds to the nearest integer. For example, 180 dp
     * at density 1.5 is 270 px, and 310 dp at 2.75 is 852.5, which rounds to 853.
     */
    public static int dpToPx(int dp, Activity activity) {
        return Math.round(dp
                * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the display width in pixels from the resources' DisplayMetrics; the other values are
     * read only for logging. Adddouble calls it twice, so the metrics are logged twice per call.
     */
    public static int GetWidth(Activity activity) {

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        float density = dm.density;        // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）

        int densityDPI = dm.densityDpi;      // 屏幕密度（每寸像素：120/160/240/320）

        float xdpi = dm.xdpi;

        float ydpi = dm.ydpi;

        Log.e(TAG + " DisplayMetrics", "xdpi=" + xdpi + "; ydpi=" + ydpi);

        Log.e(TAG + " DisplayMetrics", "density=" + density

                + "; densityDPI=" + densityDPI);


        return dm.widthPixels;
    }

    /**
     * Same metrics logging as GetWidth, but returns heightPixels.
     */
    public static int GetHeight(Activity activity) {

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        float density = dm.density;        // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）

        int densityDPI = dm.densityDpi;      // 屏幕密度（每寸像素：120/160/240/320）

        float xdpi = dm.xdpi;

        float ydpi = dm.ydpi;

        Log.e(TAG + " DisplayMetrics", "xdpi=" + xdpi + "; ydpi=" + ydpi);

        Log.e(TAG + " DisplayMetrics", "density=" + density

                + "; densityDPI=" + densityDPI);


        return dm.heightPixels;
    }

    public static void JungleIsOrNot(Activity activity) {

    }

    /**
     * Argument-free entry point. It runs Adddouble on UnityPlayerActivity's UI thread, so view
     * creation and bitmap changes also happen there.
     */
    public static void Setaddbuyallskin() {
        Log.i(TAG, "Setaddbuyallskin: ");
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Adddouble(UnityPlayerActivity.mcontext, UnityPlayerActivity.activity);
            }
        });
    }

    public static void RemoveDoubleimg() {
        Log.i(TAG, "GetUserInfoRemove: ");
        RemoveImage(UnityPlayerActivity.activity);
    }
    /**
     * Opens the named file from the assets folder and decodes it. It returns null if opening fails
     * (the IOException is only printed) or if the data cannot be decoded; a null bitmap leaves the
     * view without an image.
     */
    private static Bitmap getImageFromAssetsFile(String fileName, Activity activity) {

        AssetManager am = activity.getResources().getAssets();

        Bitmap image = null;

        try {

            InputStream is = am.open(fileName);

            image = BitmapFactory.decodeStream(is);

            is.close();

        } catch (IOException e) {

            e.printStackTrace();

        }

        return image;

    }

    /**
     * Hides rather than detaches: GONE also frees the view's layout space, while the view stays in
     * the hierarchy and in the static field. It does nothing if Adddouble has never run.
     */
    public static void RemoveImage(final Activity activity) {
        if (imageview_getdouble != null) {
            Log.i(TAG, "RemoveImage: " + "imageView != null");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageview_getdouble.setVisibility(View.GONE);

                }
            });
        }
    }
}
