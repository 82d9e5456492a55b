// Stand-in for the Google Mobile Ads SDK's MobileAds (not served by the registry): keeps the
// request configuration that the app sets.
package com.google.android.gms.ads;

public final class MobileAds {
    private static RequestConfiguration configuration = new RequestConfiguration.Builder().build();

    public static RequestConfiguration getRequestConfiguration() {
        return configuration;
    }

    public static void setRequestConfiguration(RequestConfiguration value) {
        configuration = value;
    }
}
