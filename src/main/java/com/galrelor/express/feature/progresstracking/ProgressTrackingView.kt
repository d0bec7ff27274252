package com.galrelor.express.feature.progresstracking

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.window.layout.WindowMetricsCalculator
import com.lorrenor.express.util.findActivity
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.galrelor.express.ui.compose.theme.lorrenorBase
import com.galrelor.express.ui.compose.theme.neutral
import com.galrelor.progresstracking.v2.compose.ProgressTracking
import com.galrelor.progresstracking.v2.compose.ProgressTrackingDefaults
import com.galrelor.progresstracking.v2.state.ProgressTrackingViewState

/**
 * A View that displays a [ProgressTrackingViewState] which allows users to track their progress.
 *
 * @see [ProgressTrackingViewState]
 */
class ProgressTrackingView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
	private var listener: OnItemClickListener? = null
	/**
	 * Held in Compose state so that assigning progressTrackingViewState recomposes Content; it
	 * starts with an empty list until a value is set.
	 */
	private val state: MutableState<ProgressTrackingViewState> = mutableStateOf(
		ProgressTrackingViewState(emptyList()),
	)

	var progressTrackingViewState: ProgressTrackingViewState
		get() = state.value
		set(value) {
			state.value = value
		}

	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	fun setOnItemClickListener(listener: OnItemClickListener) {
		this.listener = listener
	}

	@Composable
	override fun Content() {
		val activity = context.findActivity()
		// Width size class of the hosting activity, with a fixed fallback when there is none
		val widthSizeClass = activity?.let {
			WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(it)
				.let { metrics -> WindowSizeClass.compute(metrics.widthDp, metrics.heightDp).windowWidthSizeClass }
		} ?: WindowWidthSizeClass.COMPACT

		ExpressTheme {
			// The listener is read at click time, so one set after composition still receives
			// clicks; with none set a click does nothing.
			ProgressTracking(
				progressTrackingViewState = state.value,
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp),
				widthSizeClass = widthSizeClass,
				// The v2 colours are named by role: the selected image border is the primary colour,
				// the selected rank border the current-rank indicator.
				colors = ProgressTrackingDefaults.colors(
					primaryColor = lorrenorBase,
					indicatorColor = neutral,
					background = MaterialTheme.colors.secondary
				),
				onEditClick = { listener?.onClick() },
			)
		}
	}

	/**
	 * A fun interface, so Kotlin callers can pass a lambda.
	 */
	fun interface OnItemClickListener {
		fun onClick()
	}
}
