/*
 * Lists the three kinds of link a ShareDeepLink can carry.
 */
package com.galrelor.express.feature.share.ui.state

enum class ShareType { CLASS, BUSINESS_SCHEDULE, BUSINESS }
