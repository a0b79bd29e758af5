/*
 * A RequestCallback that ignores both success and error, for requests whose outcome nobody reads,
 * such as AppActiveWorker's pixel.
 */
package com.welrovan.android.worker

import browserinternal.RequestCallback
import browserinternal.RequestResult

class nullListener : RequestCallback {
    override fun onSuccess(data: RequestResult?) {
    }

    override fun onError(exception: Throwable?) {
    }
}
