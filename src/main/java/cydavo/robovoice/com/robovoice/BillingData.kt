package cydavo.robovoice.com.robovoice

/**
 * Play billing identifiers. APP_KEY is a placeholder: the app's licence key is not part of this
 * project. It must stay non-empty: the billing library skips the signature check for an empty
 * key, while this one verifies no purchase.
 */
object BillingData {
    val APP_KEY = "YOUR_PLAY_LICENSE_KEY"
    val FULL_VERSION = "full_version"
}
