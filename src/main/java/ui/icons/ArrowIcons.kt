/*
 * Supplies a filled chevron as a Compose ImageVector and keeps the first one built in a private
 * field for reuse; autoMirror flips it in right-to-left layouts.
 */
package ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import ui.iconsets.IconGroup

object ArrowIcons {

    private var cachedIcon: ImageVector? = null

    @JvmStatic
    fun getKeyboardArrowRight(store: IconGroup)   : ImageVector {
        // Right-pointing chevron on a 24×24 viewport, built once and then cached.

        val fillColor = Color.Black
        // The Elvis operator returns the cached vector; the builder runs only while the field is
        // null, and also stores its result.
        return cachedIcon ?: ImageVector.Builder(
            name = "AutoMirrored.Filled.KeyboardArrowRight",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The outline starts at (8.59,16.59), goes to the inner point (13.17,12), up
                    // to (8.59,7.41), then to (10,6). Relative steps then reach the outer point
                    // (16,12) and (10,18), and the last step returns to (8.59,16.59).
                    moveTo(8.59f, 16.59f)
                    lineTo(13.17f, 12f)
                    lineTo(8.59f, 7.41f)
                    lineTo(10f, 6f)
                    lineToRelative(6f, 6f)
                    lineToRelative(-6f, 6f)
                    lineToRelative(-1.41f, -1.41f)
                    close()
                }.nodes,
                fill = SolidColor(fillColor),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f
            )

        }.build().also { cachedIcon = it }
    }
}
