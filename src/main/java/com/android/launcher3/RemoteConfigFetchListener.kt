package com.android.launcher3

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Hands the result of a remote config fetch to [RefreshRemoteConfigsTask]. */
internal class RemoteConfigFetchListener(private val viewModel: LauncherViewModel) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        RefreshRemoteConfigsTask.onRemoteConfigFetched(viewModel, task)
    }
}
