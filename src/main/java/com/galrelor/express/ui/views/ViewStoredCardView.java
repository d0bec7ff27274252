/*
 * Shows a stored payment card through a data-bound StoredCardInfoVM, and converts between that
 * view model and the SDK's StoredCardInfo model. Setters wrap or set the view model on the
 * binding. getStoredCardInfo maps the bound view model back into a new model object.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galrelor.express.databinding.ViewStoredCardGenericBinding;
import com.galrelor.express.ui.mappers.StoredCardInfoMapper;
import com.galrelor.express.ui.viewmodels.StoredCardInfoVM;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;

/**
 * Represents a stored card.
 * Specifically, MBBIZSDK's StoredCardInfo
 */
public class ViewStoredCardView extends LinearLayout {

    private Context context;
    protected ViewStoredCardGenericBinding dataBinding;

    public ViewStoredCardView(Context context){
        super(context);
        initView(context);
    }

    public ViewStoredCardView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ViewStoredCardView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    public ViewStoredCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        dataBinding = ViewStoredCardGenericBinding.
                inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Builds a new StoredCardInfo on each call and fills it with StoredCardInfoMapper from the
     * bound view model, so a view model must have been set first.
     */
    public StoredCardInfo getStoredCardInfo(){
        StoredCardInfo storedCardInfo = new StoredCardInfo();
        StoredCardInfoMapper.map(dataBinding.getStoredCard(), storedCardInfo);
        return storedCardInfo;
    }

    public StoredCardInfoVM getStoredCardVM(){
        return dataBinding.getStoredCard();
    }

    /**
     * Wraps the model in a new view model on each call. Edits made through the previous view model
     * are not carried over.
     */
    public void setStoredCardInfo(StoredCardInfo storedCardInfo){
        StoredCardInfoVM storedCardVM = new StoredCardInfoVM(storedCardInfo);
        dataBinding.setStoredCard(storedCardVM);
    }

    public void setStoredCardInfoVM(StoredCardInfoVM storedCardInfo){
        dataBinding.setStoredCard(storedCardInfo);
    }
}
