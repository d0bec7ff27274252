/*
 * Defines four rank status choices: inactive, active, completed, or all.
 */
package com.galrelor.fitmetrix.api.model.param

enum class ClientRankStatusParam {
    Inactive,
    Active,
    Completed,
    All
}
