package com.galrelor.express.ui.misc;

/**
 * Names the three kinds of visit list: unpaid, future and past.
 */
public enum VisitListType {
    UNPAID,
    FUTURE,
    PAST
}
