/*
 * Loads one interstitial, with Facebook Audience Network first and AdMob as the fallback.
 * loadInterstitialAd starts the Facebook load, and a Facebook error calls loadAdmobAd. A load on
 * either network goes through onLoaded, which tells the listener and, with autoShow, calls showAd.
 */
package com.renrolin.icebreaking.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * One interstitial: the Facebook Audience Network ad, or the AdMob ad when Facebook has none to
 * give. The listener hears of the load, a failed load (both networks) and the ad being closed.
 */
public class InterstitialAdProvider {

    public interface MyInterstitialAdListener {
        void onAdLoaed();

        void onAdLoadedFail();

        void onAdShowFinished();
    }

    private final Context context;
    private final MyInterstitialAdListener listener;
    /** Shows the ad as soon as it has loaded. */
    private final boolean autoShow;
    private final String admobUnitId;
    private com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Null until the first Facebook error; it is then created once and reused for every later
     * fallback load.
     */
    private com.google.android.gms.ads.InterstitialAd admobAd;

    public InterstitialAdProvider(Context context, MyInterstitialAdListener listener, boolean autoShow,
                                  String facebookPlacementId, String admobUnitId) {
        this.context = context;
        this.listener = listener;
        this.autoShow = autoShow;
        this.admobUnitId = admobUnitId;
        facebookAd = new com.facebook.ads.InterstitialAd(context, facebookPlacementId);
        facebookAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // When Facebook has no ad, each such error starts an AdMob load instead of
                // reporting a failure.
                loadAdmobAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                onLoaded();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                InterstitialAdProvider.this.listener.onAdShowFinished();
            }
        });
    }

    public void loadInterstitialAd() {
        // After destroy the Facebook ad is null, so this call does nothing.
        if (facebookAd != null) {
            facebookAd.loadAd();
        }
    }

    /** Shows whichever ad is loaded; does nothing when none is. */
    public void showAd() {
        // Facebook is checked first, so when both ads are loaded only the Facebook ad is shown.
        if (facebookAd != null && facebookAd.isAdLoaded()) {
            facebookAd.show();
        } else if (admobAd != null && admobAd.isLoaded()) {
            admobAd.show();
        }
    }

    public void destroy() {
        if (facebookAd != null) {
            facebookAd.destroy();
            facebookAd = null;
        }
        // The AdMob ad gets no destroy call here; dropping the reference lets loadAdmobAd build a
        // new one if it is called again.
        admobAd = null;
    }

    private void onLoaded() {
        listener.onAdLoaed();
        // With autoShow, the ad is shown right after the listener hears of the load, and showAd
        // picks whichever network loaded.
        if (autoShow) {
            showAd();
        }
    }

    private void loadAdmobAd() {
        if (admobAd == null) {
            admobAd = new com.google.android.gms.ads.InterstitialAd(context);
            admobAd.setAdUnitId(admobUnitId);
            admobAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    onLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    listener.onAdLoadedFail();
                }

                @Override
                public void onAdClosed() {
                    listener.onAdShowFinished();
                }
            });
        }
        // Runs on every fallback with a default request, including repeats on the reused instance.
        admobAd.loadAd(new AdRequest.Builder().build());
    }
}
