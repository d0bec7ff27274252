/*
 * Wraps any item view in a RecyclerView holder that has no binding logic.
 */
package com.galrelor.express.ui.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
