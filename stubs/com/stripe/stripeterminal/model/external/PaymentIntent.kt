/* Stand-in: the SDK's v1 package name of its payment intent, used by the tree's TerminalException. */
package com.stripe.stripeterminal.model.external

typealias PaymentIntent = com.stripe.stripeterminal.external.models.PaymentIntent
