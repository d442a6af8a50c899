/* Stand-in for the Google Mobile Ads SDK's InterstitialAd (see MobileAds). */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.deliver(() -> loaded = true, () -> adListener.onAdFailedToLoad(3));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad: it opens, and the user closes it. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Opened and closed at once here; the real ad waits for the user to close it.
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
