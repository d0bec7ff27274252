/*
 * Inflates a layout holding a switch into this RelativeLayout and exposes that switch for callers
 * to read or listen to. The field initializers run after whichever superclass constructor is
 * chosen, so each constructor path inflates the layout exactly once.
 */
package com.galrelor.express.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Switch
import com.galrelor.express.R

class AddBackToInventoryView : RelativeLayout {
    /**
     * With attachToRoot true, inflate returns this layout itself, so the switch lookup searches
     * this view's new children.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.view_add_back_to_inventory, this, true)
    val addBackToInventoryToggle: Switch = view.requireViewById(R.id.add_back_to_inventory_switch)

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

}
