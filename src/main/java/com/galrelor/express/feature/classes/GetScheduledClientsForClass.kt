/*
 * Loads a class's scheduled visits and enriches them with form counts and client details. On the
 * given context, the scheduled-clients request runs in an async job while form counts are fetched
 * alongside it. The fetched Class then gets those counts, and the RSS IDs of its visits drive a
 * second client lookup whose results are copied onto matching visit clients. Both repository calls
 * are bridged to coroutines through the listener classes, and copied details depend on the staff
 * permissions captured at construction.
 */
package com.galrelor.express.feature.classes

import com.galrelor.ixreza.api.ClientFormRepositoryFactory
import com.galrelor.ixreza.domain.usecase.FormsCountByClassInstance
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Class
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.StaffPermissions
import com.galrelor.mbbizsdk.repositories.ClassRepository
import ixreza.model.ClientFormRequiredStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

class GetScheduledClientsForClass(
  private val repository: ClassRepository,
  private val ixreZaCount: FormsCountByClassInstance = FormsCountByClassInstance(
    ClientFormRepositoryFactory.createRepository(OkHttpClientProvider.tokenizedOkHttpClient),
  ),
  private val staffPermissions: StaffPermissions = SDKMBOConfigProvider.getInstance().getStaffPermissions(),
  private val context: CoroutineContext = Dispatchers.IO,
) {
  suspend operator fun invoke(clazz: Class): Class = withContext(context) {
    val clientsJob = async {
      suspendCoroutine<Class?> { continuation ->
        repository.getScheduledClientsForClass(
          clazz,
          ClassResponseListener(continuation),
          ClassErrorListener(continuation),
        )
      }
    }

    // Form counts are optional: any failure falls back to an empty list.
    val clientClassCounts = if (!staffPermissions.viewIxreZa) {
      emptyList()
    } else {
      try {
        val siteId = SDKMBOConfigProvider.getInstance().getSite().id
        val requiredSiteId = ClientFormRequiredStrings.requireText(siteId)
        ixreZaCount.countForms(requiredSiteId, clazz.getID())
      } catch (e: Exception) {
        emptyList()
      }
    }

    // A request error rethrows here from await; the !! throws if the repository delivered a null
    // Class instead.
    val scheduledClientsResult = clientsJob.await()!!
    scheduledClientsResult.setClientFormCountList(clientClassCounts)

    // IDs come from the fetched result's visits, not from the input class.
    val clientsRssIds = scheduledClientsResult.getVisits()?.map { it.client.getRSSID() }
    // Null or empty visits skip the client lookup and return the class with only its form counts.
    if (clientsRssIds.isNullOrEmpty()) {
      return@withContext scheduledClientsResult
    }

    val clientsResult = suspendCoroutine<List<Client>?> { continuation ->
      repository.getHathwayClients(
        clientsRssIds,
        ClientListResponseListener(continuation),
        ClientListErrorListener(continuation),
      )
    }

    // A failed lookup arrives as an empty list, leaving visits unchanged; with duplicate RSS IDs,
    // associateBy keeps the last client.
    val clientsResultMap = clientsResult!!.associateBy(Client::getRSSID)

    scheduledClientsResult.getVisits()?.forEach { visit ->
      clientsResultMap[visit.client.getRSSID()]?.let { client ->
        visit.client.setFirstClassDate(client.getFirstClassDate())
        // First class date is copied for every matched visit, but alerts and birth date only with
        // profile permission.
        if (staffPermissions.allowedToViewClientProfile) {
          visit.client.setRedAlert(client.getRedAlert())
          visit.client.setYellowAlert(client.getYellowAlert())
          visit.client.setBirthDate(client.getBirthDate())
        }
      }
    }

    return@withContext scheduledClientsResult
  }
}
