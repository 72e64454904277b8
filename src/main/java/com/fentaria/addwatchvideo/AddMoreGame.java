/*
 * Shows a tappable image and a white support-contact text line over the Unity native activity, and
 * wraps GameCenterSDK calls for login, verified-info lookup and jumpLeisureSubject. Both views are
 * kept in static fields, created once and attached with addContentView; later calls only change
 * their visibility. GetUserInfoAdd and GetUserInfoRemove are argument-free entry points that take
 * the activity and context from UnityPlayerNativeActivity's static fields.
 */
package com.fentaria.addwatchvideo;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.io.IOException;
import java.io.InputStream;

public class AddMoreGame {

    public static String TAG = "zjz";
    public static  ImageView imageView = null;
    public static TextView textView = null;

    /**
     * Creates the text view on the first call and attaches it to
     * UnityPlayerNativeActivity.activity. Later calls make it visible and reset its text, size and
     * color. The margins of 30 and 180 are raw pixels, not scaled by density.
     */
    public static void AddText(Context mcontext, Activity activity) {
        if(textView == null){
            textView = new TextView(mcontext);
            textView.setText("客服邮箱：support@mail.example");
            // The size 10 is in scaled pixels, the default unit of setTextSize.
            textView.setTextSize(10);
            textView.setTextColor(Color.WHITE);

            final RelativeLayout.LayoutParams layoutParams_Text = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_Text.setMargins(30, 180, 0, 0);
            layoutParams_Text.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams_Text.addRule(RelativeLayout.CENTER_VERTICAL);
            textView.setLayoutParams(layoutParams_Text);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayerNativeActivity.activity.addContentView(textView, layoutParams_Text);
                }
            });
        }
        else{
            textView.setVisibility(View.VISIBLE);
            textView.setText("客服邮箱：support@mail.example");
            textView.setTextSize(10);
            textView.setTextColor(Color.WHITE);
        }

    }

    /**
     * Builds the image view once. AddText is called on both paths, so the text is created or
     * re-shown together with the image. The margins of 30 and 200 are raw pixels, 20 more from the
     * top than the text's 180.
     */
    public static void AddImage(Context mcontext, final Activity activity) {
        if(imageView == null){
            imageView = new ImageView(mcontext);
            Bitmap bitmap = getImageFromAssetsFile("moregame.png", activity);
            imageView.setImageBitmap(bitmap);
            final RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_1.setMargins(30, 200, 0, 0);
            layoutParams_1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams_1.addRule(RelativeLayout.CENTER_VERTICAL);
            imageView.setLayoutParams(layoutParams_1);
            Log.i(TAG, "AddImage: " + "777" + activity);
            Log.i(TAG, "AddImage: " + "778" + UnityPlayerNativeActivity.activity);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayerNativeActivity.activity.addContentView(imageView, layoutParams_1);
                }
            });
            AddText(mcontext, activity);
            Log.i(TAG, "AddImage: " + "888");
            // A tap makes the same SDK call as JumpLeisureSubject, which serves callers that have
            // no view.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "onClick: " + "moregame");
                    GameCenterSDK.getInstance().jumpLeisureSubject();

                }
            });
        } else{
            // The reuse path keeps the original bitmap and layout and only restores visibility.
            imageView.setVisibility(View.VISIBLE);
            AddText(mcontext, activity);
        }
    }

    public static void OnlyOppoLogin(Context context) {
        GameCenterSDK.getInstance().doLogin(context, new ApiCallback() {
            @Override
            public void onSuccess(String s) {

            }
            @Override
            public void onFailure(String s, int i) {

            }
        });
    }

    public static void JungleIsOrNot(Activity activity) {

    }

    public static void JumpLeisureSubject() {
        Log.i(TAG, "onClick: " + "moregame");
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    /**
     * Requests verified info first and then starts login, both against
     * UnityPlayerNativeActivity.activity. The second call is issued right after the first, without
     * waiting for its callback.
     */
    public static void LoginAndVerified() {
        OnlygetVerifiedInfo(UnityPlayerNativeActivity.activity);
        OnlyOppoLogin(UnityPlayerNativeActivity.activity);
    }

    /**
     * Posts AddImage to the native activity's UI thread, so view creation, addContentView and
     * visibility changes run there.
     */
    public static void GetUserInfoAdd() {
        UnityPlayerNativeActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AddImage(UnityPlayerNativeActivity.mcontext, UnityPlayerNativeActivity.activity);
            }
        });
    }

    public static void GetUserInfoRemove() {
        Log.i(TAG, "GetUserInfoRemove: ");
        RemoveImage(UnityPlayerNativeActivity.activity);
    }
    /**
     * Makes the same verified-info request as OnlygetVerifiedInfo, without the log line.
     */
    public static void GetUserInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String s) {

            }
            @Override
            public void onFailure(String s, int i) {

            }
        });
    }

    public static void OnlygetVerifiedInfo(Activity activity) {
        Log.i(TAG, "OnlygetVerifiedInfo: "+"222");
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String s) {

            }
            @Override
            public void onFailure(String s, int i) {

            }
        });
    }

    /**
     * Same asset loader as in AddDoubleGetButton: it returns null on an IOException or on data
     * that cannot be decoded.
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
     * Acts only when both views exist, which is true after any AddImage call because AddText runs
     * on both of its paths. INVISIBLE keeps their layout space, unlike the GONE used in
     * AddDoubleGetButton.RemoveImage.
     */
    public static void RemoveImage(final Activity activity) {
        if (imageView != null && textView != null) {
            Log.i(TAG, "RemoveImage: " + "imageView != null");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.INVISIBLE);
                    textView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }


}
