/*
 * Robolectric tests of the app's ads, run on a main looper that each test drains by hand, so
 * queued ad loads and callbacks happen only when idle is called. They check that interstitial and
 * rewarded ads run their callbacks after the looper runs. With ads disabled, the close callback
 * runs at once and no banner or native view is added. The app-open ad shows on each return to the
 * front and is skipped once when suppressed, and the under-age answer reaches the ad request
 * extras. adsOn turns ads back on after every test, so a disabled state never reaches the next
 * one.
 */
package com.draleza.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import ads.AdState;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.monetization.admob.AdMobInterstitial;
import com.draleza.project.monetization.admob.AdMobRequest;
import com.draleza.project.util.AppPreferences;
import com.google.ads.mediation.admob.AdMobAdapter;
import interstitial.MonetizationManager;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs the tasks queued on the main looper so far, which is where ad loads and callbacks wait.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void adsOn() {
        AdState.setAdsDisabled(false);
    }

    @Test
    public void interstitialAndRewardedRunTheirCallbacks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdMobInterstitial.Companion.getInstance().load();
        idle();
        List<String> events = new ArrayList<>();
        // The lambda returns Unit because it implements a Kotlin function type.
        MonetizationManager.INSTANCE.showInterstitial(activity, () -> { events.add("closed"); return Unit.INSTANCE; });
        assertTrue("the close callback waits for the ad", events.isEmpty());
        idle();
        assertEquals(List.of("closed"), events);

        events.clear();
        // Three callbacks and two nulls are passed; the expected list means the reward callback
        // runs before the dismiss one, and the third never runs.
        MonetizationManager.INSTANCE.showRewardVideo(activity,
                () -> { events.add("reward"); return Unit.INSTANCE; }, null,
                () -> { events.add("dismissed"); return Unit.INSTANCE; }, null,
                () -> { events.add("no reward"); return Unit.INSTANCE; });
        idle();
        assertEquals(List.of("reward", "dismissed"), events);
    }

    @Test
    public void adsOffShowNothingAndCloseAtOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdState.setAdsDisabled(true);
        boolean[] closed = {false};
        // With ads off, the close callback runs inside showInterstitial itself, before any idle.
        MonetizationManager.INSTANCE.showInterstitial(activity, () -> { closed[0] = true; return Unit.INSTANCE; });
        assertTrue(closed[0]);
        FrameLayout container = new FrameLayout(activity);
        MonetizationManager.INSTANCE.showBanner(activity, container);
        MonetizationManager.INSTANCE.showNative(activity, container, "");
        idle();
        // Even after idling, neither showBanner nor showNative put a view into the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void appOpenAdShowsOnReturnAndIsSkippedOnceWhenSuppressed() throws Exception {
        // The device creates the manifest's providers; this one tells the app when it comes to the front.
        Statics.forgetStartedActivities();
        MonetizationManager.INSTANCE.setAppOpenSuppressed(false); // pixel art may have left one show skipped
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The manager is fetched after the activity is set up and idled, so its first report
        // already holds the launch show.
        AppOpenManager manager = AppOpenManager.Companion.getOrCreate(App.getInstance(), true);
        List<Boolean> shown = new ArrayList<>();
        // observeForever also delivers the value already held, so the launch show lands in the
        // list at once.
        manager.observeAdWasCarriedOut().observeForever(shown::add);
        assertEquals(List.of(true), shown);

        shown.clear();
        leaveAndReturn(controller);
        // One round trip reports false and then true once the ad shows again.
        assertEquals("shown again on return", List.of(false, true), shown);

        shown.clear();
        MonetizationManager.INSTANCE.setAppOpenSuppressed(true);
        leaveAndReturn(controller);
        // Suppression skips only the next return: it reports false with no true, and the trip
        // after it shows again.
        assertEquals("skipped once", List.of(false), shown);

        shown.clear();
        leaveAndReturn(controller);
        assertEquals(List.of(false, true), shown);
    }

    private static void leaveAndReturn(ActivityController<MainActivity> controller) {
        controller.pause().stop();
        // ProcessLifecycleOwner delays its stop event, so one second of looper time lets the app
        // count as backgrounded before it returns.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        controller.restart().resume();
        idle();
    }

    @Test
    public void underAgeAnswerReachesTheAdRequest() {
        AppPreferences.INSTANCE.setUnderAgePref(true);
        AdMobRequest request = AdMobRequest.Companion.getInstance();
        // The preference is set before updateExtras so the rebuilt extras carry it.
        request.updateExtras();
        Bundle extras = request.buildAdRequest().getNetworkExtrasBundle(AdMobAdapter.class);
        assertTrue(extras.getBoolean("tag_for_under_age_of_consent"));
        // Under age of consent stays apart from child-directed: setting one leaves the other
        // false.
        assertFalse(AppPreferences.INSTANCE.isChildDirected());
    }
}
