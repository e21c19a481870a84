package app.download;

import com.portal.mods.maxminedev.LoadingActivity;

public class LoadingDoneRunnable implements Runnable {
    public final LoadingActivity.LoadingDoneTask owner;

    @Override
    public void run() {
        // Ends loading by passing the task's activity to finishLoading.
        owner.activity.finishLoading(owner.activity);
    }

    public LoadingDoneRunnable(LoadingActivity.LoadingDoneTask _owner) {
        owner = _owner;
    }
}
