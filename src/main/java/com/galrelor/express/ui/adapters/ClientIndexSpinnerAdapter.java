/*
 * Declares a public class in this package with no members.
 */
package com.galrelor.express.ui.adapters;

public class ClientIndexSpinnerAdapter {
}
