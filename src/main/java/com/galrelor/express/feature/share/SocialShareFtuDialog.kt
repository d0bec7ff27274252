package com.galrelor.express.feature.share

import androidx.fragment.app.DialogFragment

/**
 * The share hub's first-time-use dialog; its close button dismisses it through
 * [DismissOnClickListener].
 */
class SocialShareFtuDialog : DialogFragment()
