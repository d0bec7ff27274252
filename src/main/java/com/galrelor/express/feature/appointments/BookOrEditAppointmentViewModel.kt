/*
 * Backs a screen that books or edits an appointment along with its add-on appointments.
 * initAppointment records the appointment being edited and copies its add-ons into
 * updatedAddOnList; the screen changes that list, and addOrUpdateAppointment passes it to the
 * booking use case on the IO dispatcher. Results and staff/session-type lookups go into conflated
 * channels that are exposed as LiveData. requestBookableStaffSessionTypes loads two callback-based
 * sources in parallel, and getStaffForService reads both to pick eligible staff. Call
 * initAppointment first, because the logging and booking code compares against currentAppointment.
 */
package com.galrelor.express.feature.appointments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.galrelor.express.feature.appointments.api.AppointmentRestApi
import com.galrelor.express.feature.appointments.api.AppointmentRestRepository
import com.galrelor.express.feature.appointments.domain.usecase.BookOrEditAppointmentWithAddon
import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsLogger
import com.galrelor.express.feature.schedule.appointments.other.AddOnsLogger
import com.galrelor.mbbizsdk.api.requests.soap.staff.RequestSessionType
import com.galrelor.mbbizsdk.api.requests.soap.staff.StaffSessionTypesData
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.models.soap.ClassType
import com.galrelor.mbbizsdk.models.soap.Staff
import com.galrelor.mbbizsdk.repositories.AppointmentRepository
import com.galrelor.mbbizsdk.repositories.StaffRepository
import com.galrelor.mbbizsdk.util.SDKUtilities
import com.galrelor.state.ktx.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import telemetry.breadcrumb.AddOnBookingStatuses
import timber.log.Timber
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BookOrEditAppointmentViewModel : ViewModel() {
    var currentAppointment: Appointment? = null
    var staffSessionTypes: Map<Staff, List<Int>>? = null
    var appointmentRepository = AppointmentRepository()
    var staffRepository: StaffRepository = StaffRepository.getInstance()
    var updatedAddOnList: List<Appointment> = mutableListOf()
    private var bookableStaffSessionTypes: StaffSessionTypesData? = null
    /**
     * A conflated channel keeps only the newest state, and receiveAsFlow hands each state to a
     * single collector, so a state sent while nothing is observing replaces the older one.
     */
    private var _bookableStaffSessionTypes = Channel<State<StaffSessionTypesData>>(Channel.CONFLATED)
    val bookableStaffSessionTypesLiveData =
        _bookableStaffSessionTypes.receiveAsFlow().asLiveData()

    val bookOrEditAppointmentWithAddon = BookOrEditAppointmentWithAddon(
        AppointmentRepository(),
        AppointmentRestRepository(
            AppointmentRestApi(OkHttpClientProvider.tokenizedOkHttpClient)
        )
    )

    fun addOrUpdateAppointment(appointment: Appointment, sendEmailFlag: Boolean) {
        // The log is written before the request starts, so it records the attempt rather than its
        // outcome.
        logAddonBooking(AddOnBookingStatuses.value(), appointment)

        viewModelScope.launch(Dispatchers.IO) {
            // The use case runs on the IO dispatcher with the site id from the config provider and
            // the add-on list as it stands at launch time.
            val state = bookOrEditAppointmentWithAddon(
                SDKMBOConfigProvider.getInstance().site.id,
                appointment,
                sendEmailFlag,
                updatedAddOnList
            )
            // A send on a conflated channel never suspends, so the coroutine ends here even if
            // nothing is observing.
            _bookOrEditAppointmentState.send(state)
        }
    }

    fun createAddOnAppointment(appointmentType: ClassType, staff: Staff): Appointment {
        // The new add-on is only returned; the caller must put it into updatedAddOnList for it to
        // be booked.
        val addOnAppointment = Appointment("0")
        addOnAppointment.program = appointmentType.program
        addOnAppointment.sessionType = appointmentType
        addOnAppointment.staff = staff
        addOnAppointment.setIsPaid(false)

        return addOnAppointment
    }

    private var _bookOrEditAppointmentState = Channel<BookOrEditAppointmentState>(Channel.CONFLATED)
    val bookOrEditAppointmentLiveData = _bookOrEditAppointmentState.receiveAsFlow().asLiveData()


    /**
     * A missing config or session-type map gives an empty list; the result is sorted by name,
     * ignoring case.
     */
    fun getAddOnServices(): List<ClassType> =
        (SDKMBOConfigProvider.getInstance()?.sessionTypes?.values?.filter {
            it.isAvailableForAddOn
        } ?: emptyList()).sortedBy { sessionType ->
            sessionType.name.lowercase()
        }

    /**
     * Reads the LiveData's current value, falling back to the value given to
     * setBookableStaffSessionTypes. The LiveData value is null unless the last state was Loaded, and
     * asLiveData only collects while the LiveData is observed.
     */
    fun getBookableStaffSessionTypes(): StaffSessionTypesData? =
        (bookableStaffSessionTypesLiveData.value as? State.Loaded<*>)?.data as StaffSessionTypesData?
            ?: bookableStaffSessionTypes

    /**
     * The staffSessionTypes map is used first, and the bookable data is used when that map is null
     * or yields no match. Example: with {A:[1,2], B:[3]} and a service id of 2, the result is [A].
     * The staff member whose id equals appointmentStaffId sorts first because false sorts before
     * true, and the rest follow by lowercase name, with null names first. For ids amy=7, Bob=3 and
     * Cara=5 and an appointmentStaffId of "7", the order is amy, Bob, Cara.
     */
    fun getStaffForService(serviceType: ClassType, appointmentStaffId: String?): List<Staff> {
        return (staffSessionTypes?.entries?.flatMap {
            if (it.value.contains(serviceType.id)) {
                listOf(it.key)
            } else {
                listOf()
            }
        }?.takeIf { it.isNotEmpty() } ?: getBookableStaffSessionTypes()?.getStaffForSessionType(serviceType) ?: emptyList())
            .sortedWith(compareBy<Staff> { it.id != appointmentStaffId }.thenBy { it.name?.lowercase() })
    }

    /**
     * Copying the list means edits don't change the appointment's own addOnList. A null
     * appointment or a null addOnList leaves the previous updatedAddOnList in place.
     */
    fun initAppointment(appointment: Appointment?) {
        currentAppointment = appointment
        appointment?.addOnList?.let {
            updatedAddOnList = it.toMutableList()
        }
    }

    /**
     * Nothing is logged when an edit leaves the add-ons equal, element by element, to the original
     * list. Nothing is logged either when the list is empty and there were no original add-ons,
     * and that covers a new booking with no add-ons.
     */
    fun logAddonBooking(
        status: String,
        appointment: Appointment? = null
    ) {
        currentAppointment?.let {
            if (updatedAddOnList == it.addOnList) {
                return
            }
        }

        if (updatedAddOnList.isEmpty()) {
            if (currentAppointment?.addOnList == null) {
                return
            }
        }

        // The first argument is true when an existing appointment is being edited.
        AddOnsLogger.logAddonBooking(currentAppointment != null, status,
            updatedAddOnList.size, appointment?.id)
    }

    fun logAppointmentBooking(
        status: String,
        source: String? = null,
        appointment: Appointment? = null
    ) {
        AppointmentDetailsLogger.logAppointmentBooking(currentAppointment != null, status,
            source, appointment?.id)
    }

    /**
     * Both requests start concurrently through async. suspendCoroutine turns each callback
     * listener into a suspending call, and an error response resumes with null instead of
     * throwing.
     */
    fun requestBookableStaffSessionTypes(day: Calendar) {
        viewModelScope.launch(Dispatchers.IO) {
            val bookableStaffSessionTypesDeferred = async {
                suspendCoroutine<StaffSessionTypesData?> { cont ->
                    appointmentRepository.getBookableSessionTypesAndStaff(day,
                        object : SDKUtilities.CompletionListener<StaffSessionTypesData> {
                            override fun onData(data: StaffSessionTypesData?) {
                                cont.resume(data)
                            }

                            override fun onErrorResponse(error: VolleyError?) {
                                cont.resume(null)
                            }
                        })
                }
            }
            // Maps each cached staff member to their possible session types
            val staffSessionTypesDeferred = async {
                suspendCoroutine<Map<Staff, List<Int>>?> { cont ->
                    staffRepository.getStaffSessionTypes(RequestSessionType.APPOINTMENT,
                        object : SDKUtilities.CompletionListener<HashMap<String, MutableList<Int>>> {
                            override fun onData(data: HashMap<String, MutableList<Int>>?) {
                                // Staff ids that are missing from StaffCache are dropped, and null
                                // data gives a null map.
                                cont.resume(data?.entries?.mapNotNull {
                                    val staff : Staff? = StaffCache.getStaffById(it.key)

                                    if (staff != null) Pair(staff, it.value)
                                    else null
                                }?.toMap())
                            }

                            override fun onErrorResponse(error: VolleyError?) {
                                cont.resume(null)
                            }
                        })
                }
            }

            // The map is assigned before the bookable state is sent, so an observer that reacts to
            // Loaded and calls getStaffForService already sees the new map.
            staffSessionTypes = try {
                staffSessionTypesDeferred.await()
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }

            try {
                val sessionTypesData = bookableStaffSessionTypesDeferred.await()
                // A null here covers both an error response and an empty response, and both become
                // an Error state.
                if (sessionTypesData != null) {
                    _bookableStaffSessionTypes.send(State.Loaded(sessionTypesData))
                } else {
                    _bookableStaffSessionTypes.send(State.Error(Exception("No data"), null))
                }
            } catch (ex: Exception) {
                Timber.e(ex)
                _bookableStaffSessionTypes.send(State.Error(ex, null))
            }
        }
    }

    /**
     * This value is read only when the LiveData holds no Loaded state.
     */
    fun setBookableStaffSessionTypes(bookableStaffSessionTypes: StaffSessionTypesData?) {
        this.bookableStaffSessionTypes = bookableStaffSessionTypes
    }
}
