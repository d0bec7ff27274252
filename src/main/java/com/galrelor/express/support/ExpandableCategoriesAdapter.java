/*
 * Backs a RecyclerView with one flat list of Item rows in which each HEADER row is followed by its
 * CHILD rows. Binding picks a layout and holder from the row's type. A header tap collapses or
 * expands its section by moving CHILD rows between the flat list and that header's children list,
 * so a non-empty children list marks a collapsed section. A tap on a CHILD row hands that row's
 * extra to the OnChildClickListener. The list given to the constructor is kept by reference and
 * changed in place.
 */
package com.galrelor.express.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandableCategoriesAdapter extends RecyclerView.Adapter {

    /**
     * View type codes: getItemViewType returns Item.type unchanged, so every Item must carry one
     * of these two values for onCreateViewHolder to build a holder.
     */
    public static final int HEADER = 0;
    public static final int CHILD = 1;

    private List<Item> mData;
    private Context mContext;
    private OnChildClickListener mListener;

    public ExpandableCategoriesAdapter(Context context, OnChildClickListener listener, List<Item> data) {
        mData = data;
        mContext = context;
        mListener = listener;
    }

    public interface OnChildClickListener {
        void onChildClicked(Object article);
    }

    /**
     * One row. For a header, children holds the child rows hidden while it is collapsed and is
     * empty while it is expanded; extra is what a child row reports when tapped.
     */
    public static class Item {

        public int type;
        public String text;
        public List<Item> children;
        public Object extra;

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
            children = new ArrayList<>();
        }

        public Item(int type, String text, Object extra) {
            this.type = type;
            this.text = text;
            children = new ArrayList<>();
            this.extra = extra;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (viewType == HEADER) {
            View view = inflater.inflate(R.layout.category_item, parent, false);
            return new CategoryViewHolder(view);

        } else if (viewType == CHILD) {
            View view = inflater.inflate(R.layout.article_item, parent, false);
            return new ArticleViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click listeners below capture this Item object, so they act on the same row even
        // after its position shifts.
        final Item item = mData.get(position);
        if (item.type == HEADER) {

            final CategoryViewHolder categoryViewHolder = ((CategoryViewHolder)holder);
            ((CategoryViewHolder) holder).titleView.setText(item.text);
            // Holders are recycled, so the icon and title colour are reset from the row's state on
            // every bind: empty children means expanded with the primary colour, and non-empty
            // means collapsed with the secondary colour.
            if (item.children.size() == 0) {
                ((CategoryViewHolder)holder).indicatorView.setImageResource(R.drawable.ic_expand_holo_light);
                ((CategoryViewHolder)holder).titleView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                ((CategoryViewHolder)holder).indicatorView.setImageResource(R.drawable.ic_collapse_holo_light);
                ((CategoryViewHolder)holder).titleView.setTextColor(ContextCompat.getColor(mContext, R.color.textColorSecondary));
            }
            ((CategoryViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind, because
                    // expanding or collapsing a header above may have moved this row.
                    int pos = categoryViewHolder.getAdapterPosition();

                    // Empty children means the section is expanded, so this tap collapses it. A
                    // header with no CHILD rows under it removes nothing and keeps empty children,
                    // so every tap on it takes this branch.
                    if (item.children.size() == 0) {

                        // Collapse: move the following child rows into the header's children
                        int count = 0;
                        // Takes consecutive CHILD rows after the header and stops at the list end
                        // or the next header. Example: for [H, C1, C2, H2] and pos 0, C1 and then
                        // C2 are removed from index 1, count becomes 2, and the range (1, 2) is
                        // reported as removed.
                        while (mData.size() > pos + 1 && mData.get(pos + 1).type == CHILD) {
                            item.children.add(mData.remove(pos + 1));
                            count++;
                        }
                        notifyItemRangeRemoved(pos + 1, count);

                        categoryViewHolder.indicatorView.setImageResource(R.drawable.ic_collapse_holo_light);
                        categoryViewHolder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.textColorSecondary));
                    } else {

                        // Expand: put the stored children back below the header
                        int index = pos + 1;

                        // Children go back in their stored order. Example: pos 3 with two children
                        // inserts them at 4 and 5, index ends at 6, and 6 - 3 - 1 = 2 rows are
                        // reported from position 4.
                        for (Item i : item.children) {

                            mData.add(index, i);
                            index++;
                        }
                        notifyItemRangeInserted(pos + 1, index - pos - 1);

                        categoryViewHolder.indicatorView.setImageResource(R.drawable.ic_expand_holo_light);
                        categoryViewHolder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

                        // Clearing afterwards returns the header to the expanded state that the
                        // next tap and the next bind check for.
                        item.children.clear();
                    }
                }
            });
        } else if(item.type == CHILD) {
            ((ArticleViewHolder)holder).titleView.setText(mData.get(position).text);

            ((ArticleViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items built with the two-argument constructor have a null extra, and that
                    // null is what the listener then receives.
                    mListener.onChildClicked(item.extra);
                }
            });
        }
    }

    /**
     * Caches the header row's title and indicator views; the whole row view is the click target.
     */
    private static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View rootView;
        public ImageView indicatorView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            this.titleView = (TextView) itemView.findViewById(R.id.category_title);
            this.indicatorView = (ImageView) itemView.findViewById(R.id.indicator);
        }
    }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View rootView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.article_title);
            this.rootView = itemView;
        }
    }
}
