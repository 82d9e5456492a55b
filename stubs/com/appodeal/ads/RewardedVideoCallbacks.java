// Stand-in for the Appodeal SDK's rewarded video callbacks (not served by the registry).
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoShown();

    void onRewardedVideoShowFailed();

    void onRewardedVideoFinished(double amount, String currency);

    void onRewardedVideoClosed(boolean finished);
}
