/*
 * Body for importing a client: a master customer id plus optional name and email.
 */
package com.galrelor.mbbizsdk.models.rest.client

class ImportClientRequestBody (masterCustomerId: Long, firstName: String?, lastName: String?, email: String?) {
    /**
     * Constructor parameter masterCustomerId is exposed as masterId.
     */
    val masterId: Long = masterCustomerId
    val firstName: String? = firstName
    val lastName: String? = lastName
    val email: String? = email
}
