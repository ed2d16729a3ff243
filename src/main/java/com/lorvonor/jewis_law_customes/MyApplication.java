/*
 * Creates one interstitial ad when the app process starts and keeps it in a static field so any
 * screen can show it. The ad unit id comes from a string resource, and the request is sent at
 * once.
 */
package com.lorvonor.jewis_law_customes;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApplication extends Application {
  /**
   * Shared by the activities. It is set in onCreate, which runs before any activity is created.
   */
  public static InterstitialAd full_Ads;
  @Override
  public void onCreate() {
    super.onCreate();
    loadInterstiall();
  }

  private void loadInterstiall() {
    full_Ads = new InterstitialAd(this);
    full_Ads.setAdUnitId(getString(R.string.interstiall_ids));
    AdRequest adRequest = new AdRequest.Builder().build();
    full_Ads.loadAd(adRequest);
    full_Ads.setAdListener(new AdListener() {
                             @Override
                             public void onAdLoaded() {
                             }
                           }
    );
  }
}
