/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

/** A filter handed to EventResource.get; the app's resource applies its own filter instead. */
public interface Predicate {
}
