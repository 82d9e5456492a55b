/*
 * Builds rewarded, interstitial and banner ad loaders over one shared AdRequestProvider, whose
 * AdConfig is made from the constructor's receiver string. Each loader is created right away, but
 * its load only starts inside a Runnable handed to k_2.a. Rewarded and interstitial loaders are
 * recorded through b.put, under the request's key, once their listener reports a completed load.
 * Banner loads get a null listener, so banners are never recorded.
 */
package adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.e_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;

import adformats.BannerAd;
import adformats.InterstitialAd;
import adformats.RewardedAd;
import adrequest.AdLoadListener;
import adrequest.AdMetadata;
import ads.AdRequestProvider;
import adconfig.AdConfig;
import signals.SignalCollector;

public class AdRequestAdapter extends j_2 implements e_2 {

    private AdRequestProvider adapter;

    public AdRequestAdapter(c_2 gameObject, String receiver) {
        super(gameObject);

        adapter = new AdRequestProvider(new AdConfig(receiver));
        // The collector wraps the same provider that every loader below receives.
        a = new SignalCollector(adapter);
    }

    @Override
    public void d(final Context context, final AdMetadata scarAdRequest, final h_2 adLoadCallback) {
        // Created outside the Runnable and captured by it, together with the request whose key is
        // used after loading.
        final RewardedAd adLoader = new RewardedAd(context, adapter, scarAdRequest, d, adLoadCallback);

        k_2.a(new Runnable() {
            @Override
            public void run() {
                adLoader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Reached only from onAdLoaded, so the loader is recorded just when that
                        // callback fires.
                        AdRequestAdapter.this.b.put(scarAdRequest.getKey(), adLoader);
                    }
                });
            }
        });
    }

    @Override
    public void e(final Context context, final AdMetadata scarAdRequest, final com.unity3d.scar.adapter.common.g_2 adLoadCallback) {
        final InterstitialAd interstitialAdLoader = new InterstitialAd(context, adapter, scarAdRequest, d, adLoadCallback);

        k_2.a(new Runnable() {
            @Override
            public void run() {
                interstitialAdLoader.load(new AdLoadListener() {
                   @Override
                   public void onAdLoaded() {
                        // Records the interstitial under the request's key only after its load
                        // completes.
                        AdRequestAdapter.this.b.put(scarAdRequest.getKey(), interstitialAdLoader);
                    }
                });
            }
        });
    }

    @Override
    public void f(final Context context, final RelativeLayout relativeLayout, final AdMetadata scarAdRequest, final int width, final int height, final f_2 adLoadCallback) {
        final BannerAd adLoader = new BannerAd(context, relativeLayout, adapter, scarAdRequest, width, height, d, adLoadCallback);

        k_2.a(new Runnable() {
            @Override
            public void run() {
                // The null listener means this banner is never recorded through b.
                adLoader.load(null);
            }
        });
    }
}
