/*
 * Keeps two composable lambdas as shared single instances, so callers reuse the same objects
 * rather than building new ones; each is wrapped by composableLambdaInstance under a fixed key and
 * cast to the plain Composer-and-Int function type.
 */
package com.galrelor.express.feature.staff.ui.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.galrelor.express.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

/**
 * Covers the unchecked casts of both lambdas to Function2.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$TimeClockKt` {
    // Back-navigation icon labelled with the "go back" text
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(434912747, false, @Composable {
            Icon(Icons.Filled.ArrowBack, stringResource(R.string.go_back))
        }) as Function2<Composer, Int, Unit>

    /**
     * Its body is an existing singleton INSTANCE instead of an inline block.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(880421873, false, `ComposableSingletons$TimeClockKt$2`.INSTANCE)
            as Function2<Composer, Int, Unit>
}
