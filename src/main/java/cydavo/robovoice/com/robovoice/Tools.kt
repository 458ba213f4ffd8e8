/*
 * Context helpers that open a linked web page or show a legal PDF from assets in the device
 * language, falling back to English.
 */
package cydavo.robovoice.com.robovoice

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

fun Context.openWebsite(url: Int) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))))
    } catch (e: Exception) {
        // Unlike ProductsActivity.openYoutube, a failure here is reported to the user.
        Toast.makeText(this, "No Application to Perform this action", Toast.LENGTH_SHORT).show()
    }


}

fun Context.showPrivacy() {
    var src = "GDPR/" + resources.configuration.locale.language + "/GDPR.pdf"
    // Fall back to English when no localized document exists
    try {
        // Opening and closing only probes whether the asset exists; e.g. language "fr" tries
        // GDPR/fr/GDPR.pdf and switches on any exception.
        assets?.open(src)?.close()
    } catch (e: Exception) {
        src = "GDPR/en/GDPR.pdf"
    }
    PdfViewer.start(this, src)
}

fun Context.showTerms() {
    var src = "GDPR/" + resources.configuration.locale.language + "/Terms and Conditions.pdf"
    // Fall back to English when no localized document exists
    try {
        assets?.open(src)?.close()
    } catch (e: Exception) {
        src = "GDPR/en/Terms and Conditions.pdf"
    }
    PdfViewer.start(this, src)
}
