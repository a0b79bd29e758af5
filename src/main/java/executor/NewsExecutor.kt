package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Background threads for news loads. */
object NewsExecutor {
    /**
     * One shared two-thread pool, created on first request; further tasks queue behind the two
     * running.
     */
    private val pool: ExecutorService by lazy { Executors.newFixedThreadPool(2) }

    @JvmStatic
    fun getExecutor(): ExecutorService = pool
}
