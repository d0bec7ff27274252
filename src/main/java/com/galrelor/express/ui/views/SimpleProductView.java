/*
 * Row that shows a sale item's name and its price, formatted as currency by NumberUtils.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galrelor.express.databinding.ViewSimpleProductBinding;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.util.NumberUtils;

public class SimpleProductView extends RelativeLayout {

    private ViewSimpleProductBinding binding;

    public SimpleProductView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SimpleProductView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Every constructor runs this, so binding is ready before setSaleItem is called. The
        // layout is inflated from the view's own context with this view as parent.
        binding = ViewSimpleProductBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    /**
     * Overwrites both text fields on each call, so a reused row shows only the latest item.
     */
    public void setSaleItem(ISaleItem saleItem) {
        binding.productName.setText(saleItem.getName());
        binding.productPrice.setText(NumberUtils.convertValueToCurrencyFormat(saleItem.getPriceAmount()));
    }


}
