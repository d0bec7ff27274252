package com.galrelor.express.feature.schedule.classes.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import com.galrelor.express.feature.schedule.classes.EditSpotUiModel
import com.galrelor.express.ui.activities.BaseActivity

/**
 * Key of the intent extra that carries the EditSpotUiModel.
 */
const val EXTRA_EDIT_SPOT_UI_MODEL = "edit_spot_ui_model"

/**
 * Chooses or changes a client's Pick-a-Spot spot in a class, from the class details' visit list.
 * The intent carries the visit and the class's spots as an EditSpotUiModel; without one there is
 * nothing to edit and the screen closes.
 */
class EditSpotActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = IntentCompat.getParcelableExtra(intent, EXTRA_EDIT_SPOT_UI_MODEL, EditSpotUiModel::class.java)
        if (model == null) {
            finish()
            return
        }
        setContent(content = editSpotContent(model))
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, model: EditSpotUiModel): Intent =
            Intent(context, EditSpotActivity::class.java).putExtra(EXTRA_EDIT_SPOT_UI_MODEL, model)
    }
}
