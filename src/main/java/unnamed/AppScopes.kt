package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The app-wide coroutine scope: work launched here runs on the main thread and outlives the screen
 * that started it.
 */
object AppScopes : CoroutineScope by MainScope()
