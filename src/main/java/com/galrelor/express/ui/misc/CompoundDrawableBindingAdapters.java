/*
 * Static binding helpers that set one compound drawable on a TextView. Each comes in a color-int
 * form and a ColorStateList form. Every setter reads the current relative drawables, tints the
 * incoming drawable in place, and writes all four slots back with intrinsic bounds. Left and Right
 * delegate to Start and End. Because those slots are layout-relative, in a right-to-left layout
 * setDrawableLeft ends up on the right side.
 */
package com.galrelor.express.ui.misc;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

/**
 * Each setter replaces one compound drawable and keeps the other three. getCompoundDrawablesRelative
 * returns them in start, top, end, bottom order. Start and Left both write slot 0; End and Right
 * both write slot 2.
 */
public class CompoundDrawableBindingAdapters {

    //region Drawable

    public static void setDrawableLeft(TextView view, Drawable drawable, @ColorInt int tint) {
        // Goes to the start slot, which is the left side only in a left-to-right layout.
        setDrawableStart(view, drawable, tint);
    }

    public static void setDrawableRight(TextView view, Drawable drawable, @ColorInt int tint) {
        setDrawableEnd(view, drawable, tint);
    }

    public static void setDrawableStart(TextView view, Drawable drawable, @ColorInt int tint) {
        // Reading the existing drawables first lets the write keep the other three slots. Writing
        // nulls there would clear them.
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(view);
        setDrawableTint(drawable, tint);
        // The intrinsic-bounds setter sizes each drawable to its own intrinsic width and height,
        // so none has to be pre-bounded.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, drawable, drawables[1], drawables[2], drawables[3]);
    }

    public static void setDrawableEnd(TextView view, Drawable drawable, @ColorInt int tint) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(view);
        setDrawableTint(drawable, tint);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, drawables[0], drawables[1], drawable, drawables[3]);
    }

    public static void setDrawableTop(TextView view, Drawable drawable, @ColorInt int tint) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(view);
        setDrawableTint(drawable, tint);
        // Only index 1, the top slot, is replaced. Indices 0, 2 and 3 are passed back unchanged.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, drawables[0], drawable, drawables[2], drawables[3]);
    }

    public static void setDrawableBottom(TextView view, Drawable drawable, @ColorInt int tint) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(view);
        setDrawableTint(drawable, tint);
        // Index 3 is the bottom slot. A null drawable here clears the bottom without affecting the
        // rest.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, drawables[0], drawables[1], drawables[2], drawable);
    }

    private static void setDrawableTint(Drawable drawable, @ColorInt int tint) {
        // A tint of 0 counts as no tint, so a fully transparent color can't be applied this way. A
        // null drawable skips tinting and still clears its slot in the caller.
        if (tint == 0 || drawable == null) return;
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        drawable = drawable.mutate();
        DrawableCompat.setTint(drawable, tint);
    }
    //endregion

    //region ColorStateList

    public static void setDrawableLeft(TextView view, Drawable drawable, ColorStateList tint) {
        setDrawableStart(view, drawable, tint);
    }

    public static void setDrawableRight(TextView view, Drawable drawable, ColorStateList tint) {
        setDrawableEnd(view, drawable, tint);
    }

    /**
     * Same as the color-int start setter, except the tint is a ColorStateList that can change with
     * the view's state.
     */
    public static void setDrawableStart(TextView view, Drawable drawable, ColorStateList tint) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(view);
        setDrawableTint(drawable, tint);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, drawable, drawables[1], drawables[2], drawables[3]);
    }

    public static void setDrawableEnd(TextView view, Drawable drawable, ColorStateList tint) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(view);
        setDrawableTint(drawable, tint);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, drawables[0], drawables[1], drawable, drawables[3]);
    }

    public static void setDrawableTop(TextView view, Drawable drawable, ColorStateList tint) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(view);
        setDrawableTint(drawable, tint);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, drawables[0], drawable, drawables[2], drawables[3]);
    }

    public static void setDrawableBottom(TextView view, Drawable drawable, ColorStateList tint) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(view);
        setDrawableTint(drawable, tint);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, drawables[0], drawables[1], drawables[2], drawable);
    }

    private static void setDrawableTint(Drawable drawable, ColorStateList tint) {
        // Here only a null list means no tint. No color value is treated as empty, unlike the int
        // form.
        if (tint == null || drawable == null) return;
        drawable = drawable.mutate();
        // setTintList lets the drawable pick its color from the list by the view's current state,
        // such as pressed or disabled.
        DrawableCompat.setTintList(drawable, tint);
    }
    //endregion
}
