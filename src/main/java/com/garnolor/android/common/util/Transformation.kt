/*
 * Adapts a ValueConsumer into a Kotlin function that calls its accept method.
 */
package com.garnolor.android.common.util

import unnamed.ValueConsumer

fun <T> asUnitFunction(function: ValueConsumer<T>): (T) -> Unit = {
    function.accept(it)
}
