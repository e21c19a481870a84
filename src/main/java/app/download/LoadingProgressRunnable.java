package app.download;

import com.portal.mods.maxminedev.LoadingActivity;

public class LoadingProgressRunnable implements Runnable {
    public final LoadingActivity.LoadingProgressTask owner;

    @Override
    public void run() {
        // Ends loading by passing the task's activity to finishLoading.
        owner.activity.finishLoading(owner.activity);
    }

    public LoadingProgressRunnable(LoadingActivity.LoadingProgressTask _owner) {
        owner = _owner;
    }
}
