// Stand-in for the ad service's listener, which no registry here serves: the callbacks that the
// app overrides, each doing nothing by default. The stand-in ads never call them.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Never called here; the library calls these as an ad loads, fails, opens or closes.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
