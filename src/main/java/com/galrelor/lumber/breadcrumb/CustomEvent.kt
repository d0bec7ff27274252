/*
 * Sealed Log root for custom events; CustomEventLog is its subclass.
 */
package com.galrelor.lumber.breadcrumb

import com.galrelor.lumber.Log

sealed class CustomEvent : Log
