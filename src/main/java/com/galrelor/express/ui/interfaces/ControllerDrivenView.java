package com.galrelor.express.ui.interfaces;

/**
 * The same cleanup contract as SubviewReferencingParent, but without a listener argument.
 */
public interface ControllerDrivenView {
    /**
     * Method that should be implemented by views that contain other subbiews that contain references back to this view, either
     * as a lambda or method reference that "closes over" this parent (implictly or explicitly) via an evaluated expression.
     *
     */

    void cleanupReferencesToChildren();
}
