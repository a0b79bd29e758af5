package com.appnext.core.ra.services.actions;

import android.content.Context;
import android.os.Bundle;

import com.appnext.core.ra.jobs.RaJob;
import com.appnext.core.ra.report.ConditionalTask;
import com.appnext.core.ra.services.ServiceActions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Task manager,
 * for add or perform task
 */
public abstract class ActionDispatcher {
    private Context context;

    /**
     * Instantiates a new ActionDispatcher.
     *
     * @param context application context
     */
    public ActionDispatcher(Context context) {
        this.context = context;
    }

    private static Bundle createBundle(ServiceActions.ActionType action) {
        Bundle bundle = new Bundle();
        // The ordinal is stored, not the name, so reordering the ActionType constants changes the
        // value that readers of this bundle see.
        bundle.putInt("action", action.ordinal());
        return bundle;
    }

    /**
     * Enqueue "on receive ra data" job.
     *
     * @param timeToRun time to run job
     */
    public final void scheduleSendRa(long timeToRun) {
        ServiceActions.ActionType action = ServiceActions.ActionType.SendRA;
        // The job id is the action's hashCode, so each scheduled SendRA job uses the same id.
        enqueue(new RaJob(action,
                action.hashCode(),
                createBundle(action),
                timeToRun,
                120000L,
                true));
    }

    /**
     * Dispatch "on receive ra data" event.
     */
    public final void sendRa() {
        dispatchAction(ServiceActions.ActionType.SendRA.name());
    }

    /**
     * Is config downloading boolean.
     *
     * @return the boolean if pending
     */
    public final boolean isConfigDownloading() {
        return hasPending(ServiceActions.ActionType.DownloadingConfig.name());
    }

    /**
     * Enqueue "download config" job
     *
     * @param timeToRun time to run job
     */
    public final void scheduleConfigDownload(long timeToRun) {
        ServiceActions.ActionType action = ServiceActions.ActionType.DownloadingConfig;
        enqueue(new RaJob(action,
                action.hashCode(),
                createBundle(action),
                timeToRun,
                timeToRun,
                true));
    }

    /**
     * Stores the given RA strings, making sure a config download is queued too unless one is
     * already pending.
     */
    public final void storeRa(ArrayList<String> ras) {
        ServiceActions.ActionType store = ServiceActions.ActionType.StoreRa;
        Bundle extras = createBundle(store);
        // A null or empty list still queues a store job, but with no MORE_DATA_KEY extra.
        if (ras != null && !ras.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (String json : ras) {
                jsonArray.put(json);
            }
            String moreData = jsonArray.toString();
            extras.putString(ConditionalTask.MORE_DATA_KEY, moreData);
        }

        // The offset is always in the range 0 to 6, so store jobs use one of seven ids. For
        // example, a time ending in 1003 ms gives 1003 % 7 = 2.
        int hashCode = (int) (System.currentTimeMillis() % 7);
        RaJob storeTask = new RaJob(store, store.hashCode() + hashCode,
                extras, 0, 0, false);

        ServiceActions.ActionType action = ServiceActions.ActionType.DownloadingConfig;

        // If a download is already pending, only the store job is added, so that download is not
        // queued a second time.
        if (hasPending(action.name())) {
            enqueue(storeTask);
        } else {
            List<RaJob> actionTasks = new ArrayList<>();

            Bundle configExtras = createBundle(action);

            RaJob downloadTask = new RaJob(action, action.hashCode(),
                    configExtras, 0, 0, false);

            // The download job is placed ahead of the store job in the list given to enqueueAll.
            actionTasks.add(downloadTask);
            actionTasks.add(storeTask);

            enqueueAll(actionTasks);
        }
    }

    /**
     * Has pending task boolean.
     *
     * @param key the key
     * @return the boolean result
     */
    public abstract boolean hasPending(String key);

    /**
     * Enqueue task.
     *
     * @param raJobTask the RaJob
     */
    public abstract void enqueue(RaJob raJobTask);

    /**
     * Enqueue all.
     *
     * @param baseActionTasks List of RaJob
     */
    public abstract void enqueueAll(List<RaJob> baseActionTasks);

    /**
     * Dispatch an action
     *
     * @param action action
     */
    public abstract void dispatchAction(String action);

    /**
     * Gets context.
     *
     * @return the context
     */
    public final Context getContext() {
        return context;
    }
}
