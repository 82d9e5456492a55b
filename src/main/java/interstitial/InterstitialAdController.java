/*
 * Contract for loading and showing an interstitial ad bound to an Activity, with optional success,
 * failure and closed callbacks.
 */
package interstitial;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface InterstitialAdController {

  public void load();

  public void show();

  public void loadWithCallbacks(
      Function0<Unit> success, Function0<Unit> fail, Function0<Unit> closed);

  public void setActivity(Activity activity);
}
