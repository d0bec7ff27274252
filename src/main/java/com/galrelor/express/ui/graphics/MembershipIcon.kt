/*
 * Builds a tinted membership badge from a layered drawable. The ClientMembership overload only
 * unpacks the icon code and M flag and passes them to the second overload. That overload reuses
 * the caller's LayerDrawable when one is given, or loads the layer resource, then tints both
 * layers with the color chooseIconColor picks.
 */
package com.galrelor.express.ui.graphics

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.galrelor.express.R
import com.galrelor.mbbizsdk.models.soap.ClientMembership

@Suppress("ReturnCount")
fun MembershipIcon(
    context: Context,
    clientMembership: ClientMembership,
    membershipIcon: Drawable? = null
): Drawable? {
    val iconColor = clientMembership.iconCode
    val doesIconHaveM = clientMembership.doesIconHaveM
    return MembershipIcon(context, iconColor, doesIconHaveM, membershipIcon)
}

@Suppress("ReturnCount")
fun MembershipIcon(
    context: Context,
    iconColor: String,
    hasM: Boolean,
    membershipIcon: Drawable? = null
): Drawable? {
    // Passing back a drawable this function returned lets it be retinted in place; a drawable that
    // isn't a LayerDrawable is ignored and a fresh one is loaded.
    val reusedMembershipIcon = membershipIcon as? LayerDrawable
        ?: ContextCompat.getDrawable(
            context,
            R.drawable.ic_membership_layer
        ) as LayerDrawable
    // pull out the layers of the icon for manipulating independently
    val backgroundLayer = reusedMembershipIcon.findDrawableByLayerId(R.id.membership_background)
    val mLayer = reusedMembershipIcon.findDrawableByLayerId(R.id.membership_m)

    // An unknown code returns null before any layer is tinted.
    val colorResource =
        chooseIconColor(iconColor)
            ?: return null
    // With the M shown, the background becomes white: "gold" with hasM gives a gold M layer over
    // white, while without it both layers get the same color.
    val secondaryColor = if (hasM) R.color.white_100 else colorResource

    // clear any old M
    DrawableCompat.setTint(mLayer, ContextCompat.getColor(context, colorResource))
    DrawableCompat.setTint(backgroundLayer, ContextCompat.getColor(context, secondaryColor))
    return reusedMembershipIcon
}

@Suppress("ReturnCount")
private fun chooseIconColor(iconColor: String): Int? {
    return when (iconColor) {
        "blue" -> R.color.islay
        "purple" -> R.color.membership_icon_purple
        "green" -> R.color.pfeiffer
        "gold" -> R.color.membership_icon_gold
        "red" -> R.color.membership_icon_red
        "grey" -> R.color.membership_icon_silver
        "yellow" -> R.color.membership_icon_yellow
        else -> null
    }
}
