/*
 * Registers and unregisters devices through MpnsApi, passing the package name as the application
 * id. It keeps an optional MobileUserIdStorage in step: ids are stored after a successful
 * registration and cleared after a successful unregistration. Unregistering by recipient needs the
 * storage to look up the id.
 */
package com.galrelor.push.api

import com.galrelor.push.api.mapper.mobileUser
import com.galrelor.push.domain.Device
import com.galrelor.push.domain.MobileUserId
import com.galrelor.push.domain.service.MobileUserIdStorage
import com.galrelor.push.domain.Recipient
import com.galrelor.push.domain.service.PushNotificationRepository
import okhttp3.ResponseBody

internal class PushNotificationRepositoryImpl(
        val packageName: String,
        val api: MpnsApi,
        private val mobileUserIdStorage: MobileUserIdStorage?
): PushNotificationRepository {
    override suspend fun unregisterDeviceToken(deviceToken: String) {
        // If this call throws, the storage below is not cleared.
        api.unregisterByToken(deviceToken, packageName)
        mobileUserIdStorage?.clear()
    }

    override suspend fun registerUser(
        recipient: Recipient,
        device: Device,
        userTypes: Set<String>?
    ): MobileUserId {
        val user = mobileUser(packageName, recipient, device, userTypes)
        val receipt = api.register(user)
        val mobileUserId = MobileUserId(receipt.mobileUserId)
        // The id is stored only after the server returned a receipt; with null storage it is just
        // returned.
        mobileUserIdStorage?.store(recipient, mobileUserId.value)

        return mobileUserId
    }

    override suspend fun unregisterUser(recipient: Recipient) {
        val storage = mobileUserIdStorage ?: throw IllegalStateException("Unregistering by Recipient requires a MobileUserIdStorage")
        // A recipient without a stored id fails the same way as a missing storage
        val mobileUserId = storage.retrieve(recipient) ?: throw IllegalStateException("Unregistering by Recipient requires a MobileUserIdStorage")

        // A failed deregistration throws here, so the stored id stays for a retry.
        unregisterMobileUser(mobileUserId)

        storage.store(recipient, null)
    }

    internal suspend fun unregisterMobileUser(mobileUserId: MobileUserId) {
        val response = api.unregister(mobileUserId.value)
        // A non-2xx status ends in throwError with the error body text.
        response.handleResponse(::throwError)
    }

    private fun throwError(responseBody: ResponseBody?): Nothing {
        throw RuntimeException(responseBody?.string())
    }
}
