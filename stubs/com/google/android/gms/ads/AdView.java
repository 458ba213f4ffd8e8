// A small stand-in for Google Mobile Ads' banner AdView (no ad service here: it never loads an
// ad and stays empty), used by MainActivityFragment and FragmentMainBinding.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
