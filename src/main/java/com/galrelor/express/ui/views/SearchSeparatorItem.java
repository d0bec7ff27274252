/*
 * A separator row that shows one title. Every constructor inflates view_search_separator_item into
 * it.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelor.express.R;

public class SearchSeparatorItem extends RelativeLayout {

    private TextView mTitle;

    public SearchSeparatorItem(Context context) {
        super(context);
        initView(context);
    }

    public SearchSeparatorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchSeparatorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument View constructor exists only from API level 21.
     */
    @TargetApi(21)
    public SearchSeparatorItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Attaching to this layout makes separator_name one of its child views, so findViewById can
     * find it. setTitle depends on this having run, and every constructor calls it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_search_separator_item, this, true);

        mTitle = findViewById(R.id.separator_name);

    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
