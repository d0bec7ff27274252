/*
 * Wraps the consumer id returned from a client import, which may be null.
 */
package com.galrelor.mbbizsdk.models.rest.client

class ImportClientRequestResponse (consumerId: String?) {
    val consumerId: String? = consumerId
}
