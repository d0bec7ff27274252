/*
 * Declares an empty interface that has no methods to implement.
 */
package com.galrelor.pickaspot.api;

public interface SessionStore {
}
