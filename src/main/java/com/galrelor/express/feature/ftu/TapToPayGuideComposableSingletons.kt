/*
 * Holds the button content lambdas for a tap-to-pay guide as shared instances. Each one draws a
 * single bold 16 sp string resource: white for the "Got it" button and the theme colour
 * lorrenorBase for the "Learn more" text button.
 */
package com.galrelor.express.feature.ftu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galrelor.express.R
import com.galrelor.express.ui.compose.theme.lorrenorBase

/**
 * Because this is an object, each lambda is created once and reused by every caller.
 */
internal object TapToPayGuideComposableSingletons {
  // Content of the "Got it" button
  val gotItButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.got_it),
      color = Color.White,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold
    )
  }

  // Content of the "Learn more" text button
  val learnMoreButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.learn_more),
      color = lorrenorBase,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold
    )
  }
}
