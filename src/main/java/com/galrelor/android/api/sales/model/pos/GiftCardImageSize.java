package com.galrelor.android.api.sales.model.pos;

/**
 * The size of a gift card layout image to show.
 */
public enum GiftCardImageSize {
    SMALL,
    MEDIUM,
    LARGE
}
