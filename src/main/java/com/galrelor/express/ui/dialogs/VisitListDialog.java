/*
 * Empty class with no fields or methods; it only declares the type.
 */
package com.galrelor.express.ui.dialogs;

public class VisitListDialog {
}
