/*
 * Holds a process-wide flag; @Volatile makes a write visible to other threads at once, and
 * @JvmStatic gives Java callers static accessors.
 */
package com.garnolor.android.common.modulehelpers

/**
 * Build-wide switches of the common module. isIutEnvironment selects the test (IUT) endpoints
 * instead of the production ones; it is read on every request, so a change applies to the next one.
 */
object ModuleConfig {
    @JvmStatic
    @Volatile
    var isIutEnvironment: Boolean = false
}
