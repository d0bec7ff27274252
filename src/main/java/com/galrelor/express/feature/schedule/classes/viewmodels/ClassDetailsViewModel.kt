/*
 * Backs a class details screen by loading a class, merging pick-a-spot data into it and running
 * booking actions against it. requestClass and refreshScheduledClientsForClass send results into a
 * conflated channel that observableClass exposes as LiveData. Every action that needs the current
 * class reads it back through getClazz, so a class must have been delivered to an observed
 * observableClass first. Action results go out through their own conflated channels or LiveData,
 * wrapped in Event. The logging helpers send analytics breadcrumbs tagged with this screen's
 * region and feature.
 */
package com.galrelor.express.feature.schedule.classes.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocationId
import com.galrelor.pickaspot.domain.ClassSiteId
import appcontext.AppContextProvider
import com.galrelor.express.arch.components.Event
import com.galrelor.express.arch.components.Resource
import com.galrelor.express.feature.classes.AddClientToClass
import com.galrelor.express.feature.classes.AddClientToClassParam
import com.galrelor.express.feature.classes.DoesClientHaveServiceForClass
import com.galrelor.express.feature.classes.DoesClientHaveServiceForClassParam
import com.galrelor.express.feature.classes.GetClassDetails
import com.galrelor.express.feature.classes.GetContentManagementNonce
import com.galrelor.express.feature.classes.GetLiveStreamUrl
import com.galrelor.express.feature.classes.GetScheduledClientsForClass
import com.galrelor.express.feature.classes.IsClientCrossRegional
import com.galrelor.express.feature.classes.MatchClientService
import com.galrelor.express.feature.classes.substitute.AreSubstitutionsAvailable
import com.galrelor.express.feature.clients.imports.ImportClient
import com.galrelor.express.feature.clients.search.AddRecentClient
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Class
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.Visit
import com.galrelor.mbbizsdk.repositories.AuthRepository
import com.galrelor.mbbizsdk.repositories.ClassRepository
import com.galrelor.mbbizsdk.repositories.ProgramRepository
import com.galrelor.mbbizsdk.util.logging.logNewRelicPendo
import com.galrelor.pickaspot.api.createRepository
import com.galrelor.pickaspot.domain.Class as PASClass
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.usecase.SpotLookup
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.galrelor.substitutionmanagement.domain.InstructorId
import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.FormAnalyticsAction
import telemetry.breadcrumb.StatusValue
import telemetry.breadcrumb.requireEventValue
import telemetry.breadcrumb.requireScreenValue
import telemetry.breadcrumb.requireStatusValue
import telemetry.breadcrumb.requireTagValue
import telemetry.breadcrumb.requireValue

/**
 * Each use case below is built once per ViewModel and shares the repositories declared here.
 */
class ClassDetailsViewModel : ViewModel() {

    private val classRepository = ClassRepository()
    private val classDataRepository = MBSDK.repositories.clientDataRepository
    /**
     * Only used by the spot lookup in refreshScheduledClientsForClass, so pick-a-spot requests go
     * through the tokenized HTTP client.
     */
    private val pickASpotRepository = OkHttpClientProvider.tokenizedOkHttpClient.createRepository()
    private val config = SDKMBOConfigProvider.getInstance()

    /**
     * CONFLATED keeps only the newest unread result, so a fast second load replaces the first.
     * receiveAsFlow hands each element to a single collector, and observableClass is that
     * collector.
     */
    private val _class = Channel<Resource<Class>>(Channel.CONFLATED)
    private val _classFlow = _class.receiveAsFlow()

    private val _clientToAdd = MutableLiveData<Client>()
    private val _clientToAddError = MutableLiveData<Throwable>()

    private val _substitutionsAvailable = MutableStateFlow(false)
    private val areSubstitutionsAvailable = AreSubstitutionsAvailable()

    private val getLiveStreamUrl = GetLiveStreamUrl(GetContentManagementNonce(AuthRepository.getInstance(AppContextProvider.getInstance())))
    private val importClient = ImportClient(classDataRepository)
    private val addRecentClient = AddRecentClient(classDataRepository)
    private val getClass = GetClassDetails(classRepository)
    private val getScheduledClientsForClass = GetScheduledClientsForClass(classRepository)

    // Notifies the UI about a new class object
    val observableClass =  _classFlow.asLiveData()

    // Post signed in and signed out visits to this LiveData object.
    val observableSignedInOutVisits: LiveData<Visit> = MutableLiveData()

    // Used to notify the UI that the client has been verified and added to cache
    val clientToAdd = _clientToAdd.map { Event(it) }

    // Errors from verifying a client to add
    val clientToAddError = _clientToAddError.map { Event(it) }

    /**
     * Loading and Error states give false. For a Success, substitutions are offered when the use
     * case allows them for the class start time and staff id, or when the staff permission allows
     * substituting teachers regardless.
     */
    val substitutionsAvailable = observableClass.map {
        when(it) {
            is Resource.Success -> {
                areSubstitutionsAvailable(it.data.startDateTime, InstructorId(it.data.staffId).value) ||
                        config.staffPermissions.allowedToSubstituteTeachersForClassAndEvent
            }
            else -> false
        }
    }

    /**
     * Conflated like _class; the UI gets each URL or error once through the Event wrapper.
     */
    private val _liveStreamUrl = Channel<Resource<String>>(Channel.CONFLATED)
    val liveStreamUrlData = _liveStreamUrl.receiveAsFlow().map { Event(it) }.asLiveData()


    private val doesClientHaveServiceForClass = DoesClientHaveServiceForClass(
            MatchClientService(
                    ProgramRepository(),
                    IsClientCrossRegional()
            )
    )

    /**
     * The result is paired with the Client so the observer knows which client was checked without
     * keeping its own state.
     */
    private val _hasServiceForClass = Channel<Resource<Pair<Client, Boolean>>>(Channel.CONFLATED)

    val hasServiceForClass = _hasServiceForClass.receiveAsFlow().map { Event(it) }.asLiveData()


    private val addClientToClass = AddClientToClass(
        isClientCrossRegional = IsClientCrossRegional(),
        clientDataRepository = classDataRepository
    )

    /**
     * On success the pair holds the client's rssid and true; failures arrive as Resource.Error
     * instead.
     */
    private val _clientAddedToClass = Channel<Resource<Pair<String, Boolean>>>(Channel.CONFLATED)

    val clientAddedToClass = _clientAddedToClass.receiveAsFlow().map { Event(it) }.asLiveData()

    // This is set in refreshScheduledClientsForClass()
    private var isPAS: Boolean = config?.site?.siteSettings?.isPickASpotEnabled ?: true

    /**
     * The waitlist flag picks both the event name, "Add Client to Waitlist" or "Add Client to
     * Class", and the action sent with the breadcrumb.
     */
    private fun logAddClientToClass(status: StatusValue, waitlist: Boolean) {
        val type = if (waitlist) "Waitlist" else "Class"
        val action = if (waitlist) "add-waitlist" else FormAnalyticsAction.addClass()
        Lumber.instance.logNewRelicPendo(BreadcrumbFactory.create(
                eventName = requireEventValue("Add Client to $type"),
                type = BreadcrumbType.FEATURE,
                screen = requireScreenValue(LOG_REGION),
                tag = requireTagValue(LOG_FEATURE),
                action = requireValue(action),
                status = status
        ))
    }

    companion object {
        @JvmStatic
        fun logRemoveClientFromClass(status: String, earlyCancel: Boolean) {
            Lumber.instance.logEntry(BreadcrumbFactory.create(
                    eventName = requireEventValue("Remove Client from Class"),
                    type = BreadcrumbType.FEATURE,
                    screen = requireScreenValue(LOG_REGION),
                    tag = requireTagValue(LOG_FEATURE),
                    action = requireValue(if (earlyCancel) "early-cancel-client" else "late-cancel-client"),
                    status = requireStatusValue(status)
            ))
        }

        /**
         * Public so other screens can tag their breadcrumbs with the same region; the feature tag
         * stays private.
         */
        const val LOG_REGION = "class-details"
        private const val LOG_FEATURE = "class-booking"
    }

    /**
     * Mutates clazz in place and returns it. Nothing changes when pas is null or the class has no
     * visits. Otherwise the class takes all pick-a-spot spots, and each reserved spot is attached
     * to the visit whose id equals the reservation's visitId value. For example, a reserved spot
     * with visitId 42 is set on visit 42. Unreserved spots, and reserved spots with no matching
     * visit, stay only in clazz.spots.
     */
    private fun merge(clazz: Class, pas: PASClass?): Class {
        if (pas != null && clazz.visits?.isNotEmpty() == true) {
            clazz.spots = pas.spots
            pas.spots?.forEach { spot ->
                if (spot.isReserved){
                    clazz.visits?.let { visits ->
                        val visit = visits.firstOrNull { it.id == spot.reservation?.visitId?.value }
                        visit?.spot = spot
                    }
                }
            }
        }

        // After PAS is merged into the class the original PAS class can be thrown out.
        // After this point, any reference to PAS should be handled through the Class.spots property
        return clazz
    }

    /**
     * The "started" breadcrumb is logged on the calling thread before the IO work begins. If no
     * class is loaded, getClazz()!! throws inside the try, so the failure is logged and reported
     * as Resource.Error rather than crashing.
     */
    fun addClientToClass(client: Client, addingToWaitlist: Boolean, waitlistId: Int) {

        logAddClientToClass(AddOnBookingStatuses.started(), addingToWaitlist)

        viewModelScope.launch (Dispatchers.IO) {
            try {
                // A waitlistId of zero or less means no waitlist entry and becomes null; 17
                // becomes "17".
                val param = AddClientToClassParam(
                    rssId = client.rssid,
                    clazz = getClazz()!!,
                    waitlist = addingToWaitlist,
                    waitlistId = if (waitlistId > 0) waitlistId.toString() else null
                )

                addClientToClass(param)

                logAddClientToClass(AddOnBookingStatuses.succeeded(), addingToWaitlist)

                _clientAddedToClass.trySend(Resource.Success(client.rssid to true))
            }
            catch (e: Exception) {
                logAddClientToClass(AddOnBookingStatuses.failed(), addingToWaitlist)
                _clientAddedToClass.trySend(Resource.Error(e))
            }
        }
    }

    /**
     * False when no class is loaded, when the class has no spots list, or when no spot is
     * available.
     */
    fun doesClassHaveASpotAvailable(): Boolean {
        val clazz = getClazz()
        return clazz?.spots?.any { it.isAvailable } == true
    }

    /**
     * Relies on merge having attached reserved spots to visits, so a class that was never merged
     * with pick-a-spot data gives false.
     */
    fun doesClassHaveASpotReserved(): Boolean {
        return getClazz()?.visits?.any {
            it.spot?.isReserved == true
        } == true
    }

    /**
     * Like addClientToClass, a missing class surfaces as a NullPointerException caught and sent as
     * Resource.Error.
     */
    fun doesClientHaveServiceForClass(client: Client) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val param = DoesClientHaveServiceForClassParam(
                    rssId = client.rssid,
                    clazz = getClazz()!!
                )

                val hasService = doesClientHaveServiceForClass(param)
                _hasServiceForClass.trySend(Resource.Success(client to hasService))
            }
            catch (e: Exception) {
                _hasServiceForClass.trySend(Resource.Error(e))
            }
        }
    }

    /**
     * Reads the last value delivered to observableClass, not the channel, so it is null before the
     * first delivery, after an Error, or while the LiveData has no active observer to collect the
     * flow.
     */
    fun getClazz(): Class? {
        return when (val value = observableClass.value) {
            is Resource.Success -> {
                value.data
            }
            else -> null
        }
    }

    /**
     * A missing class is reported as an IllegalStateException error on the channel instead of
     * being thrown.
     */
    fun getLiveStreamUrl() {
        viewModelScope.launch(Dispatchers.IO) {
            val clazz = getClazz()

            if (clazz == null) {
                _liveStreamUrl.trySend(Resource.Error(IllegalStateException("Class cannot be null when starting the stream")))
            }
            else {
                try {
                    val url = getLiveStreamUrl(clazz)
                    _liveStreamUrl.trySend(Resource.Success(url))
                }
                catch (e: Exception) {
                    _liveStreamUrl.trySend(Resource.Error(e))
                }
            }
        }
    }

    /**
     * Sent through logEntry, while the check-in and add-client events use logNewRelicPendo.
     */
    fun logCancelClass(status: String) {
        Lumber.instance.logEntry(BreadcrumbFactory.create(
                eventName = requireEventValue("Cancel Class"),
                type = BreadcrumbType.FEATURE,
                screen = requireScreenValue(LOG_REGION),
                tag = requireTagValue(LOG_FEATURE),
                action = FormAnalyticsAction.cancelClass(),
                status = requireStatusValue(status)
        ))
    }

    /**
     * status is checked by requireStatusValue before the breadcrumb is built.
     */
    fun logClientSignIn(status: String) {

        Lumber.instance.logNewRelicPendo(BreadcrumbFactory.create(
                eventName = requireEventValue("Checkin Client to Class"),
                type = BreadcrumbType.FEATURE,
                screen = requireScreenValue(LOG_REGION),
                tag = requireTagValue(LOG_FEATURE),
                action = FormAnalyticsAction.checkInClient(),
                status = requireStatusValue(status)
        ))

    }

    /**
     * Shares the screen region and feature tag with the other booking breadcrumbs.
     */
    fun logRemoveClientFromWaitList(status: String) {
        Lumber.instance.logEntry(BreadcrumbFactory.create(
                eventName = requireEventValue("Remove Client from Waitlist"),
                type = BreadcrumbType.FEATURE,
                screen = requireScreenValue(LOG_REGION),
                tag = requireTagValue(LOG_FEATURE),
                action = requireValue("remove-waitlist"),
                status = requireStatusValue(status)
        ))
    }

    fun logSubstituteClassTeacher(status: String) {
        Lumber.instance.logEntry(BreadcrumbFactory.create(
                eventName = requireEventValue("Substitute Class Teacher"),
                type = BreadcrumbType.FEATURE,
                screen = requireScreenValue(LOG_REGION),
                tag = requireTagValue(LOG_FEATURE),
                action = FormAnalyticsAction.substituteTeacher(),
                status = requireStatusValue(status)
        ))
    }

    /**
     * The public property is typed as LiveData, so it is cast back to post. postValue can be
     * called from any thread and delivers on the main thread.
     */
    fun postSignedInOutVisit(visit: Visit) {
        (observableSignedInOutVisits as? MutableLiveData)?.postValue(visit)
    }

    /**
     * Launched on viewModelScope's default dispatcher, not IO. The scheduled clients are fetched
     * first, pick-a-spot data is looked up only when that result has visits, and both are merged
     * before being sent to _class.
     */
    fun refreshScheduledClientsForClass(clazz: Class) {
        viewModelScope.launch {
            try {

                // Fetch all clients for class
                val clientsForClass = getScheduledClientsForClass(clazz)

                // Fetch PAS class for event; isPAS is only updated when the lookup runs
                var pasClass =
                    when {
                        // With no visits there is nothing to attach spots to, so the lookup is
                        // skipped and merge returns the class unchanged.
                        clientsForClass.visits.isNullOrEmpty() -> null

                        // Looks up spots by class instance id and the configured location and site
                        // ids. A null result sets isPAS to false, so every later refresh in this
                        // ViewModel skips the lookup.
                        isPAS ->
                            SpotLookup(
                                pickASpotRepository
                            ).findSpot(
                                ClassInstanceId(clazz.getId()), ClassLocation(
                                    ClassLocationId(SDKMBOConfigProvider.getInstance().location.id),
                                    ClassSiteId(SDKMBOConfigProvider.getInstance().site.id)
                                )
                            ).also { isPAS = (it != null) }

                        else -> null
                    }

                // merge mutates clientsForClass, so the object sent is the same instance that was
                // fetched.
                val merged = merge(clientsForClass, pasClass)
                _class.trySend(Resource.Success(merged))
            }
            catch (e: Exception) {
                // Sent with an explicit null second argument, unlike requestClass, which builds
                // Resource.Error with the exception alone.
                _class.trySend(Resource.Error(e, null))
            }
        }
    }

    /**
     * existingClass is passed through unchanged to GetClassDetails. Success and failure both reach
     * observers through the same _class channel as refreshes.
     */
    fun requestClass(
        classId: String,
        startDateTime: Calendar,
        endDateTime: Calendar,
        existingClass: Class?
    ) {

        viewModelScope.launch {
            try {
                val clazz = getClass(
                    classId,
                    startDateTime,
                    endDateTime,
                    existingClass
                )

                _class.trySend(Resource.Success(clazz))
            }
            catch(e: Exception) {
                _class.trySend(Resource.Error(e))
            }
        }
    }

    /**
     * The client is imported first and only then added to recent clients. A failure at either step
     * skips the success post and reports the exception instead.
     */
    fun verifyClientForAdd(client: Client){
        viewModelScope.launch {
            try {
                // Verify client exists by asking backend to import client
                val imported = importClient(client)

                //  Add client to the recent clients cache
                addRecentClient(imported)

                // Notify UI of succesful verification
                _clientToAdd.postValue(imported)
            }
            catch (e: Exception) {
                // postValue is used because the error may be set off the main thread, and
                // observers read it through the Event-mapped clientToAddError.
                _clientToAddError.postValue(e)
            }
        }
    }
}
