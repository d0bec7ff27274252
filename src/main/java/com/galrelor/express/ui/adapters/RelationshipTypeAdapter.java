/*
 * Lists relationship types as checkable rows, each reading as a sentence that links the client
 * name to the related client's first name. Checking a row adds a new Relationship to
 * selectedRelationships and unchecking removes a matching one. checkedStatus keeps each position's
 * box state so recycled rows redraw correctly. updateItems resets both, and callers read the
 * result through getSelectedRelationships, which returns the live list.
 */
package com.galrelor.express.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewRelationshipTypeListItemBinding;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.RelationshipType;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class RelationshipTypeAdapter extends ExpressBaseAdapter<RelationshipType> {

    /**
     * Maps a type name to the phrase used in the row sentence. The phrases put the related client
     * on the other side, so Child reads as is the Parent/Guardian of.
     */
    private static final Map<String, String> RELATIONSHIP_COPY_HAX;
    /**
     * Sized to the item count at construction and in updateItems, and indexed by row position.
     */
    private boolean[] checkedStatus;
    private final Client mRelatedClient;
    private final String mClientName;
    private final List<Relationship> selectedRelationships = new ArrayList<>();

    static {
        RELATIONSHIP_COPY_HAX = new HashMap<>();
        RELATIONSHIP_COPY_HAX.put("Shares pricing option", "Shares Pricing Option with");
        RELATIONSHIP_COPY_HAX.put("Shares Membership", "Shares Membership with");
        RELATIONSHIP_COPY_HAX.put("Referred By", "was Referred By");
        RELATIONSHIP_COPY_HAX.put("Receives emails for", "Receives Auto Emails with");
        RELATIONSHIP_COPY_HAX.put("Family", "is in a Family with");
        RELATIONSHIP_COPY_HAX.put("Employee", "is an Employee of");
        RELATIONSHIP_COPY_HAX.put("Company", "is the Company of");
        RELATIONSHIP_COPY_HAX.put("Friend", "is the Friend of");
        RELATIONSHIP_COPY_HAX.put("Parent/Guardian", "is the Child of");
        RELATIONSHIP_COPY_HAX.put("Child", "is the Parent/Guardian of");
        RELATIONSHIP_COPY_HAX.put("Spouse", "is the Spouse of");
        RELATIONSHIP_COPY_HAX.put("Sibling", "is the Sibling of");
        RELATIONSHIP_COPY_HAX.put("Partner", "is the Partner of");
    }

    public RelationshipTypeAdapter(String clientName, Client relatedClient, List<RelationshipType> items) {
        super(items);
        mRelatedClient = relatedClient;
        mClientName = clientName;
        checkedStatus = new boolean[items.size()];
    }

    /**
     * Names missing from the table pass through unchanged; Family becomes is in a Family with.
     */
    private String getRelationshipTypeString(String name) {
        if (RELATIONSHIP_COPY_HAX.containsKey(name)) {
            return RELATIONSHIP_COPY_HAX.get(name);
        }

        return name;
    }

    public List<Relationship> getSelectedRelationships() {
        return selectedRelationships;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RelationshipType item = getItem(position);
        RelationshipTypeViewHolder holder;
        View row = convertView;

        if (row == null) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            ViewRelationshipTypeListItemBinding binding = ViewRelationshipTypeListItemBinding.inflate(inflater, parent, false);
            holder = new RelationshipTypeViewHolder(binding);

            row = holder.binding.getRoot();
        } else {
            holder = (RelationshipTypeViewHolder) row.getTag();
        }

        holder.setRelationshipText(mClientName, mRelatedClient.getFirstName(), getRelationshipTypeString(item.getRelationshipName1()));
        // The old listener is removed first because setChecked fires it. On a recycled row it
        // would still belong to the previous position.
        holder.binding.relationshipTypeSelected.setOnCheckedChangeListener(null);
        holder.binding.relationshipTypeSelected.setChecked(checkedStatus[position]);

        holder.binding.relationshipTypeSelected.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkedStatus[position] = true;
                // Each check adds a new Relationship with the type's id, its raw name rather than
                // the mapped phrase, and the related client.
                Relationship relationship = new Relationship(item.getId(), item.getRelationshipName1(), mRelatedClient);
                selectedRelationships.add(relationship);
                Timber.d("relationship added");
            } else {
                checkedStatus[position] = false;
                Timber.d("Removing relationship");

                Relationship toRemove = null;
                // Matches on both the type id and the raw name. If several entries match, only the
                // last one found is removed.
                for (Relationship selectedRelationship : selectedRelationships) {
                    if (selectedRelationship.getRelationshipTypeId() == item.getId()
                            && selectedRelationship.getName().equals(item.getRelationshipName1())) {
                        toRemove = selectedRelationship;
                    }
                }

                if (toRemove != null) {
                    selectedRelationships.remove(toRemove);
                }
            }
        });

        row.setTag(holder);
        return row;
    }

    @Override
    public void updateItems(List<RelationshipType> newItems) {
        super.updateItems(newItems);

        // All boxes start unchecked for the new items, so selectedRelationships is emptied too.
        checkedStatus = new boolean[newItems.size()];
        selectedRelationships.clear();
    }

    static class RelationshipTypeViewHolder {
        public ViewRelationshipTypeListItemBinding binding;

        public RelationshipTypeViewHolder(ViewRelationshipTypeListItemBinding binding) {
            this.binding = binding;
        }

        public void setRelationshipText(String clientName, String relatedName, String relationshipType) {
            Context context = binding.relationshipTypeSelected.getContext();

            // relationship_as_string receives the client name, the phrase and the related name as
            // its three format arguments.
            String name = context.getString(R.string.relationship_as_string, clientName, relationshipType, relatedName);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));

            // The span covers the first occurrence of the phrase, so the formatted text must
            // contain it; if the client name held the same text, the span would land there. For
            // example, is the Friend of has 16 characters, so the span runs from its start index
            // to start + 16.
            int startIndex = name.indexOf(relationshipType);
            int endIndex = startIndex + relationshipType.length();

            SpannableStringBuilder str = new SpannableStringBuilder(name);
            // INCLUSIVE_INCLUSIVE makes text inserted at either edge take on the bold and the
            // colour.
            str.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            binding.relationshipTypeSelected.setText(str);
        }
    }

}
