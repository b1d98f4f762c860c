/*
 * Wraps the androidx map and switchMap helpers and adds MediatorLiveData-based filtering, initial
 * values and merging. MediatorLiveData only observes its sources while it has an active observer,
 * so none of these derived values update before something observes them.
 */
package com.garnolor.android.common.viewmodel.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map as transformationsMap
import androidx.lifecycle.switchMap as transformationsSwitchMap
import unnamed.ExceptionHolder
import unnamed.OneTimeAction

internal fun <A> LiveData<A>.filter(condition: (A) -> Boolean): LiveData<A> {
    val filteredLiveData = MediatorLiveData<A>()
    filteredLiveData.addSource(this) {
        // Nulls are dropped even when condition would accept them, and rejected values leave the
        // previous value in place.
        if (it != null && condition(it)) {
            filteredLiveData.value = it
        }
    }
    return filteredLiveData
}

internal fun <A, B> LiveData<A>.map(function: (A) -> B): LiveData<B> =
    transformationsMap { function(it) }

internal fun <A, B> LiveData<A>.mapToProperty(function: (A) -> B) =
    map(function) as MutableLiveData<B>

internal fun <A> LiveData<A>.mapToOneTimeAction(condition: (A) -> Boolean) =
    map { OneTimeAction.of(condition(it)) }

internal fun <A> LiveData<A>.mapToOneTimeEvent() =
    map { ExceptionHolder(it) }

internal fun <A, B> LiveData<A>.switchMap(function: (A) -> LiveData<B>): LiveData<B> =
    transformationsSwitchMap { function(it) }

internal fun <A> LiveData<A>.mediatorWithInitial(initial: A) =
    MediatorLiveData<A>().apply {
        // Set before the source is added, so observers see initial first; once observed, any value
        // the source already holds replaces it.
        value = initial
        addSource(this@mediatorWithInitial) {
            value = it
        }
    }

internal fun <A> merge(vararg liveDatas: LiveData<A>): LiveData<A> =
    MediatorLiveData<A>().apply {
        // The last emission from any source wins; passing the same LiveData twice makes addSource
        // throw, since each pass brings a new observer.
        liveDatas.forEach { data ->
            addSource(data) {
                value = it
            }
        }
    }
