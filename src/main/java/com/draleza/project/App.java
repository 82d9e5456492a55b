package com.draleza.project;

import android.app.Application;
import android.content.Context;
import com.draleza.project.monetization.admob.AdMobRequest;
import com.draleza.project.util.AppPreferences;
import com.google.android.gms.ads.MobileAds;

import injection.component.ActivityInjector;
import injection.component.BuilderComponent;
import injection.module.AppDependencies;

/**
 * The application: holds the process-wide instance and the values its callers share.
 */
public class App extends Application {

    public static App instance;
    public static App app;
    /** The last search typed, shared between the search screens. */
    public static String searchQuery = "";

    private boolean adLoaded = false;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        // Ads follow the stored no-ads choice and the age answers from the first start.
        AppPreferences.INSTANCE.applyAdRequestSetting();
        AdMobRequest.Companion.getInstance().updateExtras();
        MobileAds.setRequestConfiguration(AdMobRequest.Companion.getInstance().buildRequestConfiguration());
        registerActivityLifecycleCallbacks(AppOpenManager.Companion.getOrCreate(this, true));
        ActivityInjector.Holder.INSTANCE.setInjector(BuilderComponent.builder().appDependencies(new AppDependencies(this)).build());
    }

    /** Reported when the app-open ad has loaded or failed: the splash may go on. */
    public void isAdLoaded(boolean loaded) {
        adLoaded = loaded;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }
}
