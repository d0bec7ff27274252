/*
 * Defines the number of the first page, one, for paged substitute request loading.
 */
package com.galrelor.substitutionmanagement.domain

internal const val FIRST_PAGE_NUMBER = 1
