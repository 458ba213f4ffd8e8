/*
 * Runs at startup, optionally checks store purchases, then opens MainActivity. If the billing
 * service is available and ads are not yet removed, a BillingProcessor is created and its
 * callbacks decide when to continue; otherwise control goes straight through
 * validateExpansionFiles to moveToNext. Both billing outcomes end in validateExpansionFiles, so
 * MainActivity opens either way, and finding the full-version product stores removeAds so later
 * launches skip billing.
 */
package cydavo.robovoice.com.robovoice

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo

class SplashActivity : AppCompatActivity(), BillingProcessor.IBillingHandler {
    lateinit var preferenceManager: PreferenceManager
    /**
     * Null when billing is skipped, hence the safe call in onBillingInitialized.
     */
    var bp: BillingProcessor? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        preferenceManager = PreferenceManager.getInstance(this)
        if (BillingProcessor.isIabServiceAvailable(this) && !preferenceManager.removeAds) {
            startBillingProcess()
        } else {
            validateExpansionFiles()
        }

    }

    private fun startBillingProcess() {
        // With this activity as handler, the outcome arrives later through onBillingInitialized or
        // onBillingError, not as a return value.
        bp = BillingProcessor(this, BillingData.APP_KEY, this)
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context through LocaleManager before any resources load, so layouts and
        // strings use the locale it applies.
        super.attachBaseContext(LocaleManager.setLocale(base))
    }


    private fun validateExpansionFiles() {
        moveToNext()
    }

    var alertDialog: AlertDialog? = null
    /**
     * The connectivity result is only logged; it does not change which screen opens.
     */
    fun moveToNext() {
        connectedToInternet(this)
        openNextActivity()
    }

    private fun waitForAd() {
        // Waits STARTUP_AD_WAIT_TIME (4 s) before trying to show the ad.
        Handler(Looper.getMainLooper()).postDelayed({ showAdIfAvailable() }, BuildConfig.STARTUP_AD_WAIT_TIME)
    }

    private fun showAdIfAvailable() {
        try {
            (application as App).showAdIfAvailable(this, object : AdsAppBase.OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                    openNextActivity()
                }
            })
        } catch (ex: Exception) {
            openNextActivity()
        }
    }

    private fun openNextActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * Null context gives false. From API 29 the active network's capabilities must show cellular,
     * Wi-Fi or Ethernet; any other transport gives false. Older versions use
     * activeNetworkInfo.isConnected, logging and swallowing any exception.
     */
    fun connectedToInternet(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        var result = false
        val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                result = when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            }
        } else {
            try {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    result = true
                    Log.i("update_statut", "Network is available : true")
                }
            } catch (e: Exception) {
                Log.i("update_statut", "" + e.message)
            }
        }
        if (!result) Log.i("update_statut", "Network is available : FALSE ")
        return result
    }

    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
    }

    override fun onPurchaseHistoryRestored() {
    }

    /**
     * A billing failure does not block startup; it continues as if billing were skipped.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        validateExpansionFiles()
    }

    /**
     * An exact match of any owned product id with BillingData.FULL_VERSION sets removeAds; a null
     * list or null processor leaves it unchanged.
     */
    override fun onBillingInitialized() {
        bp?.let {
            val list = it.listOwnedProducts()
            if (list != null) {
                for (next in list) {
                    if (next == BillingData.FULL_VERSION) {
                        preferenceManager.removeAds = true
                    }
                }
            }
        }

        validateExpansionFiles()
    }
}
