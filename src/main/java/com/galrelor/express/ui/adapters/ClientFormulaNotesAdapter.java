/*
 * Shows a list of formula notes, each inflated through data binding and reused through a holder
 * kept in the row view's tag. A tap on the delete button removes that note from the backing list,
 * tells the listener, and redraws the list. A tap elsewhere on the row toggles its expanded flag
 * and tells the listener. A long press copies the note text to the clipboard and shows a short
 * confirmation.
 */
package com.galrelor.express.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;

import com.lorrenor.express.util.ContextUtils;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewFormulaNoteListItemBinding;
import com.galrelor.express.ui.viewmodels.FormulaNoteVM;

import java.util.List;

import timber.log.Timber;

public class ClientFormulaNotesAdapter extends ExpressBaseAdapter<FormulaNoteVM> {

    public interface OnItemChangedListener {
        void itemDeleted(FormulaNoteVM item);
        void itemExpanded(FormulaNoteVM item);
    }

    /**
     * Fixed for the adapter's lifetime and passed to every row's binding.
     */
    private final boolean editMode;
    private final OnItemChangedListener listener;

    public ClientFormulaNotesAdapter(List<FormulaNoteVM> items, boolean editMode, OnItemChangedListener listener ) {
        super(items);
        this.editMode = editMode;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FormulaNoteVM item = getItem(position);
        FormulaNoteViewHolder holder = null;
        // A new row gets a new holder; a recycled row already carries its holder in its tag.
        if (convertView == null) {
            ViewFormulaNoteListItemBinding binding = ViewFormulaNoteListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder = new FormulaNoteViewHolder(binding);
        } else {
            holder = (FormulaNoteViewHolder)convertView.getTag();
        }
        holder.bind(item, position);
        // Stores the holder so the next reuse of this row can find it.
        convertView.setTag(holder);
        return convertView;
    }

    class FormulaNoteViewHolder implements View.OnClickListener, View.OnLongClickListener {

        final ViewFormulaNoteListItemBinding binding;
        FormulaNoteVM item;
        /**
         * Position from the latest bind; delete removes the list entry at this index.
         */
        int position;

        FormulaNoteViewHolder(ViewFormulaNoteListItemBinding binding) {
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
            binding.getRoot().setOnLongClickListener(this);
            binding.formulaNoteDeleteButton.setOnClickListener(this);
        }

        private void bind(FormulaNoteVM item, int position) {
            this.item = item;
            this.position = position;
            binding.setVm(item);
            binding.setEditMode(editMode);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.formula_note_delete_button) {
                Timber.d("Clicked REMOVE on Formula Note");
                // Removing by position shifts later notes down, so the list is redrawn to bind
                // every row to its new index.
                FormulaNoteVM oldNote = getList().remove(position);
                if (listener != null) {
                    listener.itemDeleted(oldNote);
                }
                ClientFormulaNotesAdapter.this.notifyDataSetChanged();
            } else {
                // Toggles the note's observable flag, which the bound layout can react to without
                // a full redraw.
                ObservableBoolean expanded = item.expanded;
                expanded.set(!expanded.get());
                if (listener != null) {
                    listener.itemExpanded(item);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Searches the pressed row for the note text.
            TextView formulaNoteText = v.findViewById(R.id.formulaNoteText);

            if(formulaNoteText != null) {
                ContextUtils.copyToClipboard(formulaNoteText.getText().toString(), v.getContext(), "formula_note_text");
                Toast.makeText(v.getContext(), v.getContext().getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press so no click follows it.
                return true;
            }
            // Without a text view nothing is copied and the event is left unhandled.
            return false;
        }
    }

}
