/*
 * Null-tolerant state checks, exposed to Java as ClassSubstituteUiStateKt. A null receiver makes
 * each check return false, and so does RequestsUnavailable.
 */
@file:JvmName("ClassSubstituteUiStateKt")

package com.galrelor.express.feature.classes.substitute

fun ClassSubstituteUiState?.isLoading(): Boolean = this is ClassSubstituteUiState.LoadingRequest
fun ClassSubstituteUiState?.hasRequest(): Boolean = this is ClassSubstituteUiState.ActiveRequest
fun ClassSubstituteUiState?.hasNoRequest(): Boolean = this is ClassSubstituteUiState.NoActiveRequest
