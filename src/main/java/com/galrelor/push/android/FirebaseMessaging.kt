/*
 * Suspends until the Firebase registration token task completes, then wraps the token in a
 * DeviceToken.
 */
package com.galrelor.push.android

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import com.galrelor.push.domain.DeviceToken

suspend fun FirebaseMessaging.getDeviceToken(): DeviceToken = DeviceToken(token.await())
