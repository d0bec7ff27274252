/*
 * Supplies user-facing text through methods; for example, remaining builds its String from a
 * session count and a quantity.
 */
package com.galrelor.mbbizsdk.interfaces;

public interface IStringResource {
    String Unlimited();
    String invalid_password_for_username();
    String network_error_during_login();
    String invalid_response_from_server();
    String error_updating_visit();
    String error_client_search();
    String error_cancelling_single_class();
    String network_error_adding_client_to_class();
    String error_removing_client_from_waitlist();
    String error_retrieving_waitlist_entries();
    String remaining(int sessionCount, int quantity);
    String cached_request_complete(String name);

}
