// Stand-in for the Yandex Mobile Ads SDK's app-open ad event listener (not served by the registry).
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdError;

public interface AppOpenAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError error);

    void onAdDismissed();
}
