/*
 * Shows a list of view models capped at a few rows, with an empty-state text and a View All button
 * that opens the full collection in a FullscreenCollectionDialog. Subclasses fill collection,
 * supply the title and done listener by overriding getTitle and getChangeListener, and then call
 * setupListView with a short-list adapter and a full adapter. setupListVisibility reads
 * collection, so collection must be set before setupListView runs.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.galrelor.express.databinding.ViewMoreListViewBinding;
import com.galrelor.express.ui.adapters.ExpressBaseAdapter;
import com.galrelor.express.ui.dialogs.FullscreenCollectionDialog;
import com.galrelor.express.ui.viewmodels.ExpressViewModel;

import java.util.List;

/**
 * Generic view that displays a list and a View All button that opens a {@link FullscreenCollectionDialog}
 * to edit the list.
 */

public class ViewMoreListView<T extends ExpressViewModel> extends RelativeLayout {
    private ViewMoreListViewBinding binding;
    protected boolean editMode;
    protected List<T> collection;
    protected String clientId;

    /**
     * True means the short list is capped at 5 rows and the View All button is used. False means a
     * cap of 50 with no button.
     */
    private boolean shouldToggle = true;

    public ViewMoreListView(Context context) {
        super(context);
        // In the layout editor preview the binding is not inflated, so binding stays null there.
        if(!isInEditMode()) {
            initView(context);
        }
    }

    public ViewMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            initView(context);
        }
    }

    public ViewMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!isInEditMode()) {
            initView(context);
        }
    }

    public ViewMoreListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if(!isInEditMode()) {
            initView(context);
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an AppCompatActivity.
     * It returns null when the chain ends without one.
     */
    private AppCompatActivity getActivityFromContext(Context context){
        while (context instanceof ContextWrapper){
            if(context instanceof AppCompatActivity){
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The dialog's done callback calls onDoneClicked on this result, so a subclass that enables
     * View All must return a listener here instead of the default null.
     */
    protected FullscreenCollectionDialog.DoneWithDialogListener getChangeListener(List<T> collection){return null;}
    protected String getTitle(){
        return "List";
    }



    protected void initView(Context context){
        binding = ViewMoreListViewBinding.
                inflate(LayoutInflater.from(context), this, true);
    }


    public void setClientId(String clientId){
        this.clientId = clientId;
    }

    public void setInitialEditMode(boolean editMode){
        this.editMode = editMode;
    }

    /**
     * The click handler reads collection when the dialog finishes, not when it is set up, so the
     * listener sees whatever list is current at that moment.
     */
    protected void setupListView(ExpressBaseAdapter<T> adapter, ExpressBaseAdapter<T> fullAdapter){
        setupListVisibility();

        if(shouldToggle) {
            binding.viewMoreListFormulaNotesList.setLimit(5);

            binding.viewMoreListViewAllButton.setOnClickListener(view -> {

                FullscreenCollectionDialog dialog = FullscreenCollectionDialog.newInstance(fullAdapter, getTitle());
                dialog.setDoneListener(doneDialog -> getChangeListener(collection).onDoneClicked(doneDialog));
                FragmentActivity activity = getActivityFromContext(getContext());
                // If no activity is found in the context chain, the click does nothing.
                if (activity != null) {
                    dialog.show(activity, activity.getSupportFragmentManager());
                }
            });
        } else{
            binding.viewMoreListFormulaNotesList.setLimit(50);
        }

        binding.viewMoreListFormulaNotesList.setAdapter(adapter);
        binding.viewMoreListFormulaNotesList.updateLayout();
    }

    /**
     * An empty collection shows only the "none" text. A non-empty one shows the list, plus the
     * View All button when toggling is on.
     */
    protected void setupListVisibility(){
        if (collection.isEmpty()) {

            binding.viewMoreListNoneText.setVisibility(VISIBLE);
            binding.viewMoreListFormulaNotesList.setVisibility(GONE);
            binding.viewMoreListViewAllButton.setVisibility(GONE);

        } else {

            binding.viewMoreListNoneText.setVisibility(GONE);
            binding.viewMoreListFormulaNotesList.setVisibility(VISIBLE);
            if(shouldToggle) {
                binding.viewMoreListViewAllButton.setVisibility(VISIBLE);
            }
        }
    }
}
