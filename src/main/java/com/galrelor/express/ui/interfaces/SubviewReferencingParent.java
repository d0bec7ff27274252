package com.galrelor.express.ui.interfaces;

/**
 *  This interface defines a method to be used for dealing with references back to parent objects via closures,
 *  lambda operator, or reference to method.  These are easy to introduce and hard to spot in casual refactoring
 *  and introduce memory leak possibilities, so these methods should be strictly called when possible to make
 *  sure the references are cleaned up.
 */

public interface SubviewReferencingParent{
    /**
     * Method that should be implemented by views that contain other subbiews that contain references back to this view, either
     * as a lambda or method reference that "closes over" this parent (implictly or explicitly) via an evaluated expression.
     *
     */

    void cleanupReferencesToChildren(Object listener);
}
