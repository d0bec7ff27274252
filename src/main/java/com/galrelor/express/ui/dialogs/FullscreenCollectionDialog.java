/*
 * Shows an adapter's list in a full-screen dialog with a toolbar, and hands the adapter's list to
 * a DoneWithDialogListener when the done menu item is tapped. An adapter cannot be put in a
 * Bundle, so newInstance parks it in a static SparseArray keyed by its hashCode and stores only
 * that key in the arguments. onCreateDialogView looks the adapter up again by that key.
 * onDestroyView removes the entry unless the activity is changing configuration, so the adapter is
 * still found after a rotation. The done listener is a plain field and is not part of the
 * arguments, so it must be set again on a re-created dialog.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewCollectionDialogBinding;
import com.galrelor.express.ui.adapters.ExpressBaseAdapter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class FullscreenCollectionDialog<T> extends FullscreenDialog {
    private static final String TITLE = "TITLE";
    private static final String ADAPTER_KEY = "ADAPTER_KEY";
    /**
     * Shared by every instance of this dialog. An adapter whose hashCode equals a cached one
     * replaces the earlier entry.
     */
    private static final SparseArray<ExpressBaseAdapter<?>> cachedBaseAdapters = new SparseArray<>();

    private ExpressBaseAdapter<T> baseAdapter;
    private Integer baseAdapterKey;
    private String title;
    private DoneWithDialogListener doneListener;

    public interface DoneWithDialogListener {
        void onDoneClicked(Collection collection);
    }

    public static <T> FullscreenCollectionDialog<T> newInstance(ExpressBaseAdapter<T> baseAdapter, String title) {
        FullscreenCollectionDialog<T> retVal = new FullscreenCollectionDialog<>();
        Bundle args = new Bundle();
        int key = baseAdapter.hashCode();
        cachedBaseAdapters.put(key, baseAdapter);
        args.putInt(ADAPTER_KEY, key);
        args.putString(TITLE, title);
        retVal.setArguments(args);
        return retVal;
    }

    private void setupListeners() {
        Toolbar toolbar = getToolbar();
        // Returns true for every item, so each click is consumed. Only menu_done passes the
        // adapter's current list to the listener, if one is set, and then closes the dialog.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_done) {
                if (doneListener != null) {
                    doneListener.onDoneClicked(baseAdapter.getList());
                }
                dismiss();
            }

            return true;
        });

        toolbar.setNavigationOnClickListener(view -> dismiss());

        toolbar.inflateMenu(R.menu.fullscreen_collection_dialog_menu);
    }

    @Override
    public View onCreateDialogView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewCollectionDialogBinding binding = ViewCollectionDialogBinding.inflate(inflater, container, false);

        if (getArguments() != null) {
            if (getArguments().containsKey(ADAPTER_KEY))  {
                baseAdapterKey = getArguments().getInt(ADAPTER_KEY);
                // If nothing is cached under the key, SparseArray.get returns null and baseAdapter
                // stays null.
                baseAdapter = (ExpressBaseAdapter<T>) cachedBaseAdapters.get(baseAdapterKey);
            }
            title =  getArguments().getString(TITLE, null);
        } else {
            baseAdapterKey = null;
        }

        getToolbar().setTitle(title);
        binding.viewCollectionDialogList.setAdapter(baseAdapter);

        setupListeners();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The entry is kept while the activity is re-created for a configuration change, so the
        // new view finds the same adapter; otherwise it is dropped. The cast unboxes the key so
        // that remove(int) is called.
        if(baseAdapterKey != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            cachedBaseAdapters.remove((int)baseAdapterKey);
        }
    }

    public void setDoneListener(DoneWithDialogListener doneListener) {
        this.doneListener = doneListener;
    }
}
