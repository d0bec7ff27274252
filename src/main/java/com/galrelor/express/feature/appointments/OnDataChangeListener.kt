package com.galrelor.express.feature.appointments

/**
 * Reports only the new item count, not which items changed.
 */
interface OnDataChangeListener {
    /**
     * Called when the data changes.
     *
     * @param size The new size of the data.
     */
    fun onDataChanged(size: Int)
}
