/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.galrelor.express;

public class DataBindingTriggerClass {
}
