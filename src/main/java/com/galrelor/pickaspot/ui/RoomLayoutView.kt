/*
 * Renders a room grid from a RoomLayoutAdapter by reusing one spot view from the adapter. For each
 * visible position, onDraw binds that view, measures it and lays it out at the cell size, draws it
 * translated to the cell, and adds the spot number on top. Zoom and the two pan offsets are shared
 * state: zoomIn and zoomOut change zoom, touch moves change the offsets, and clampOffsets keeps
 * the offsets inside the scaled grid after each change. A touch that moves less than the slop is a
 * tap, and positionAt maps it back to a position. A changed data set resets zoom and pan and
 * remeasures; an update only redraws.
 */
package com.galrelor.pickaspot.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Draws the room as a grid of cells, one per adapter position (row by row), each drawn with the
 * adapter's spot view. The grid fills the view's width at zoom 1; zooming scales the cells and a
 * drag pans over the enlarged grid. A tap on a cell is passed to the adapter.
 */
class RoomLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var adapter: RoomLayoutAdapter<*>? = null
    private var zoom = 1f
    private var offsetX = 0f
    private var offsetY = 0f
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false
    /**
     * Eight density-independent pixels: movement within this distance of the down point still
     * counts as a tap.
     */
    private val touchSlop = resources.displayMetrics.density * 8

    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    private val observer = object : RoomLayoutAdapter.AdapterDataObserver() {
        override fun onChanged() {
            // A changed data set may have different row and column counts, so zoom and pan return
            // to the start and the height is measured again.
            zoom = 1f
            offsetX = 0f
            offsetY = 0f
            requestLayout()
            invalidate()
        }

        override fun onUpdated() {
            invalidate()
        }
    }

    fun setSpotLayoutAdapter(adapter: RoomLayoutAdapter<*>) {
        // Unregistering from the old adapter first stops its changes from redrawing this view.
        // Calling onChanged directly then resets state for the new adapter.
        this.adapter?.unregisterDataObserver(observer)
        this.adapter = adapter
        adapter.registerDataObserver(observer)
        observer.onChanged()
    }

    fun zoomIn() = setZoom(zoom * ZOOM_STEP)

    fun zoomOut() = setZoom(zoom / ZOOM_STEP)

    private fun setZoom(value: Float) {
        // Example: zooming in from 3 gives 4.5, which is clamped to MAX_ZOOM 4. The offsets are
        // clamped again because a smaller grid allows less pan.
        zoom = value.coerceIn(1f, MAX_ZOOM)
        clampOffsets()
        invalidate()
    }

    private val columnCount get() = adapter?.columnCount ?: 0

    private val rowCount get() = adapter?.rowCount ?: 0

    /** The side of a cell at zoom 1: the columns share the width. */
    private val baseCellSize: Float
        get() = if (columnCount > 0) width.toFloat() / columnCount else 0f

    private val cellSize get() = baseCellSize * zoom

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The requested height keeps cells square. Example: 300 px wide with 10 columns and 4 rows
        // asks for 120 px. resolveSize may give less if the parent limits the height.
        val wanted = if (columnCount > 0) (width.toFloat() / columnCount * rowCount).roundToInt() else 0
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val adapter = adapter ?: return
        val size = cellSize
        if (size <= 0f) return
        // Cell positions use the unrounded size, and only the child view's measured size is
        // rounded to whole pixels.
        val cell = size.roundToInt()
        // Below 12 dp per cell, the adapter is asked to bind its simple look.
        val showSimple = size < resources.displayMetrics.density * SIMPLE_BELOW_DP
        val iconPadding = (size * ICON_PADDING).roundToInt()
        val spotView = adapter.getSpotViewBinding(context).root
        numberPaint.textSize = size * NUMBER_TEXT_SIZE
        // Positions beyond rows times columns are not drawn, even when the adapter has more items.
        for (position in 0 until min(adapter.itemCount, rowCount * columnCount)) {
            val left = (position % columnCount) * size - offsetX
            val top = (position / columnCount) * size - offsetY
            // Cells wholly outside the view are skipped, so when zoomed only the visible cells are
            // bound and drawn.
            if (left + size < 0 || top + size < 0 || left > width || top > height) continue
            adapter.bindSpotView(context, position, iconPadding, showSimple)
            spotView.measure(
                MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
            )
            spotView.layout(0, 0, cell, cell)
            canvas.save()
            canvas.translate(left, top)
            spotView.draw(canvas)
            val number = adapter.getSpotNumber(position)
            // A negative spot number leaves the cell without a number.
            if (number >= 0) {
                // The ascent is negative, so subtracting half of ascent plus descent from the
                // cell's middle centres the text vertically.
                val baseline = size / 2 - (numberPaint.descent() + numberPaint.ascent()) / 2
                canvas.drawText(number.toString(), size / 2, baseline, numberPaint)
            }
            canvas.restore()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the slop is passed, the gesture stays a drag until the next down, and an up
                // after a drag is never a tap.
                if (!dragging && (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    // Moving the finger right lowers offsetX, which reveals columns further left.
                    offsetX -= event.x - lastX
                    offsetY -= event.y - lastY
                    clampOffsets()
                    invalidate()
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    performClick()
                    // A tap that lands outside every cell reaches performClick but not the
                    // adapter.
                    positionAt(event.x, event.y)?.let { adapter?.clickSpotView(it) }
                }
            }
        }
        // Returning true for every event keeps the gesture's move and up events coming to this
        // view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun positionAt(x: Float, y: Float): Int? {
        val size = cellSize
        if (size <= 0f) return null
        // The pan offset is added back before dividing. Example: with size 50 and offsetX 100, x
        // 30 gives (30+100)/50 = 2.6, which is column 2.
        val column = ((x + offsetX) / size).toInt()
        val row = ((y + offsetY) / size).toInt()
        if (column !in 0 until columnCount || row !in 0 until rowCount) return null
        // A cell in the last row at or past itemCount gives null.
        return (row * columnCount + column).takeIf { it < (adapter?.itemCount ?: 0) }
    }

    private fun clampOffsets() {
        // The upper bound is how far the scaled grid extends past the view, or 0 if it fits. At
        // zoom 1 the grid width equals the view width, so offsetX is always 0.
        offsetX = offsetX.coerceIn(0f, max(0f, columnCount * cellSize - width))
        offsetY = offsetY.coerceIn(0f, max(0f, rowCount * cellSize - height))
    }

    private companion object {
        const val ZOOM_STEP = 1.5f
        const val MAX_ZOOM = 4f
        const val ICON_PADDING = 0.15f
        const val NUMBER_TEXT_SIZE = 0.4f
        const val SIMPLE_BELOW_DP = 12
    }
}
