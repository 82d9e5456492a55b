// Stand-in for the Google Mobile Ads SDK's AdMob adapter (not served by the registry): the key under
// which a request carries its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
