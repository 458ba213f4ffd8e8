// A small stand-in for Google Mobile Ads' InterstitialAd (no ad service here: load never loads
// an ad, so no instance is ever handed out), used by TextVoidTalk.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
    }

    public abstract void show(Activity activity);
}
