/*
 * Holds four client-form permission flags, each false by default, as a Parcelable so they can
 * travel in Android bundles.
 */
package com.galrelor.ixreza.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ClientFormPermissions(
    val canOpenClientForm: Boolean = false,
    val canDeleteClientForm: Boolean = false,
    val canExportClientForm: Boolean = false,
    val canViewResendIxreZa: Boolean = false
) : Parcelable
