/*
 * Refreshes remote config only when the stale flag is set. In that case execute starts a fetch
 * with zero cache age. onRemoteConfigFetched, given the finished fetch task, activates the values,
 * clears the flag, signals the sliding panel and schedules follow-up work. When nothing is stale,
 * false is posted to the sliding panel data at once.
 */
package com.android.launcher3

import background.BackgroundTasks
import kotlinx.coroutines.launch
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigClient
import com.google.android.gms.tasks.Task as TaskResult
import worker.CpcMemCacheUpdateAlarmWorker
import java.util.Objects

internal class RefreshRemoteConfigsTask(private val viewModel: LauncherViewModel) {

    companion object {
        fun onRemoteConfigFetched(model: LauncherViewModel, task: TaskResult<*>) {
            if (task.isSuccessful()) {
                // The stale flag is cleared when activation completes, whether or not it
                // succeeded.
                RemoteConfigClient.getInstance().activate().addOnCompleteListener { task1 ->
                    model.defaultPreferences.putBoolean("config_stale", false)
                    try {
                        model._slidingPanelSetupLiveData.postValue(true)
                        CpcMemCacheUpdateAlarmWorker.Companion.schedule(model.getContext())
                        BackgroundTasks.scope.launch { RemoteConfigInstaller() }
                    } catch (e: Exception) {
                        e.message
                    }
                }
            } else {
                Objects.toString(task.getException())
            }
        }
    }

    fun execute() {
        // remote_config_refreshed is set before the fetch starts, so it is true even if the fetch
        // fails.
        if (viewModel.defaultPreferences.getBoolean("config_stale", false)) {
            viewModel.defaultPreferences.putBoolean("remote_config_refreshed", true)
            RemoteConfigClient.getInstance().fetch(0L)
                .addOnCompleteListener(RemoteConfigFetchListener(viewModel))
        } else {
            viewModel._slidingPanelSetupLiveData.postValue(false)
        }
    }
}
