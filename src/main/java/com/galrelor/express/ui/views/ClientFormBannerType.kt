/*
 * Lists the three banner states that toBannerType can pick for a client's forms.
 */
package com.galrelor.express.ui.views

enum class ClientFormBannerType{
    NONE,
    INCOMPLETE,
    COMPLETE
}
