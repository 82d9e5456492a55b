package platform

/**
 * The tag that the ad events are logged under.
 */
object LoggerRegistry {
    const val tag = "MonetizationManager"
}
