package app.download;

import android.app.Activity;

import com.portal.mods.maxminedev.LoadingActivity;

public class LoadingStartRunnable implements Runnable {
    public final LoadingActivity.LoadingStartTask owner;

    @Override
    public void run() {
        // Ends loading by passing the task's activity, cast to Activity, to finishLoading.
        owner.activity.finishLoading((Activity) owner.activity);
    }

    public LoadingStartRunnable(LoadingActivity.LoadingStartTask _owner) {
        owner = _owner;
    }
}
