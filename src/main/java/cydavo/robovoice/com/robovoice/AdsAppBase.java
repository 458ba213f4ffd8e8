package cydavo.robovoice.com.robovoice;

import android.app.Activity;
import android.app.Application;

/**
 * Application base for the app-open ad of the splash screen. No ad service is part of this build
 * (BuildConfig.ENABLE_STARTUP_AD is false), so no ad is ever loaded and showing one completes at
 * once.
 */
public abstract class AdsAppBase extends Application {

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        listener.onShowAdComplete();
    }
}
