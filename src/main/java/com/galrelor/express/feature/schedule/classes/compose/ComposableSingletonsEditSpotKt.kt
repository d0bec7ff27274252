/*
 * Holds one shared composable lambda for a back-arrow icon.
 */
package com.galrelor.express.feature.schedule.classes.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrelor.express.R

internal object ComposableSingletonsEditSpotKt {
  /**
   * The content description comes from resources, so it follows the device language.
   */
  val lambda1: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.ArrowBack,
      contentDescription = stringResource(R.string.go_back),
    )
  }
}
