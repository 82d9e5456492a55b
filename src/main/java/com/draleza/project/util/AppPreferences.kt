/*
 * Reads and writes app settings through the shared SharedPreferenceManager instance. Each getter
 * and setter pair agrees on one string key, and each getter supplies its own default when the key
 * is absent. Most members are one-line stores. The ad-related ones also push values into AdState,
 * and applyAdRequestSetting combines a Firebase Remote Config flag with the stored no-ads choice.
 * The child-directed flag is only written under the US locale, and per-category "new" flags are
 * keyed by the lowercased category name.
 */
package com.draleza.project.util

import android.content.Context
import com.draleza.project.managers.SharedPreferenceManager
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import ads.AdState
import java.util.Locale

object AppPreferences {

    /**
     * Private, so setChildDirectedIfUs is the only writer; reads go through isChildDirectedPref.
     */
    private fun setChildDirectedPref(value: Boolean) = SharedPreferenceManager.getInstance().putBoolean(
        "child_directed_treatment_pref",
        value
    )

    /**
     * Writes only when AppUtil.getLocale equals Locale.US exactly; for any other locale, such as
     * en_GB, the call does nothing and the stored flag keeps its previous value or the default
     * false.
     */
    fun setChildDirectedIfUs(context: Context, value: Boolean) {
        if (AppUtil.getLocale(context) == Locale.US) {
            setChildDirectedPref(value)
        }
    }

    fun setUnderAgePref(value: Boolean) = SharedPreferenceManager.getInstance().putBoolean(
        "under_age_pref",
        value
    )

    fun setUserOver16(value: Boolean) = SharedPreferenceManager.getInstance().putBoolean(
        "user_over_16",
        value
    )

    fun setNonPersonAds(value: String) = SharedPreferenceManager.getInstance().putString(
        "non_person_ads_pref",
        value
    )

    fun setMaxAdContentRating(value: String) = SharedPreferenceManager.getInstance().putString(
        "max_ad_content_rating_pref",
        value
    )

    /**
     * These counters read back as 0 until first written, so callers incrementing them can start
     * from the getter without a null check.
     */
    fun setOpenItems(value: Int) = SharedPreferenceManager.getInstance().putInt("open_items", value)

    fun setOpenPixelArt(value: Int) = SharedPreferenceManager.getInstance().putInt(
        "open_pixel_art",
        value
    )

    fun setFilesDownloaded(value: Int) = SharedPreferenceManager.getInstance().putInt(
        "files_downloaded",
        value
    )

    /**
     * The three last-viewed values for imported, unlocked and liked lists are separate keys, each
     * read back with default 0 by the getters below.
     */
    fun setLastViewedImportedFiles(value: Int) = SharedPreferenceManager.getInstance().putInt(
        "last_viewed_imported_my_files",
        value
    )

    fun setLastViewedUnlockedFiles(value: Int) = SharedPreferenceManager.getInstance().putInt(
        "last_viewed_unlocked_my_files",
        value
    )

    fun setLastViewedLikedFiles(value: Int) = SharedPreferenceManager.getInstance().putInt(
        "last_viewed_liked_my_files",
        value
    )

    private fun isChildDirectedPref() = SharedPreferenceManager.getInstance().getBoolean(
        "child_directed_treatment_pref",
        false
    )

    /**
     * Returns 0 when no age has been stored, so 0 cannot be told apart from an unset age.
     */
    fun getUserAge() = SharedPreferenceManager.getInstance().getInt(
        "user_age",
        0
    )

    fun setUserAge(value: Int) = SharedPreferenceManager.getInstance().putInt(
        "user_age",
        value
    )

    fun getOpenItems() = SharedPreferenceManager.getInstance().getInt("open_items", 0)

    fun getOpenPixelArt() = SharedPreferenceManager.getInstance().getInt("open_pixel_art", 0)

    fun getFilesDownloaded() = SharedPreferenceManager.getInstance().getInt("files_downloaded", 0)

    fun getLastViewedImportedFiles() = SharedPreferenceManager.getInstance().getInt(
        "last_viewed_imported_my_files",
        0
    )

    fun getLastViewedUnlockedFiles() = SharedPreferenceManager.getInstance().getInt(
        "last_viewed_unlocked_my_files",
        0
    )

    fun getLastViewedLikedFiles() = SharedPreferenceManager.getInstance().getInt(
        "last_viewed_liked_my_files",
        0
    )

    /**
     * Both ad-string getters return an empty string when nothing has been stored.
     */
    fun getNonPersonAds(): String = SharedPreferenceManager.getInstance().getString(
        "non_person_ads_pref",
        ""
    )

    fun getMaxAdContentRating(): String = SharedPreferenceManager.getInstance().getString(
        "max_ad_content_rating_pref",
        ""
    )

    /**
     * Unlike the other string getters, this falls back to "0" rather than an empty string when the
     * key is absent.
     */
    fun getVendorConsents(): String {
        return SharedPreferenceManager.getInstance().getString("IABTCF_VendorConsents", "0")
    }

    fun setNotRequestWorldFolder(value: Boolean) = SharedPreferenceManager.getInstance().putBoolean(
        "not_request_world_folder",
        value
    )

    /**
     * Updates AdState in memory first, then persists the choice; a later applyAdRequestSetting
     * reads this stored value back through isNoAdsPref.
     */
    fun setNoAds(value: Boolean){
        AdState.setAdsDisabled(value)
        SharedPreferenceManager.getInstance().putBoolean(
            "no_ads",
            value
        )
    }

    fun setLastRequest(value: String) = SharedPreferenceManager.getInstance().putString("lastRequest", value)

    /**
     * Stored and returned as a String, with "0" when no request has been recorded.
     */
    fun getLastRequest(): String = SharedPreferenceManager.getInstance().getString("lastRequest", "0")

    /**
     * Ads are disabled if either source says so. For example, remote flag false and no stored
     * no_ads key falls back to AdState.isNoAdsDefault(); remote flag true overrides an earlier
     * setNoAds(false) in AdState.
     */
    fun applyAdRequestSetting(){
        AdState.setAdsDisabled(FireBaseRemoteConfig.getBoolean(
            "disable_ad_requests") || isNoAdsPref()
        )
    }

    fun setPremium(value: Boolean) = SharedPreferenceManager.getInstance().putBoolean("premium", value)

    /**
     * Lowercasing makes "Maps" and "maps" share one key; the default true means a category never
     * marked counts as new.
     */
    fun isNewCategory(category: String): Boolean {
        return SharedPreferenceManager.getInstance().getBoolean(
            "new_category_" + category.lowercase(),
            true
        )
    }

    fun setNewCategory(category: String, value: Boolean) =
        SharedPreferenceManager.getInstance().putBoolean(
            "new_category_" + category.lowercase(),
            value
        )

    /**
     * Defaults to true until setNewCategoryUpdated stores otherwise.
     */
    fun isNewCategoryUpdated(): Boolean {
        return SharedPreferenceManager.getInstance().getBoolean("new_category_updated", true)
    }

    fun setNewCategoryUpdated(value: Boolean) =
        SharedPreferenceManager.getInstance().putBoolean("new_category_updated", value)

    fun setShowBuilderRecoveryWarning(value: Boolean) =
        SharedPreferenceManager.getInstance().putBoolean("show_builder_recovery_warning", value)

    /**
     * Defaults to true, so the warning shows until it is explicitly turned off.
     */
    fun isShowBuilderRecoveryWarning(): Boolean {
        return SharedPreferenceManager.getInstance().getBoolean("show_builder_recovery_warning", true)
    }

    /**
     * Only ever stores true; no method in this object sets the flag back to false.
     */
    fun setUnlockContentForAds() {
        SharedPreferenceManager.getInstance().putBoolean("unlock_content_for_ads", true)
    }

    fun isUnlockContentForAds(): Boolean {
        return SharedPreferenceManager.getInstance().getBoolean("unlock_content_for_ads", false)
    }

    fun setFolderUri(value: String) =
        SharedPreferenceManager.getInstance().putString("FOLDER_URI", value)

    /**
     * Empty string means no folder URI has been saved.
     */
    fun getFolderUri(): String {
        return SharedPreferenceManager.getInstance().getString("FOLDER_URI", "")
    }

    fun setReviewPermission(value: Boolean) =
        SharedPreferenceManager.getInstance().putBoolean("review_permission", value)

    /**
     * Defaults to true when never set.
     */
    fun isReviewPermission(): Boolean =
        SharedPreferenceManager.getInstance().getBoolean("review_permission", true)

    fun setThemeKey(mode: String) =
        SharedPreferenceManager.getInstance().putString("theme_key", mode)

    /**
     * Falls back to "system_theme" when no theme has been chosen.
     */
    fun getThemeKey(): String {
        return SharedPreferenceManager.getInstance().getString("theme_key", "system_theme")
    }

    fun isChildDirected(): Boolean = isChildDirectedPref()

    /**
     * When the no_ads key was never written, the default comes from AdState.isNoAdsDefault()
     * rather than a fixed value.
     */
    private fun isNoAdsPref(): Boolean =
        SharedPreferenceManager.getInstance().getBoolean("no_ads", AdState.isNoAdsDefault())

    fun isPremium(): Boolean = SharedPreferenceManager.getInstance().getBoolean("premium", false)

    fun isUserOver16(): Boolean = SharedPreferenceManager.getInstance().getBoolean("user_over_16", false)

    fun isUnderAgeOfConsent(): Boolean =
        SharedPreferenceManager.getInstance().getBoolean("under_age_pref", false)

    fun isNotRequestWorldFolder(): Boolean = SharedPreferenceManager.getInstance().getBoolean(
        "not_request_world_folder",
        false
    )
}
