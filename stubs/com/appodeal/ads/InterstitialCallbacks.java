// Stand-in for the Appodeal SDK's interstitial callbacks (not served by the registry).
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClosed();
}
