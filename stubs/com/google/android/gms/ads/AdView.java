// Stand-in for the ad service's banner view, which no registry here serves: an empty frame that a
// layout can hold. There is no ad service, so nothing is requested and no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Requests nothing and shows no ad, unlike the library's loadAd, which fetches a banner into
     * this view.
     */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
