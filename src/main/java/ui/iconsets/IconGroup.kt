package ui.iconsets

import androidx.compose.material.icons.Icons

/** The icon set whose members ArrowIcons builds: Material's auto-mirrored filled icons. */
typealias IconGroup = Icons.AutoMirrored.Filled
