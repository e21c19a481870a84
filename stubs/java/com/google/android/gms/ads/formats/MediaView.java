// Stand-in for the ads SDK (see README): native ad media view.
package com.google.android.gms.ads.formats;

public class MediaView extends android.widget.FrameLayout {
    public MediaView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the content, so this view always stays empty.
     */
    public void setMediaContent(com.google.android.gms.ads.MediaContent mediaContent) {
    }
}
