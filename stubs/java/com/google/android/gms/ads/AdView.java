// Stand-in for the ads SDK (see README): banner ad view.
package com.google.android.gms.ads;

public class AdView extends android.widget.TextView {
    public AdView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the word Ad as plain text instead of fetching and showing a banner.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
