package com.galrelor.express.feature.schedule.classes.activities

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrelor.express.feature.schedule.classes.EditSpotUiModel
import com.galrelor.express.feature.schedule.classes.compose.EditSpotLayout
import com.galrelor.express.ui.compose.theme.ExpressTheme

// Screen content of EditSpotActivity: the themed spot editor, closing the activity on back.
internal fun EditSpotActivity.editSpotContent(editSpotUiModel: EditSpotUiModel): @Composable () -> Unit = {
    ExpressTheme {
        // Exiting the editor finishes this activity instance, and fillMaxSize gives the layout the
        // whole content area.
        EditSpotLayout(editSpotUiModel, { finish() }, Modifier.fillMaxSize())
    }
}
