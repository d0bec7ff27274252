package ui.viewlisteners

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewGroupKt
import androidx.core.view.allViews
import androidx.core.view.ancestors

private val listenersTagKey = FormAnalyticsTracker.listenersTag

fun View.addListener(listener: OnDetachListener) {
    getOrCreateRegistry().addListener(listener)
}

/** Notifies the listeners of this view and of all views below it. */
fun View.notifyDetachedRecursively() {
    allViews.forEach { it.getOrCreateRegistry().notifyDetached() }
}

/** Notifies the listeners of the views in this group. */
fun ViewGroup.notifyGroupDetached() {
    ViewGroupKt.a(this).forEach { it.getOrCreateRegistry().notifyDetached() }
}

/**
 * Created on first access and kept in the view's tag. Adding, removing or notifying on a view with
 * no listeners therefore still attaches an empty registry.
 */
private fun View.getOrCreateRegistry(): ViewListenerRegistry {
    return getTag(listenersTagKey) as ViewListenerRegistry?
            ?: ViewListenerRegistry().also {
                setTag(listenersTagKey, it)
            }
}

private val flagTagKey = FormAnalyticsTracker.flagTag

/** Returns the flag stored on this view by [setFlag], or false when none is stored. */
fun View.getFlag(): Boolean {
    return getTag(flagTagKey) as? Boolean ?: false
}

/** Whether any ancestor view has its flag set. */
fun View.hasFlaggedParent(): Boolean {
    // Parents that are not Views are skipped, so only View ancestors are checked.
    return ancestors.any { it is View && it.getFlag() }
}

fun View.removeListener(listener: OnDetachListener) {
    getOrCreateRegistry().removeListener(listener)
}

fun View.setFlag(flag: Boolean) {
    setTag(flagTagKey, flag)
}
