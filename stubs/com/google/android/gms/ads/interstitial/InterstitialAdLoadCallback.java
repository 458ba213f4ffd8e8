// A small stand-in for Google Mobile Ads' InterstitialAdLoadCallback (no ad service here: it is
// never called), used by TextVoidTalk.
package com.google.android.gms.ads.interstitial;

public class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
