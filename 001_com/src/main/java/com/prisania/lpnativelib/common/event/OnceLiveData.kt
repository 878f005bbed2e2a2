package com.prisania.lpnativelib.common.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Event LiveData: each observer hears a value once, and only values set after it started
 * observing, so a new or re-created screen does not replay an old event.
 */
class OnceLiveData<T> : MutableLiveData<T>() {

    // Counts the values set so far; postValue ends in setValue on the main thread.
    private var version = 0

    // Maps each observer given to observeForever to the wrapper actually registered.
    private val foreverWrappers = mutableMapOf<Observer<in T>, Observer<in T>>()

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, OnceObserver(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = OnceObserver(observer)
        foreverWrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val registered: Observer<in T> = foreverWrappers.remove(observer) ?: observer
        super.removeObserver(registered)
    }

    private inner class OnceObserver(private val observer: Observer<in T>) : Observer<T> {
        private var seenVersion = version

        override fun onChanged(value: T) {
            if (seenVersion < version) {
                seenVersion = version
                observer.onChanged(value)
            }
        }
    }
}
