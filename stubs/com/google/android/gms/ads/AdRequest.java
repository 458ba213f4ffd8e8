// A small stand-in for Google Mobile Ads' AdRequest (no ad service here), used by
// MainActivityFragment and TextVoidTalk.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
