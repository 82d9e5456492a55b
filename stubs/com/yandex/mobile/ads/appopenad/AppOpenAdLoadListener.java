// Stand-in for the Yandex Mobile Ads SDK's load listener (not served by the registry).
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdError;

public interface AppOpenAdLoadListener {
    void onAdLoaded(AppOpenAd appOpenAd);

    void onAdFailedToLoad(AdError error);
}
