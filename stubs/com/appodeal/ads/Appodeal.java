// Stand-in for the Appodeal mediation SDK (not served by the registry): every ad type is loaded at
// once; show runs the callbacks a user who watches to the end causes (shown, finished for a
// rewarded video, closed) on the main thread; a banner fills its view with a plain placeholder.
package com.appodeal.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static int bannerViewId = View.NO_ID;

    private Appodeal() {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    public static boolean show(Activity activity, int adType) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adType == INTERSTITIAL) {
            InterstitialCallbacks callbacks = interstitialCallbacks;
            main.post(() -> {
                if (callbacks == null) return;
                callbacks.onInterstitialShown();
                callbacks.onInterstitialClosed();
            });
            return true;
        }
        if (adType == REWARDED_VIDEO) {
            RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
            main.post(() -> {
                if (callbacks == null) return;
                callbacks.onRewardedVideoShown();
                callbacks.onRewardedVideoFinished(1, "reward");
                callbacks.onRewardedVideoClosed(true);
            });
            return true;
        }
        if (adType == BANNER_VIEW) {
            View view = activity.findViewById(bannerViewId);
            if (view == null) return false;
            view.setBackgroundColor(Color.rgb(255, 235, 59));
            view.setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
            return true;
        }
        return false;
    }
}
