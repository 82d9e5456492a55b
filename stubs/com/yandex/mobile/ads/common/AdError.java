// Stand-in for the Yandex Mobile Ads SDK's AdError (not served by the registry).
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
