/*
 * Draws a circular avatar placeholder: a surface-coloured filled oval with a thin outline and the
 * initials centred on it. Each bounds change or new initials string rebuilds the oval path, text
 * size and text origin in initializeBounds, so draw only replays the cached path and coordinates.
 * Alpha and colour filter reach only the text paint, leaving the ring and background unchanged.
 */
package com.galrelor.express.ui.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.galrelor.express.R

class InitialsDrawable(context: Context, initials: String) : Drawable() {
    private val backgroundPaint: Paint

    private val ringPath = Path()
    private val ringPaint: TextPaint

    private val textPaint: TextPaint
    private var textX = 0f
    private var textY = 0f
    private val textBounds = Rect()

    private fun initializeBounds(width: Int, height: Int) {
        // build the ring path
        ringPath.reset()
        // Insetting by half the stroke width keeps the centred stroke inside the bounds; a 3px
        // stroke shrinks the oval by 1.5px on each side.
        val inset = RectF(bounds)
        inset.inset(ringPaint.strokeWidth / 2, ringPaint.strokeWidth / 2)
        // The two half arcs, one sweeping each way from angle 0, together trace the full oval;
        // forceMoveTo makes each one its own contour.
        ringPath.arcTo(inset, 0f, 180f, true)
        ringPath.arcTo(inset, 0f, -180f, true)

        // measure the text
        textPaint.textSize = (width * IMAGE_TO_TEXT_RATIO).toFloat()
        // The glyph box is measured at the size just set, so a 100px wide drawable gives 40px text
        // and bounds measured at that size.
        textPaint.getTextBounds(initials, 0, initials.length, textBounds)
        // The bounds are relative to the baseline origin, so subtracting their centre centres the
        // glyph box. For example, left 0, width 100 and centre x 12 give textX 38.
        textX = bounds.left + 0.5f * width - textBounds.exactCenterX()
        // Glyph bounds lie above the baseline with a negative top, so subtracting the centre y
        // lowers the baseline: top 0, height 100 and a box from -30 to 0 give textY 65.
        textY = bounds.top + 0.5f * height - textBounds.exactCenterY()
    }

    override fun draw(canvas: Canvas) {
        // Fill first, then the outline, then the text, so the initials sit above both.
        canvas.drawPath(ringPath, backgroundPaint)
        canvas.drawPath(ringPath, ringPaint)
        canvas.drawText(initials, textX, textY, textPaint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        initializeBounds(right - left, bottom - top)
    }

    var initials: String = initials
    set(initials) {
        field = initials
        // Re-measures against the current bounds so the new string stays centred; with empty
        // bounds the text size becomes 0.
        initializeBounds(bounds.width(), bounds.height())
    }

    companion object {
        const val IMAGE_TO_TEXT_RATIO = 0.4
    }

    /**
     * Creates a new InitialsDrawable
     *
     * @param initials The initials to display in the drawable
     */
    init {
        // A stroke of one density unit gives a one-dp outline at any screen density.
        ringPaint = TextPaint().apply {
            style = Paint.Style.STROKE
            strokeWidth = context.resources.displayMetrics.density
            color = ContextCompat.getColor(context, R.color.listDivider)
            isAntiAlias = true
        }
        textPaint = TextPaint().apply {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true)
            color = ContextCompat.getColor(context, typedValue.resourceId)
            // Falls back to the default normal typeface when the bundled font resource cannot be
            // loaded.
            typeface = try {
                ResourcesCompat.getFont(context, R.font.regular)
            } catch (e: Resources.NotFoundException) {
                Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            isAntiAlias = true
        }
        backgroundPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.colorSurface)
            style = Paint.Style.FILL
        }
    }
}
