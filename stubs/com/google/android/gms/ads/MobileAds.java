/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members this
 * app calls, under the names it calls them by. Loads are filled with one plain ad, posted on the
 * main looper as the SDK does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** The context that initialize() started the SDK with. */
    public static Context startedWith;
    /** For tests only: the next ad request fails to load (no app code sets it). */
    public static boolean failNextLoad;

    public static void initialize(Context context) {
        startedWith = context;
    }

    /** Posts a load's outcome on the main looper: onFilled, or onFailed when a failure was asked for. */
    static void deliver(Runnable onFilled, Runnable onFailed) {
        final boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(fail ? onFailed : onFilled);
    }
}
