package app.download;

import android.app.Activity;

import com.portal.mods.maxminedev.LoadingActivity;

public class LoadingDoneRunnable implements Runnable {
    public final LoadingActivity.LoadingDoneTask owner;

    @Override
    public void run() {
        // Ends loading by passing the task's activity, cast to Activity, to finishLoading.
        owner.activity.finishLoading((Activity) owner.activity);
    }

    public LoadingDoneRunnable(LoadingActivity.LoadingDoneTask _owner) {
        owner = _owner;
    }
}
