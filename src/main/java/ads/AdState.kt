package ads

/**
 * Whether ads are off for this process: set from the stored no-ads flag and the remote flag.
 */
object AdState {
    @Volatile
    private var adsDisabled = false

    @JvmStatic
    fun isAdsDisabled() = adsDisabled

    @JvmStatic
    fun setAdsDisabled(value: Boolean) {
        adsDisabled = value
    }

    /** A full-screen ad is not to be shown. */
    @JvmStatic
    fun isBlocked() = adsDisabled

    /** Ads are on until a purchase or the remote flag turns them off. */
    @JvmStatic
    fun isNoAdsDefault() = false

    /** The game-installed check is always made. */
    @JvmStatic
    fun skipMinecraftCheck() = false
}
