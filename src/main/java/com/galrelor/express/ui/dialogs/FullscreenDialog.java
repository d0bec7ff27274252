/*
 * Makes a dialog fragment fill the whole window. It drops the window title, sets the window to
 * match the parent in onStart, and builds a vertical layout. That layout holds a toolbar above a
 * weighted FrameLayout, which takes the subclass's view. Showing is skipped once the fragment
 * manager has saved state. The retain hooks return nothing of their own and read back the retained
 * object only through a RetainNonConfigBaseActivity host.
 */
package com.galrelor.express.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galrelor.express.R;
import com.galrelor.express.ui.activities.BaseActivity;
import com.galrelor.express.ui.activities.RetainNonConfigBaseActivity;
import com.galrelor.express.ui.fragments.ContractDialogFragment;

/**
 * A dialog that fills the screen: a toolbar whose navigation button closes it, above the view that
 * the subclass makes in onCreateDialogView. Its object from onRetainNonConfigInstance is kept by
 * the host activity across configuration changes.
 */
public abstract class FullscreenDialog extends ContractDialogFragment
        implements RetainNonConfigBaseActivity.RetainableNonConfigInstanceFragment {

    public interface DialogDismissListener {
        void onDismiss();
    }

    private Toolbar toolbar;
    private DialogDismissListener dismissListener;

    /**
     * Called from onCreateView with the content FrameLayout as container. Returning null leaves
     * the area under the toolbar empty.
     */
    protected abstract View onCreateDialogView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The toolbar takes the place of the window title, so the title bar is removed. This
        // request must come before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout is set here, after the window exists, because it is only available once the
        // dialog has been created. Without this, the dialog keeps its default wrap-size window and
        // does not fill the screen.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(context);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        // The navigation button goes through DismissClickListener, built with this fragment.
        toolbar.setNavigationOnClickListener(new DismissClickListener(this));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        // A height of 0 with weight 1 makes the content take all the height the toolbar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        View dialogView = onCreateDialogView(inflater, content, savedInstanceState);
        // A view that already has a parent is not added again, because adding it would throw
        // IllegalStateException. This covers a subclass that attached its view to the container
        // itself.
        if (dialogView != null && dialogView.getParent() == null) {
            content.addView(dialogView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    /**
     * Null until the view exists.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * The host activity, or null when it is not a BaseActivity.
     */
    @Nullable
    public BaseActivity getBaseActivity() {
        // getActivity is read twice, once for the type test and once for the cast.
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * The listener is told once the dialog has been dismissed.
     */
    public void setOnDismissListener(DialogDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Shows this dialog unless the host has already saved its state.
     */
    public void show(Context context, FragmentManager fragmentManager) {
        // A transaction committed after the manager saved its state would throw. The call is
        // simply dropped then, so the dialog does not appear.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        // The tag is the concrete subclass's full class name.
        show(fragmentManager, getClass().getName());
    }

    @Override
    public Object onRetainNonConfigInstance() {
        // By default nothing is retained, so getLastRetainNonConfigInstance returns null unless a
        // subclass overrides this.
        return null;
    }

    /**
     * Null on first creation, or when the host is not a RetainNonConfigBaseActivity.
     */
    @Override
    public Object getLastRetainNonConfigInstance() {
        FragmentActivity activity = getActivity();
        if (activity instanceof RetainNonConfigBaseActivity) {
            return ((RetainNonConfigBaseActivity) activity).getLastRetainNonConfigInstance(this);
        }
        return null;
    }
}
