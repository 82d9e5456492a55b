/*
 * Builds AdMob request settings from the user's stored privacy and content preferences, as a
 * singleton. updateExtras copies AppPreferences into a shared Bundle of network extras and into
 * the childDirected flag. buildAdRequest attaches that Bundle to each request, and
 * buildRequestConfiguration uses childDirected and the stored rating for the global configuration.
 * updateExtras has to run before the other two for preference changes to reach them; until then
 * the extras hold only what its last run set.
 */
package com.draleza.project.monetization.admob

import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.draleza.project.util.AppPreferences
import singleton.SingletonHolder

class AdMobRequest {
    private val maxContentRatingKey = "max_ad_content_rating"
    private val underAgeConsentKey = "tag_for_under_age_of_consent"
    private val npaKey = "npa"

    val ratingGeneral = "G"
    val ratingParentalGuidance = "PG"
    val ratingTeen = "T"
    val ratingMature = "MA"
    val defaultValue = "1"

    private var childDirected = false
    /**
     * Filled only by updateExtras; buildAdRequest passes whatever it holds at call time.
     */
    private val extras = Bundle()

    fun buildAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

        return builder.build()
    }

    fun buildRequestConfiguration(): RequestConfiguration {
        val testDeviceIds = listOf("YOUR_TEST_DEVICE_ID")
        // Starts from the current global configuration, so settings not touched here keep their
        // values; the result is only returned, not applied.
        val builder = MobileAds.getRequestConfiguration().toBuilder()
        if(childDirected) {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
        } else {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
        }

        val adContentRating = AppPreferences.getMaxAdContentRating()
        // Only the exact strings G, PG, T and MA match; a stored "pg", for example, falls to the
        // unspecified branch.
        if(adContentRating == ratingGeneral) {
            builder.setMaxAdContentRating(ratingGeneral)
        } else if(adContentRating == ratingParentalGuidance) {
            builder.setMaxAdContentRating(ratingParentalGuidance)
        } else if(adContentRating == ratingTeen) {
            builder.setMaxAdContentRating(ratingTeen)
        } else if(adContentRating == ratingMature) {
            builder.setMaxAdContentRating(ratingMature)
        } else {
            // Any stored rating other than the four above falls back to an unspecified rating.
            builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_UNSPECIFIED)
        }

        builder.setTestDeviceIds(testDeviceIds)

        return builder.build()
    }

    fun updateExtras() {
        val adContentRating = AppPreferences.getMaxAdContentRating()
        if(adContentRating == ratingGeneral) {
            extras.putString(maxContentRatingKey, ratingGeneral)
        } else if(adContentRating == ratingParentalGuidance) {
            extras.putString(maxContentRatingKey, ratingParentalGuidance)
        } else if(adContentRating == ratingTeen) {
            extras.putString(maxContentRatingKey, ratingTeen)
        } else if(adContentRating == ratingMature) {
            extras.putString(maxContentRatingKey, ratingMature)
        } else {
            // An unrecognised rating leaves the maximum rating unset.
            extras.remove(maxContentRatingKey)
        }
        // Keys are added or removed here so the extras follow the current preferences.
        if(AppPreferences.isUnderAgeOfConsent()) {
            extras.putBoolean(underAgeConsentKey, true)
        } else {
            extras.remove(underAgeConsentKey)
        }
        // npa is sent as "1" only when the stored preference equals defaultValue; any other value
        // removes the key.
        if(AppPreferences.getNonPersonAds() == defaultValue) {
            extras.putString(npaKey, defaultValue)
        } else {
            extras.remove(npaKey)
        }
        // childDirected is read later by buildRequestConfiguration and is not put into the extras.
        if(AppPreferences.isChildDirected()) {
            childDirected = true
        } else {
            childDirected = false
        }
        // rdp is set to 1 on every call, whatever the preferences, and is never removed.
        extras.putInt("rdp", 1)
    }

    companion object : SingletonHolder<AdMobRequest>(::AdMobRequest)
}
