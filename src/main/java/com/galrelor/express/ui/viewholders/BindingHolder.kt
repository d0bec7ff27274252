/*
 * Adapts a data binding into a RecyclerView holder using its root view.
 */
package com.galrelor.express.ui.viewholders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingHolder<VB: ViewDataBinding>(val binding: VB): RecyclerView.ViewHolder(binding.root)
