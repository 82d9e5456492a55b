// Stand-in for the Yandex Mobile Ads SDK's app-open ad loader (not served by the registry): a load
// succeeds at once, on the main thread.
package com.yandex.mobile.ads.appopenad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.yandex.mobile.ads.common.AdRequestConfiguration;

public final class AppOpenAdLoader {
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(new AppOpenAd());
        });
    }
}
