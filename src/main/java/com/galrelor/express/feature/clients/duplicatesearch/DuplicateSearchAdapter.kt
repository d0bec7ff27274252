/*
 * Shows a list in which the user either picks an existing consumer that matches a client being
 * added, or keeps that client as a new one. The rows are a header, one row per match, a second
 * header and a final row for the new client. getItemViewType turns each position into a view type
 * ordinal. onCreateViewHolder turns that ordinal back into a holder, and onBindViewHolder fills
 * the holder. Every tap goes through onItemSelected: a match is mapped to a Client and sent as
 * ExistingClient, while the last row sends clientToAdd as NewClient. All positions are computed
 * once, at construction, from matches.size.
 */
package com.galrelor.express.feature.clients.duplicatesearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.express.R
import com.galrelor.express.ui.mappers.ClientMapper
import com.galrelor.express.ui.views.ClientListItem
import com.galrelor.mbbizsdk.models.rest.Consumer
import com.galrelor.mbbizsdk.models.soap.Client

open class DuplicateSearchAdapter(
    private val matches: List<Consumer>,
    private val clientToAdd: Client,
    private val onItemSelected: (DuplicateSearchResult) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types are passed to RecyclerView as ordinals and decoded the same way, so both
     * directions stay in step if the constants are reordered.
     */
    private enum class DuplicateCatchViewType {
        HEADER, EXISTING_CLIENT, NEW_CLIENT;

        companion object {
            /**
             * Scans the constants for the given ordinal and returns null for any value with no
             * match.
             */
            fun ofOrdinal(ordinal: Int): DuplicateCatchViewType? {
                values().forEach {
                    if (it.ordinal == ordinal) {
                        return it
                    }
                }

                return null
            }
        }
    }

    //expected view positions based on matches list
    private var EXISTING_CLIENT_HEADER_POSITION = 0
    /**
     * With two matches, the matches sit at positions 1–2, the second header at 3 and the
     * new-client row at 4.
     */
    private val NEW_CLIENT_HEADER_POSITION = matches.size + 1
    private val NEW_CLIENT_POSITION = matches.size + 2

    /**
     * The three extra rows are the two headers and the new-client row, so an empty matches list
     * still gives three rows, at positions 0, 1 and 2.
     */
    override fun getItemCount(): Int = matches.size + 3

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Both headers share one view type, so binding has to tell them apart by position.
            EXISTING_CLIENT_HEADER_POSITION, NEW_CLIENT_HEADER_POSITION -> DuplicateCatchViewType.HEADER.ordinal
            NEW_CLIENT_POSITION -> DuplicateCatchViewType.NEW_CLIENT.ordinal
            else -> DuplicateCatchViewType.EXISTING_CLIENT.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewClientViewHolder -> {
                holder.bind(clientToAdd)
            }
            is ExistingClientViewHolder -> {
                // Subtracting one skips the leading header, so position 1 shows matches[0].
                holder.bind(matches[position - 1])
            }
            is HeaderViewHolder -> {
                if (position == EXISTING_CLIENT_HEADER_POSITION) {
                    holder.bind(R.string.duplicate_catch_existing_client_header)
                } else {
                    holder.bind(R.string.duplicate_catch_new_client_header)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type this adapter never produced stops here with IllegalStateException.
        val duplicateCatchViewType = DuplicateCatchViewType.ofOrdinal(viewType)
            ?: throw IllegalStateException("Illegal viewType: $viewType")

        return when (duplicateCatchViewType) {
            DuplicateCatchViewType.HEADER -> {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                val view = inflater.inflate(R.layout.view_list_header, parent, false)
                HeaderViewHolder(view)
            }
            // Client rows are built in code as ClientListItem views instead of being inflated from
            // a layout.
            DuplicateCatchViewType.EXISTING_CLIENT -> ExistingClientViewHolder(parent.context, onItemSelected)
            DuplicateCatchViewType.NEW_CLIENT -> NewClientViewHolder(parent.context, onItemSelected)
        }
    }

    inner class NewClientViewHolder(
        context: Context,
        private val onItemSelected: (DuplicateSearchResult) -> Unit
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(ClientListItem(context)) {
        private val clientListItem = itemView as ClientListItem

        init {
            clientListItem.setOnClickListener {
                // The whole row and its primary button send the same NewClient result.
                onItemSelected(DuplicateSearchResult.NewClient(clientToAdd))
            }

            clientListItem.setShowButton(true)

            (clientListItem.findViewById<View>(R.id.primary_button) as Button).setOnClickListener {
                onItemSelected(DuplicateSearchResult.NewClient(clientToAdd))
            }
        }

        fun bind(client: Client) {
            clientListItem.setClient(client, false, 0)
        }
    }

    inner class ExistingClientViewHolder(
        context: Context,
        private val onItemSelected: (DuplicateSearchResult) -> Unit
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(ClientListItem(context)) {
        private val clientListItem = itemView as ClientListItem

        init {
            clientListItem.setOnClickListener {
                // adapterPosition is read at click time, so the index follows the row's current
                // position; subtracting one skips the header.
                val clientPosition = adapterPosition - 1
                // The match is mapped with the same flag as in bind, so the reported client is
                // built the same way as the one shown.
                val client = ClientMapper.toClient(matches[clientPosition], true)
                onItemSelected(DuplicateSearchResult.ExistingClient(client))
            }
        }

        fun bind(client: Consumer) {
            clientListItem.setClient(ClientMapper.toClient(client, true), false, 0)
        }
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Building the holder throws unless view_list_header contains a TextView with id
         * header_text.
         */
        private val headerText = view.findViewById<View>(R.id.header_text) as TextView

        fun bind(@StringRes textResId: Int) {
            headerText.setText(textResId)
        }
    }
}
