package background

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide scope for work that outlives a screen. */
object BackgroundTasks {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
