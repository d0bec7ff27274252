package com.galrelor.express.feature.schedule.classes.activities

/**
 * Key of the intent extra that carries the EditSpotUiModel.
 */
const val EXTRA_EDIT_SPOT_UI_MODEL = "edit_spot_ui_model"
