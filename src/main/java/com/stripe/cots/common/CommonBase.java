package com.stripe.cots.common;

/**
 * Empty abstract base class with no fields, methods or behaviour.
 */
public abstract class CommonBase {}
