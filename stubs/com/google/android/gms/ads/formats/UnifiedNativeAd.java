/* Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (see MobileAds): one plain ad. */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;

    public UnifiedNativeAd(String headline, String body, String callToAction, Image icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    /**
     * Unlike the real SDK, where UnifiedNativeAd is abstract and ads arrive through a loader, this
     * stub builds one fixed ad whose icon is a solid color drawable.
     */
    public static UnifiedNativeAd plain() {
        return new UnifiedNativeAd("Test ad", "An ad from the stand-in SDK", "Open",
                new Image(new ColorDrawable(Color.rgb(0xF5, 0x7C, 0x00))));
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** Null when the ad has no icon. */
    public Image getIcon() {
        return icon;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
