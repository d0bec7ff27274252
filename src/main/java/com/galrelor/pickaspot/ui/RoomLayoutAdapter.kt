/*
 * Base adapter for a grid-shaped room layout. Subclasses supply the grid size, item count,
 * selection and per-position binding, and callers reach these through the internal wrappers. A
 * single view binding is created lazily and reused, so each bind call rewrites that one binding
 * for the given position. Data changes reach registered observers through an Observable of
 * AdapterDataObserver, which sends onChanged and onUpdated as two separate signals.
 */
package com.galrelor.pickaspot.ui

import android.content.Context
import android.database.Observable

import androidx.viewbinding.ViewBinding

abstract class RoomLayoutAdapter<VB : ViewBinding> {

    /**
     * Created on first request and kept for the adapter's lifetime; every position is bound into
     * this same instance.
     */
    private var spotViewBinding: VB? = null

    private val dataObservable = AdapterDataObservable()

    internal fun clickSpotView(position: Int) {
        onClickSpotView(position)
    }

    internal fun bindSpotView(context: Context, position: Int, iconPadding: Int, showSimple: Boolean = false) {
        onBindSpotView(getSpotViewBinding(context), position, iconPadding, showSimple)
    }

    internal fun getSpotNumber(position: Int): Int {
        return onGetSpotNumber(position)
    }

    internal val selectedPosition: Int get() = onGetSelectedPosition()

    internal fun getSpotViewBinding(context: Context): VB {
        if (spotViewBinding == null) spotViewBinding = onCreateSpotView(context)
        return spotViewBinding!!
    }

    abstract val rowCount: Int
    abstract val columnCount: Int
    abstract val itemCount: Int

    abstract fun onBindSpotView(viewBinding: VB, position: Int, iconPadding: Int, showSimple: Boolean)

    abstract fun onCreateSpotView(context: Context): VB

    abstract fun onGetSpotNumber(position: Int): Int

    abstract fun onGetSelectedPosition(): Int

    abstract fun onClickSpotView(position: Int)

    fun notifyDataChanged() {
        dataObservable.notifyChanged()
    }

    fun notifyDataUpdated() {
        dataObservable.notifyUpdated()
    }

    fun registerDataObserver(observer: AdapterDataObserver) {
        dataObservable.registerObserver(observer)
    }

    fun unregisterDataObserver(observer: AdapterDataObserver) {
        dataObservable.unregisterObserver(observer)
    }

    class AdapterDataObservable : Observable<AdapterDataObserver>() {
        fun notifyChanged() {
            // Walks from the last observer to the first, so an observer that unregisters itself
            // inside the callback does not cause the next one to be skipped.
            for (i in mObservers.indices.reversed()) {
                mObservers[i].onChanged()
            }
        }

        fun notifyUpdated() {
            for (i in mObservers.indices.reversed()) {
                mObservers[i].onUpdated()
            }
        }
    }


    abstract class AdapterDataObserver {
        open fun onChanged() {
            // Do nothing
        }

        open fun onUpdated() {
            // Do nothing
        }
    }

}
