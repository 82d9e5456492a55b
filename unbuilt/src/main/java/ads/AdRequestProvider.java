/*
 * Builds ad requests that all carry the request agent and AdMob network extras from the AdConfig
 * passed at construction; one variant also sets an ad string.
 */
package ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import adconfig.AdConfig;

public class AdRequestProvider {

  private AdConfig config;

  public AdRequestProvider(AdConfig config) {
    this.config = config;
  }

  public AdRequest buildRequest() {
    return createRequestBuilder().build();
  }

  public AdRequest buildRequestWithAdString(String adString) {
    return createRequestBuilder().setAdString(adString).build();
  }

  /**
   * Returns a fresh builder on each call, so a caller can add its own settings before build().
   */
  public AdRequest.Builder createRequestBuilder() {
    return new AdRequest.Builder()
      .setRequestAgent(config.getRequestAgent())
      .addNetworkExtrasBundle(AdMobAdapter.class, config.getNetworkExtras());
  }
}
