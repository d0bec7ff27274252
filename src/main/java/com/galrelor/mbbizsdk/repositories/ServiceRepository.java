/*
 * Extends RestRepository with four private string constants that name request tags for service and
 * product get, add and update calls.
 */
package com.galrelor.mbbizsdk.repositories;

public class ServiceRepository extends RestRepository {
    private static final String ADD_SERVICE_TAG = "add_service";
    private static final String GET_SERVICE_TAG = "get_service";
    private static final String ADD_UPDATE_SERVICE_TAG = "add_update_service";
    private static final String ADD_UPDATE_PRODUCT_TAG = "add_update_product";
}
