package app.download;

import com.portal.mods.maxminedev.LoadingActivity;

public class LoadingStartRunnable implements Runnable {
    public final LoadingActivity.LoadingStartTask owner;

    @Override
    public void run() {
        // Ends loading by passing the task's activity to finishLoading.
        owner.activity.finishLoading(owner.activity);
    }

    public LoadingStartRunnable(LoadingActivity.LoadingStartTask _owner) {
        owner = _owner;
    }
}
