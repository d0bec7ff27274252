package ui.viewlisteners

/**
 * Keeps listeners in insertion order. A listener added twice is held and called twice.
 */
internal class ViewListenerRegistry {

    private val listeners = mutableListOf<OnDetachListener>()

    fun addListener(listener: OnDetachListener) {
        listeners += listener
    }

    fun notifyDetached() {
        // Walks from the last listener to the first; listeners added meanwhile are not called.
        listeners.indices.reversed().forEach { index ->
            listeners[index].onDetached()
        }
    }

    fun removeListener(listener: OnDetachListener) {
        // Removes only the first matching occurrence of a duplicated listener.
        listeners -= listener
    }
}
