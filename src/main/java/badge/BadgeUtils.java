package badge;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.internal.ParcelableSparseArray;

/* Class provides utility functions to support attaching {@link BadgeDrawable}s to views and their parents. */
public abstract class BadgeUtils {
    public static final boolean DEBUG = false;

    /** Will attach the provided {@code badgeDrawable} to the {@code anchorView} {@link View}. */
    public static void attachBadge(@NonNull BadgeDrawable badgeDrawable,
                                   @NonNull View anchorView,
                                   @NonNull FrameLayout parent) {
        updateBadgeBounds(badgeDrawable, anchorView, parent);
        if (badgeDrawable.getCustomBadgeParent() == null) {
            if (DEBUG) {
                throw new IllegalArgumentException("Trying to reference null customBadgeParent");
            }
            anchorView.getOverlay().add(badgeDrawable);
        } else {
            badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
        }
    }

    /**
     * Creates a map of saved states of the {@link BadgeDrawable}s in {@code
     * originalBadgeDrawables}, keyed by the same identifiers.
     */
    @NonNull
    public static ParcelableSparseArray saveBadgeStates(@NonNull SparseArray originalBadgeDrawables) {
        ParcelableSparseArray savedStateMap = new ParcelableSparseArray();
        for (int i = 0; i < originalBadgeDrawables.size(); i++) {
            int key = originalBadgeDrawables.keyAt(i);
            BadgeDrawable badgeDrawable = (BadgeDrawable) originalBadgeDrawables.valueAt(i);
            savedStateMap.put(key, badgeDrawable != null ? badgeDrawable.getSavedState() : null);
        }
        return savedStateMap;
    }

    /**
     * Creates a map of {@link BadgeDrawable}s restored from the {@code
     * savedBadgeDrawableStates}, keyed by the same identifiers.
     */
    @NonNull
    public static SparseArray restoreBadgeDrawables(
            @NonNull Context context, @NonNull ParcelableSparseArray savedBadgeDrawableStates) {
        SparseArray restoredBadgeDrawables = new SparseArray(savedBadgeDrawableStates.size());
        for (int id = 0; id < savedBadgeDrawableStates.size(); id++) {
            int key = savedBadgeDrawableStates.keyAt(id);
            BadgeState.SpotViewState badgeDrawableState =
                    (BadgeState.SpotViewState) savedBadgeDrawableStates.valueAt(id);
            restoredBadgeDrawables.put(
                    key,
                    badgeDrawableState != null
                            ? BadgeDrawable.createFromSavedState(context, badgeDrawableState)
                            : null);
        }
        return restoredBadgeDrawables;
    }

    /** Will detach the provided {@code badgeDrawable} from the {@code anchorView}. */
    public static void detachBadge(@Nullable BadgeDrawable badgeDrawable,
                                   @NonNull View anchorView) {
        if (badgeDrawable == null) {
            return;
        }
        if (!DEBUG && badgeDrawable.getCustomBadgeParent() == null) {
            anchorView.getOverlay().remove(badgeDrawable);
        } else {
            badgeDrawable.getCustomBadgeParent().setForeground(null);
        }
    }

    /** Updates the bounds of the {@code badgeDrawable}. */
    public static void updateBadgeBounds(@NonNull BadgeDrawable badgeDrawable,
                                         @NonNull View view,
                                         @NonNull FrameLayout parent) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        badgeDrawable.setBounds(rect);
        badgeDrawable.updateBadgeCoordinates(view, parent);
    }

    public static void setRectFromCenter(Rect r, float centerX, float centerY, float halfWidth, float halfHeight) {
        r.set(
                (int) (centerX - halfWidth),
                (int) (centerY - halfHeight),
                (int) (centerX + halfWidth),
                (int) (centerY + halfHeight));
    }
}
