// Stand-in for the Appodeal SDK's native ad view (not served by the registry): a plain placeholder
// block while registered.
package com.appodeal.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void registerView() {
        setBackgroundColor(Color.rgb(255, 235, 59));
        setMinimumHeight((int) (250 * getResources().getDisplayMetrics().density));
    }

    public void unregisterView() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void destroy() {
        removeAllViews();
    }
}
