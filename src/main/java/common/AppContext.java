/*
 * A singleton activity-lifecycle observer. init registers it with the application; after that it
 * tracks the most recently created or resumed activity through a weak reference and counts the
 * started activities. When the count drops to zero, the app is marked as being in the background.
 * The next start from zero clears that mark and notifies every listener through onForeground.
 * Listeners live in a copy-on-write list, so a listener can be added while notification is
 * running.
 */
package common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: the current one, and each return of the app to the foreground.
 */
public final class AppContext implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onForeground();
    }

    private static final AppContext INSTANCE = new AppContext();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The reference is weak, so this singleton does not hold the activity; getCurrentActivity
     * returns null once the activity has been collected.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedActivities;
    /**
     * Starts false, so the first activity start after init is not counted as a return to the
     * foreground.
     */
    private boolean inBackground;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // init resets the counter, so it has to run before any activity starts, or the stops would
        // push the count below zero.
        startedActivities = 0;
        inBackground = false;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the count as it was before this start: the count going from 0
        // to 1 fires the listeners only if the last stop had marked the app as being in the
        // background.
        if (startedActivities++ == 0 && inBackground) {
            inBackground = false;
            for (Listener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            inBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
