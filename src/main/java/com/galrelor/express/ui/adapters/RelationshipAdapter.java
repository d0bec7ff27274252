/*
 * Lists a client's relationships from RelationshipVM items, each row showing the related client's
 * photo, the relationship phrase and the related name. In edit mode each row shows a remove button
 * that reports the item to RelationshipDeletedListener, drops it from the adapter's list and
 * refreshes. Otherwise the button is hidden and unbound.
 */
package com.galrelor.express.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.databinding.ViewRelationshipListItemBinding;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.ui.viewmodels.RelationshipVM;

import java.util.List;

public class RelationshipAdapter extends ExpressBaseAdapter<RelationshipVM> {

    /**
     * Fixed at construction; only the listener can be changed afterwards.
     */
    private boolean isInEditMode;
    private RelationshipDeletedListener listener;

    public RelationshipAdapter(List<RelationshipVM> items, boolean isInEditMode, RelationshipDeletedListener listener) {
        super(items);
        this.isInEditMode = isInEditMode;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelationshipVM relationship = getItem(position);

        RelationshipViewHolder holder;
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewRelationshipListItemBinding binding = ViewRelationshipListItemBinding.inflate(inflater, parent, false);
            holder = new RelationshipViewHolder(binding);
            row = holder.binding.getRoot();
        } else {
            holder = (RelationshipViewHolder) row.getTag();
        }

        // Every field is set on each bind because a recycled row still shows the previous item's
        // photo and text.
        UserPhotoController.setClient(holder.binding.clientImageView, relationship.getRelatedClientObject());

        holder.binding.viewRelationshipListItemRelationshipName.setText(relationship.relationshipPhrase.get());
        holder.binding.viewRelationshipListItemRelatedName.setText(relationship.relatedClientName.get());
        if (isInEditMode) {
            holder.binding.viewRelationshipRemoveButton.setVisibility(View.VISIBLE);
            // The lambda captures this position's item, so a recycled row gets a new listener for
            // its new item on each bind. The listener is told before the item is removed from the
            // list.
            holder.binding.viewRelationshipRemoveButton.setOnClickListener(v -> {
                if(listener != null) {
                    listener.relationshipDeleted(relationship);
                }
                getList().remove(relationship);
                notifyDataSetChanged();
            });
        } else {
            // INVISIBLE keeps the button's space, so rows keep one layout in both modes, and
            // clearing the listener stops a recycled row from removing its old item.
            holder.binding.viewRelationshipRemoveButton.setVisibility(View.INVISIBLE);
            holder.binding.viewRelationshipRemoveButton.setOnClickListener(null);
        }

        row.setTag(holder);

        return row;
    }

    public void setRelationshipDeletedListener(RelationshipDeletedListener listener) {
        this.listener = listener;
    }

    static class RelationshipViewHolder {
        public ViewRelationshipListItemBinding binding;

        public RelationshipViewHolder(ViewRelationshipListItemBinding binding) {
            this.binding = binding;
        }
    }

    public interface RelationshipDeletedListener {
        void relationshipDeleted(RelationshipVM relationship);
    }

}
