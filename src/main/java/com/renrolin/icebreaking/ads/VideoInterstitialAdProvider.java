package com.renrolin.icebreaking.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The Facebook Audience Network video interstitial of the lucky wheel. The caller shows it through
 * getFacebookInterstitialAd(); the listener hears when it is shown and closed.
 */
public class VideoInterstitialAdProvider {
    private static final String FACEBOOK_PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";

    public interface MyInterstitialAdListener {
        void onAdShowBegin();

        void onAdShowFinished();

        void onAdLoaed(InterstitialAdInfo info);

        void onAdLoadedFail();
    }

    /** What loaded; the listener gets it with onAdLoaed. */
    public static class InterstitialAdInfo {
    }

    private final InterstitialAd facebookAd;

    public VideoInterstitialAdProvider(Context context, final MyInterstitialAdListener listener, final boolean autoShow) {
        facebookAd = new InterstitialAd(context, FACEBOOK_PLACEMENT_ID);
        facebookAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                listener.onAdLoadedFail();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onAdLoaed(new InterstitialAdInfo());
                // Shows the ad as soon as it has loaded.
                if (autoShow) {
                    facebookAd.show();
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                listener.onAdShowBegin();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onAdShowFinished();
            }
        });
    }

    public InterstitialAd getFacebookInterstitialAd() {
        return facebookAd;
    }

    public void loadInterstitialAd() {
        facebookAd.loadAd();
    }

    public void destroy() {
        facebookAd.destroy();
    }
}
