/*
 * Keeps the feedback screen's views in step with a FeedbackUiState and sends user input back to
 * it. setUiState stores the state, sets dirty bit 0x1 and asks for a rebind; invalidateAll sets
 * bit 0x2. executeBindings then reads the rating and comment, marks the matching rating container
 * selected, enables submit and fills the comment field. It attaches the listeners under bit 0x2.
 * Clicks and text edits arrive through numbered callbacks in _internalCallbackOnClick and
 * _internalCallbackOnTextChanged, which call lambdas taken from whatever state is current at that
 * moment.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.galrelor.express.R;
import com.galrelor.express.feature.feedback.presentation.FeedbackRating;
import com.galrelor.express.feature.feedback.presentation.FeedbackUiState;
import com.galrelor.express.generated.callback.OnClickListener;
import com.galrelor.express.generated.callback.OnTextChanged;
import com.galrelor.express.ui.views.RetailBottomButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding implements OnClickListener.Listener, OnTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the 29-element bindings array for views reached only by id.
        // Slots 0 to 7 are not listed here: those views carry bindings, are found through their
        // tags, and have those tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_container, 8);
        sViewsWithIds.put(R.id.app_toolbar, 9);
        sViewsWithIds.put(R.id.content_container, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(R.id.message, 12);
        sViewsWithIds.put(R.id.very_dissatisfied_emoji, 13);
        sViewsWithIds.put(R.id.very_dissatisfied_text, 14);
        sViewsWithIds.put(R.id.dissatisfied_emoji, 15);
        sViewsWithIds.put(R.id.dissatisfied_text, 16);
        sViewsWithIds.put(R.id.neutral_emoji, 17);
        sViewsWithIds.put(R.id.neutral_text, 18);
        sViewsWithIds.put(R.id.satisfied_emoji, 19);
        sViewsWithIds.put(R.id.satisfied_text, 20);
        sViewsWithIds.put(R.id.very_satisfied_emoji, 21);
        sViewsWithIds.put(R.id.very_satisfied_text, 22);
        sViewsWithIds.put(R.id.comments_header, 23);
        sViewsWithIds.put(R.id.helper_text, 24);
        sViewsWithIds.put(R.id.helper_second_text, 25);
        sViewsWithIds.put(R.id.ux_image, 26);
        sViewsWithIds.put(R.id.ux_name, 27);
        sViewsWithIds.put(R.id.ux_position, 28);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the first
     * invalidateAll. Bit 0x1 means uiState was replaced and bit 0x2 means a full invalidation,
     * which also attaches the listeners.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each callback is created in the constructor with a source id. Callbacks 14 to 18 use ids 1
     * to 5 for the rating containers, 19 uses id 6 for the comment watcher and 20 uses id 7 for
     * submit.
     */
    @Nullable
    private final View.OnClickListener mCallback20;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback19;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;
    @Nullable
    private final View.OnClickListener mCallback14;

    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count, one more than the highest index used, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false. Each cast picks a slot in the order the base
        // constructor expects.
        super(bindingComponent, root, 0
                , (MaterialToolbar) bindings[9]
                , (AppBarLayout) bindings[8]
                , (RetailBottomButton) bindings[7]
                , (TextView) bindings[23]
                , (EditText) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (ScrollView) bindings[10]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[25]
                , (TextView) bindings[24]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (ImageView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
        );
        // Clears the tags that located these views during mapping, so the views hold no leftover
        // binding tags.
        this.buttonSubmit.setTag(null);
        this.commentsInput.setTag(null);
        this.dissatisfiedContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.neutralContainer.setTag(null);
        this.satisfiedContainer.setTag(null);
        this.veryDissatisfiedContainer.setTag(null);
        this.verySatisfiedContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 2);
        mCallback19 = new OnTextChanged(this, 6);
        mCallback16 = new OnClickListener(this, 3);
        mCallback17 = new OnClickListener(this, 4);
        mCallback20 = new OnClickListener(this, 7);
        mCallback14 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 5);
        // Leaves bit 0x2 set, so the first executeBindings both attaches the listeners and binds
        // the state values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the bit instead of OR-ing it in, which drops a pending 0x1. Nothing is lost,
            // because the 0x3 mask in executeBindings still rereads the state when only 0x2 is
            // set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        //noinspection SwitchIntDef
        if (55 == variableId) {
            setUiState((FeedbackUiState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiState(@Nullable FeedbackUiState UiState) {
        // Accepts null; executeBindings then sees a null rating and a null comment. Bit 0x1 is
        // OR-ed under the lock, so it merges with any bits that are already pending.
        this.mUiState = UiState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the state object never marks
        // anything dirty. Updates come only from setUiState.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean rating_DISSATISFIED = false;
        boolean uiStateRating_NEUTRAL = false;
        long dirtyFlags = 0;
        boolean uiStateRating_NONE = false;
        boolean uiStateRating_SATISFIED = false;
        java.lang.String uiStateComment = null;
        boolean uiStateRating_VERY_SATISFIED = false;
        com.galrelor.express.feature.feedback.presentation.FeedbackRating uiStateRating = null;
        boolean uiStateRating_VERY_DISSATISFIED = false;

        // Reading and clearing under the same lock means a setUiState call made during this pass
        // sets a new bit and schedules another pass rather than being lost.
        synchronized (this) {
            // Read and clear the dirty flags atomically
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galrelor.express.feature.feedback.presentation.FeedbackUiState uiState = mUiState;
        // Runs on either a state change or a full invalidation. With a null state the rating stays
        // null, so every equality test is false, but the inequality test against NONE is true,
        // which enables submit. For example, SATISFIED selects only satisfiedContainer and enables
        // submit, while NONE selects nothing and disables it. Note that uiStateRating_NONE holds
        // "not NONE".
        if ((dirtyFlags & 0x3L) != 0) {
            if (uiState != null) {
                // read uiState.rating
                uiStateRating = uiState.getRating();
                // read uiState.comment
                uiStateComment = uiState.getComment();
            }

            // read uiState.rating == FeedbackRating.NEUTRAL
            uiStateRating_NEUTRAL = (uiStateRating) == (com.galrelor.express.feature.feedback.presentation.FeedbackRating.NEUTRAL);
            // read uiState.rating != FeedbackRating.NONE
            uiStateRating_NONE = (uiStateRating) != (com.galrelor.express.feature.feedback.presentation.FeedbackRating.NONE);
            // read uiState.rating == FeedbackRating.SATISFIED
            uiStateRating_SATISFIED = (uiStateRating) == (com.galrelor.express.feature.feedback.presentation.FeedbackRating.SATISFIED);
            // read uiState.rating == FeedbackRating.DISSATISFIED
            rating_DISSATISFIED = (uiStateRating) == (com.galrelor.express.feature.feedback.presentation.FeedbackRating.DISSATISFIED);
            // read uiState.rating == FeedbackRating.VERY_SATISFIED
            uiStateRating_VERY_SATISFIED = (uiStateRating) == (com.galrelor.express.feature.feedback.presentation.FeedbackRating.VERY_SATISFIED);
            // read uiState.rating == FeedbackRating.VERY_DISSATISFIED
            uiStateRating_VERY_DISSATISFIED = (uiStateRating) == (com.galrelor.express.feature.feedback.presentation.FeedbackRating.VERY_DISSATISFIED);
        }
        // Only a full invalidation attaches the listeners; replacing the state alone does not
        // reattach them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonSubmit.setOnClickListener(mCallback20);
            // Only the on-text-changed hook is installed; the before-change and after-change hooks
            // and the inverse-binding listener are null.
            TextViewBindingAdapter.setTextWatcher(this.commentsInput, null, mCallback19, null, null);
            this.dissatisfiedContainer.setOnClickListener(mCallback15);
            this.neutralContainer.setOnClickListener(mCallback16);
            this.satisfiedContainer.setOnClickListener(mCallback17);
            this.veryDissatisfiedContainer.setOnClickListener(mCallback14);
            this.verySatisfiedContainer.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonSubmit.setEnabled(uiStateRating_NONE);
            // TextViewBindingAdapter.setText returns early when the content is unchanged. Writing
            // back a comment that onCommentEdited just received therefore does not reset the field
            // or fire the watcher again.
            TextViewBindingAdapter.setText(this.commentsInput, uiStateComment);
            this.dissatisfiedContainer.setSelected(rating_DISSATISFIED);
            this.neutralContainer.setSelected(uiStateRating_NEUTRAL);
            this.satisfiedContainer.setSelected(uiStateRating_SATISFIED);
            this.veryDissatisfiedContainer.setSelected(uiStateRating_VERY_DISSATISFIED);
            this.verySatisfiedContainer.setSelected(uiStateRating_VERY_SATISFIED);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // mUiState is read at click time, so the lambdas come from the latest state rather than
        // the state at bind time. Ids 1 to 5 map to ratings from VERY_DISSATISFIED through
        // VERY_SATISFIED, and id 7 to submit. Id 6 is the text watcher and never reaches this
        // method. In each branch, a null state or a null lambda makes the click do nothing.
        switch (sourceId) {
            case 1: {
                com.galrelor.express.feature.feedback.presentation.FeedbackUiState viewModel = mUiState;
                // null checks
                if (viewModel != null) {
                    // lambda (rating: FeedbackRating) -> Unit
                    Function1<FeedbackRating, Unit> veryDissatisfiedLambda = viewModel.getOnRatingClicked();
                    if (veryDissatisfiedLambda != null) {
                        com.galrelor.express.feature.feedback.presentation.FeedbackRating veryDissatisfied = com.galrelor.express.feature.feedback.presentation.FeedbackRating.VERY_DISSATISFIED;
                        veryDissatisfiedLambda.invoke(veryDissatisfied);
                    }
                }
                break;
            }
            case 2: {
                com.galrelor.express.feature.feedback.presentation.FeedbackUiState viewModel = mUiState;
                // null checks
                if (viewModel != null) {
                    // lambda (rating: FeedbackRating) -> Unit
                    Function1<FeedbackRating, Unit> dissatisfiedContainerLambda = viewModel.getOnRatingClicked();
                    if (dissatisfiedContainerLambda != null) {
                        com.galrelor.express.feature.feedback.presentation.FeedbackRating dissatisfied = com.galrelor.express.feature.feedback.presentation.FeedbackRating.DISSATISFIED;
                        dissatisfiedContainerLambda.invoke(dissatisfied);
                    }
                }
                break;
            }
            case 3: {
                com.galrelor.express.feature.feedback.presentation.FeedbackUiState viewModel = mUiState;
                // null checks
                if (viewModel != null) {
                    // lambda (rating: FeedbackRating) -> Unit
                    Function1<FeedbackRating, Unit> neutralContainerLambda = viewModel.getOnRatingClicked();
                    if (neutralContainerLambda != null) {
                        com.galrelor.express.feature.feedback.presentation.FeedbackRating neutral = com.galrelor.express.feature.feedback.presentation.FeedbackRating.NEUTRAL;
                        neutralContainerLambda.invoke(neutral);
                    }
                }
                break;
            }
            case 4: {
                com.galrelor.express.feature.feedback.presentation.FeedbackUiState viewModel = mUiState;
                // null checks
                if (viewModel != null) {
                    // lambda (rating: FeedbackRating) -> Unit
                    Function1<FeedbackRating, Unit> satisfiedContainerLambda = viewModel.getOnRatingClicked();
                    if (satisfiedContainerLambda != null) {
                        com.galrelor.express.feature.feedback.presentation.FeedbackRating satisfied = com.galrelor.express.feature.feedback.presentation.FeedbackRating.SATISFIED;
                        satisfiedContainerLambda.invoke(satisfied);
                    }
                }
                break;
            }
            case 5: {
                com.galrelor.express.feature.feedback.presentation.FeedbackUiState viewModel = mUiState;
                // null checks
                if (viewModel != null) {
                    // lambda (rating: FeedbackRating) -> Unit
                    Function1<FeedbackRating, Unit> verySatisfiedContainerLambda = viewModel.getOnRatingClicked();
                    if (verySatisfiedContainerLambda != null) {
                        com.galrelor.express.feature.feedback.presentation.FeedbackRating verySatisfied = com.galrelor.express.feature.feedback.presentation.FeedbackRating.VERY_SATISFIED;
                        verySatisfiedContainerLambda.invoke(verySatisfied);
                    }
                }
                break;
            }
            case 7: {
                com.galrelor.express.feature.feedback.presentation.FeedbackUiState viewModel = mUiState;
                // null checks
                if (viewModel != null) {
                    // lambda () -> Unit
                    Function0<Unit> buttonSubmitLambda = viewModel.getOnSubmitClicked();
                    if (buttonSubmitLambda != null) {
                        buttonSubmitLambda.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        com.galrelor.express.feature.feedback.presentation.FeedbackUiState viewModel = mUiState;
        // null checks
        if (viewModel != null) {
            // lambda (comment: String) -> Unit
            Function1<String, Unit> commentsInputLambda = viewModel.getOnCommentEdited();
            // sourceId is ignored because id 6 is the only text callback. Null text is skipped;
            // otherwise the CharSequence is turned into a String before it is handed to the
            // state's lambda.
            if (commentsInputLambda != null && (text != null)) {
                java.lang.String commentsInput = ((java.lang.String) text.toString());
                commentsInputLambda.invoke(commentsInput);
            }
        }

    }
}
