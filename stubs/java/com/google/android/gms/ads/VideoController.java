// Stand-in for the ads SDK (see README): video controller, no video.
package com.google.android.gms.ads;

public class VideoController {
    /**
     * Always false, even for what would be a video ad in the SDK, so no video callback ever fires.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
