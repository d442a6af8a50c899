/* Stand-in for the Google Mobile Ads SDK's AdListener (see MobileAds): every callback does nothing. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Opened. */
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    /** Closed. */
    public void e() {
    }

    public void onAdClicked() {
    }
}
