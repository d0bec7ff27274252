/*
 * Custom ConstraintLayout that inflates its layout inside a themed context and renders a
 * SpotControlViewState. Data binding receives the whole state, then the selected spot's SVG icon
 * is loaded with a cached drawable as placeholder.
 */
package com.galrelor.pickaspot.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrelor.android.pas.R
import com.galrelor.android.pas.databinding.ViewSpotControlBinding
import com.galrelor.pickaspot.ui.cache.IconDrawableCache
import com.galrelor.pickaspot.ui.coil.loadSvg
import com.galrelor.pickaspot.ui.di.LibraryDependencies

class SpotControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.spotControlViewStyle,
    defStyleRes: Int = R.style.Widget_SpotControlView
) : ConstraintLayout(context.createThemedContext(defStyleAttr, defStyleRes), attrs, defStyleAttr, defStyleRes) {

    /**
     * Built from the constructor's raw context with the same style as the superclass, so the
     * inflated children get that theme too.
     */
    private val themedContext = context.createThemedContext(defStyleAttr, defStyleRes)
    private val binding = ViewSpotControlBinding.inflate(
        LayoutInflater.from(themedContext),
        this,
        true
    )

    /**
     * Resolved on the first setViewState call rather than during construction.
     */
    private val drawableCache: IconDrawableCache by lazy {
        LibraryDependencies.drawableCacheOrDefault(context)
    }

    fun setViewState(viewState: SpotControlViewState) {
        binding.viewState = viewState
        val spotViewState = viewState.spotViewState
        // A null or blank url leaves the cached drawable showing, since loadSvg uses it as
        // placeholder and fallback.
        binding.selectedSpotIcon.loadSvg(
            spotViewState.icon?.url,
            drawableCache.getIconDrawable(spotViewState.icon)
        )
    }
}
