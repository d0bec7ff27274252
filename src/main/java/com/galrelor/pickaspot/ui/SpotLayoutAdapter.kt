/*
 * Concrete room layout adapter backed by a RoomLayoutViewState that the owner replaces through
 * setRoomLayoutViewState. Grid size, item count, spot numbers, selection and binding are all read
 * from the current state, falling back to zero or -1 while it is null. Clicks are filtered here
 * and forwarded by spot id through the onSpotClick callback. Icons come from the shared
 * IconDrawableCache.
 */
package com.galrelor.pickaspot.ui

import android.content.Context
import android.view.View

import com.galrelor.android.pas.databinding.ViewSpotBinding
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.ui.cache.IconDrawableCache

open class SpotLayoutAdapter(private val iconCache: IconDrawableCache, private val onSpotClick: (SpotId) -> Unit) :
    RoomLayoutAdapter<ViewSpotBinding>() {

    private var roomLayoutViewState: RoomLayoutViewState? = null

    override val rowCount: Int get() = roomLayoutViewState?.rowCount ?: 0
    override val columnCount: Int get() = roomLayoutViewState?.columnCount ?: 0
    override val itemCount: Int get() = roomLayoutViewState?.list?.size ?: 0

    override fun onClickSpotView(position: Int) {
        // A click is forwarded only for a spot that is enabled, unreserved and inside the group.
        // Other cells and a null state are ignored, but an out-of-range position still throws.
        val coordinateViewState = roomLayoutViewState?.list?.get(position) ?: return
        if (coordinateViewState is CoordinateViewState.SpotViewState && coordinateViewState.enabled && coordinateViewState.unreserved && coordinateViewState.insideGroup) {
            onSpotClick(coordinateViewState.id)
        }
    }

    override fun onGetSelectedPosition(): Int {
        val spotViewState = roomLayoutViewState?.selectedSpotViewState ?: return -1
        // The spot is found by equality with the selected spot state, so -1 is also returned when
        // that object is not in the list.
        return roomLayoutViewState?.list?.indexOf(spotViewState) ?: -1
    }

    override fun onGetSpotNumber(position: Int): Int {
        val roomLayoutViewState = roomLayoutViewState ?: return -1
        val coordinateViewState = roomLayoutViewState.list[position]
        // A number is given only when showNumbers is on and the spot is enabled and unreserved.
        // For example, a reserved spot gives -1 even when numbers are on.
        return if (roomLayoutViewState.showNumbers && coordinateViewState is CoordinateViewState.SpotViewState && coordinateViewState.unreserved && coordinateViewState.enabled) {
            coordinateViewState.number
        } else -1
    }


    fun setRoomLayoutViewState(value: RoomLayoutViewState?) {
        val oldRoomId = roomLayoutViewState?.roomId
        roomLayoutViewState = value
        val newRoomId = roomLayoutViewState?.roomId
        // A different room id, including a change to or from null, counts as a new layout and
        // triggers onChanged; the same id triggers only onUpdated.
        if (newRoomId != oldRoomId) {
            notifyDataChanged()
        } else {
            notifyDataUpdated()
        }
    }

    override fun onBindSpotView(
        viewBinding: ViewSpotBinding,
        position: Int,
        iconPadding: Int,
        showSimple: Boolean
    ) {
        val viewState = roomLayoutViewState ?: return
        // Every branch sets the visibility of both dot and icon because the binding is shared, so
        // nothing from the previously bound position carries over.
        when (val coordinateViewState = viewState.list[position]) {
            is CoordinateViewState.EmptyViewState -> {
                viewBinding.dot.visibility = View.GONE
                viewBinding.icon.visibility = View.GONE
            }

            is CoordinateViewState.SpotViewState -> {
                viewBinding.dot.visibility = View.VISIBLE
                viewBinding.dot.isEnabled = coordinateViewState.enabled
                viewBinding.dot.isActivated = coordinateViewState.unreserved
                viewBinding.dot.isHovered = coordinateViewState.insideGroup
                // Compared by id rather than by whole state, so the dot stays selected when other
                // fields of that spot change.
                viewBinding.dot.isSelected =
                    coordinateViewState.id == roomLayoutViewState?.selectedSpotViewState?.id
                // With showNumbers on, the icon is hidden for every spot, which is also the case
                // in which onGetSpotNumber returns a number.
                if (showSimple || !coordinateViewState.unreserved || !coordinateViewState.enabled || viewState.showNumbers) {
                    viewBinding.icon.visibility = View.GONE
                } else {
                    viewBinding.icon.visibility = View.VISIBLE
                    viewBinding.icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                    viewBinding.icon.setImageDrawable(iconCache.getIconDrawable(coordinateViewState.icon))
                }
            }

            is CoordinateViewState.NonSpotViewState -> {
                if (showSimple) {
                    viewBinding.dot.visibility = View.GONE
                    viewBinding.icon.visibility = View.GONE
                } else {
                    viewBinding.dot.visibility = View.GONE
                    viewBinding.icon.visibility = View.VISIBLE
                    viewBinding.icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                    viewBinding.icon.setImageDrawable(iconCache.getIconDrawable(coordinateViewState.icon))
                }
            }
        }
    }

    override fun onCreateSpotView(context: Context): ViewSpotBinding {
        return SpotView(context).binding
    }

    fun getRoomLayoutViewState(): RoomLayoutViewState? {
        return roomLayoutViewState
    }
}
