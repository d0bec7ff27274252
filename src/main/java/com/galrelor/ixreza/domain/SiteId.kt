/*
 * Puts a site id in its own type, so it can't be passed where a ClientId is expected.
 */
package com.galrelor.ixreza.domain

import kotlin.jvm.JvmInline

@JvmInline
value class SiteId(val value: String)
