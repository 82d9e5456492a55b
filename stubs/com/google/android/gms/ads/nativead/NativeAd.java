// Stand-in for the Google Mobile Ads SDK's NativeAd (not served by the registry): a loaded native
// ad, released by destroy().
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
