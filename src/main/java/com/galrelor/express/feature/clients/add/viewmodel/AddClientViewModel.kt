package com.galrelor.express.feature.clients.add.viewmodel

import android.text.InputType
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrelor.express.feature.clients.add.AddClient
import com.galrelor.express.feature.clients.add.GetDuplicateClients
import com.galrelor.mbbizsdk.models.rest.Consumer
import com.galrelor.express.util.CountryUtil
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.repositories.ClientRepository

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

import kotlinx.coroutines.launch

class AddClientViewModel(
    private val resourceProvider: AddClientResourceProvider,
    private val countryUtil: CountryUtil,
    private val mboConfig: IMBOConfig,
    requiredFields: Set<String>,
    val clientReferralTypes: Array<String>?
) : ViewModel() {
    /**
     * First and last names have no required flag: isValid always treats a null or empty value as
     * an error.
     */
    private val firstNameErrorEnabled = ObservableBoolean()
    private val firstName = ObservableField<String>()

    private val middleNameRequired = requiredFields.contains("MiddleName")
    private val middleNameErrorEnabled = ObservableBoolean()
    private val middleName = ObservableField<String>()

    private val lastNameErrorEnabled = ObservableBoolean()
    private val lastName = ObservableField<String>()

    private val birthdayErrorEnabled = ObservableBoolean()
    private val birthDateRequired = requiredFields.contains("BirthDate")

    /**
     * Holds the built client together with every match returned by GetDuplicateClients, each
     * tagged with its MatchType; it is posted only when that list is non-empty.
     */
    private val duplicateClients = MutableLiveData<Pair<Client, List<Pair<GetDuplicateClients.MatchType, Consumer>>>>()
    /**
     * Receives whatever AddClient returns for the submitted client, which may be null.
     */
    private val addedClient = MutableLiveData<Client?>()
    private val addClientError = MutableLiveData<Throwable>()
    private val getDuplicateClients: GetDuplicateClients =
        GetDuplicateClients(ClientRepository.getInstance())
    private val addClient = AddClient(ClientRepository.getInstance())

    /**
     * Position 0 is the unselected placeholder; position k stands for the zero-based Calendar
     * month k - 1, so 1 is January. The attached MonthPositionCallback rebuilds dayObjects
     * whenever a real month is picked.
     */
    private var monthPosition = run {
        ObservableInt(0).apply {
            addOnPropertyChangedCallback(MonthPositionCallback(this, this@AddClientViewModel))
        }
    }

    /**
     * Because dayObjects puts a placeholder at index 0, a positive position equals the day number
     * it shows, e.g. position 15 is day 15. It has no callback of its own; month and year changes
     * may reset it to 1.
     */
    private var dayPosition = ObservableInt(0)

    /**
     * Position 0 is the placeholder; position p maps to year INITIAL_BIRTH_YEAR + p - 1, so 1 is
     * 1900. YearPositionCallback rebuilds dayObjects on each real choice.
     */
    private var yearPosition = run {
        ObservableInt(0).apply {
            addOnPropertyChangedCallback(YearPositionCallback(this, this@AddClientViewModel))
        }
    }

    /**
     * Built while monthPosition and yearPosition are still 0, so getYear and getMonth fall back to
     * today's year and month. getYear does not touch yearObjects, which is declared later and
     * still unset, as long as the year position is 0.
     */
    private val dayObjects =
        ObservableField<Array<String>>(generateDayObjects(getYear(), getMonth()))

    // Placeholder entry followed by every year from INITIAL_BIRTH_YEAR up to the current one
    private val yearObjects = ObservableField<Array<String>>(Calendar.getInstance()
        .get(Calendar.YEAR)
        .minus(INITIAL_BIRTH_YEAR - 1)
        .let {
            // The count is the current year minus INITIAL_BIRTH_YEAR plus one. If the current year
            // were INITIAL_BIRTH_YEAR + 2, it would hold three years, and the placeholder inserted
            // below makes four entries.
            val years = Array(it) { "" }
            for (year in 0 until it) {
                years[year] = (year + INITIAL_BIRTH_YEAR).toString()
            }
            val yearList = years.toMutableList()
            yearList.add(0, resourceProvider.initialYear)
            yearList.toTypedArray()
        }
    )

    private val genderObjects = ObservableField<Array<String>>(resourceProvider.genders)

    private val genderRequired = requiredFields.contains("IsMale")

    private val genderPosition = ObservableInt()

    private val gender = ObservableField<String>()

    private val workPhoneErrorEnabled = ObservableBoolean()

    private val workPhoneRequired = requiredFields.contains("WorkPhone")

    private val workPhone = ObservableField<String>()

    private val workExtension = ObservableField<String>()

    private val homePhoneErrorEnabled = ObservableBoolean()

    private val homePhoneRequired = requiredFields.contains("HomePhone")

    private val homePhone = ObservableField<String>()

    private val mobilePhoneRequired = requiredFields.contains("MobilePhone")

    private val mobilePhoneErrorEnabled = ObservableBoolean()

    private val mobilePhone = ObservableField<String>()

    private val emailRequired = requiredFields.contains("Email")

    private val emailErrorEnabled = ObservableBoolean()

    private val email = ObservableField<String>()

    /**
     * Email opt-in starts on. Promotional opt-in starts on only when the site country equals the
     * US country code, and off when the site reports no country.
     */
    private val emailOptIn = ObservableBoolean(true)

    private val promotionOptIn = ObservableBoolean(mboConfig.getSite()
        .getSiteSettings().getCountry()?.equals(Locale.US.country) ?: false
    )

    private val addressErrorEnabled = ObservableBoolean()

    private val addressRequired = requiredFields.contains("AddressLine1")

    private val address1 = ObservableField<String>()

    private val address2 = ObservableField<String>()

    private val cityErrorEnabled = ObservableBoolean()

    private val cityRequired = requiredFields.contains("City")

    /**
     * When the city is required it is prefilled from the site's default client city; otherwise it
     * starts null.
     */
    private val city = ObservableField<String>(if (cityRequired) mboConfig.getSite().getSiteSettings().defaultClientCity else null)

    /**
     * Starts numeric, but the countryPosition initializer below overwrites it at once for the
     * site's country.
     */
    private val postalCodeInputType = ObservableInt(InputType.TYPE_CLASS_NUMBER)

    private val countryObjects =
        ObservableField(resourceProvider.countries)

    /**
     * Starts on the site country's index in countriesAbbreviated, or 0 when the site country is
     * absent from that list. countryObjects shows countries while this position indexes
     * countriesAbbreviated, so both arrays must keep the same order.
     */
    private var countryPosition: ObservableInt = run {
        val index = resourceProvider.countriesAbbreviated.indexOf(mboConfig.getSite().getSiteSettings().getCountry())
        ObservableInt(if (index >= 0) index else 0).apply {
            // The change callback fires only on later changes, so the input type for the starting
            // country is set here explicitly.
            setPostalCodeInputTypeForCountry(get())
            addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    setPostalCodeInputTypeForCountry(get())
                    // A country change rebuilds the state list for the new code and moves the
                    // state choice to the location's default, since the old position indexes a
                    // different list. stateObjects and statePosition are declared below, but they
                    // are initialized by the time any change arrives.
                    val selectedCountryCode = resourceProvider.countriesAbbreviated[get()]
                    stateObjects.set(generateStateObjects(selectedCountryCode))
                    statePosition.set(getDefaultStatePosition(selectedCountryCode))
                }
            })
        }
    }

    private val stateErrorEnabled = ObservableBoolean()

    private val stateRequired = requiredFields.contains("State")

    /**
     * The first state list comes straight from the site's country code; later lists come from the
     * countryPosition callback.
     */
    private val stateObjects =
        ObservableField(generateStateObjects(mboConfig.getSite().getSiteSettings().getCountry()))

    private var statePosition = ObservableInt(if (stateRequired) {
        getDefaultStatePosition(resourceProvider.countriesAbbreviated[countryPosition.get()])
    } else {
        0
    })

    private val postalCodeErrorEnabled = ObservableBoolean()

    private val postalCodeRequired = requiredFields.contains("PostalCode")

    private val postalCode = ObservableField<String>()

    private val emergencyContactNameErrorEnabled = ObservableBoolean()

    private val emergencyContactRequired = requiredFields.contains("EmergContact")

    private val emergencyContactName = ObservableField<String>()

    private val emergencyContactEmailErrorEnabled = ObservableBoolean()

    private val emergencyContactEmail = ObservableField<String>()

    private val emergencyContactPhoneErrorEnabled = ObservableBoolean()

    private val emergencyContactPhone = ObservableField<String>()

    private val emergencyContactRelationErrorEnabled = ObservableBoolean()

    private val emergencyContactRelation = ObservableField<String>()

    private val referredByErrorEnabled = ObservableBoolean()

    private val referredByRequired = requiredFields.contains("ReferredBy")

    private val referredByPosition = ObservableInt(0)

    /**
     * The month is zero-based, as in Calendar. The day exists when it does not exceed the month's
     * actual length: month 1 (February) in a non-leap year has 28 days, so day 30 returns false
     * and day 28 returns true.
     */
    internal fun doesCurrentDateExist(year: Int, month: Int, day: Int): Boolean {
        return GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH) >= day
    }

    /**
     * Clears every error flag so that isValid recomputes each one from scratch.
     */
    private fun resetFieldValidation() {
        firstNameErrorEnabled.set(false)
        middleNameErrorEnabled.set(false)
        lastNameErrorEnabled.set(false)
        birthdayErrorEnabled.set(false)
        mobilePhoneErrorEnabled.set(false)
        emailErrorEnabled.set(false)
        homePhoneErrorEnabled.set(false)
        workPhoneErrorEnabled.set(false)
        addressErrorEnabled.set(false)
        cityErrorEnabled.set(false)
        stateErrorEnabled.set(false)
        postalCodeErrorEnabled.set(false)
        emergencyContactEmailErrorEnabled.set(false)
        emergencyContactPhoneErrorEnabled.set(false)
        emergencyContactNameErrorEnabled.set(false)
        emergencyContactRelationErrorEnabled.set(false)
        referredByErrorEnabled.set(false)
    }

    /**
     * Saves the client on viewModelScope without a duplicate check. The result goes to
     * addedClient, and any exception goes to addClientError through
     * ContinueAddClientExceptionHandler. validateAndAddClient calls it when no duplicates are
     * found, and the Client held in duplicateClients has the type this method takes.
     */
    fun continueAddClient(client: Client) {
        viewModelScope.launch(ContinueAddClientExceptionHandler(this)) {
            addedClient.postValue(addClient.invoke(client))
        }
    }

    /**
     * One LiveData receives failures from both the duplicate check and the save, so the view
     * cannot tell them apart by source.
     */
    fun getAddClientError(): MutableLiveData<Throwable> {
        return addClientError
    }

    fun getAddedClient(): MutableLiveData<Client?> {
        return addedClient
    }

    fun getAddress1() = address1

    fun getAddress2() = address2

    fun getAddressErrorEnabled(): ObservableBoolean {
        return addressErrorEnabled
    }

    fun getAddressRequired(): Boolean {
        return addressRequired
    }

    fun getBirthDateRequired(): Boolean {
        return birthDateRequired
    }

    fun getBirthdayErrorEnabled(): ObservableBoolean {
        return birthdayErrorEnabled
    }

    fun getCity() = city

    fun getCityErrorEnabled(): ObservableBoolean {
        return cityErrorEnabled
    }

    fun getCityRequired(): Boolean {
        return cityRequired
    }

    fun getCountryObjects() = countryObjects

    fun getCountryPosition() = countryPosition

    fun getDayObjects(): ObservableField<Array<String>> {
        return dayObjects
    }

    fun getDayPosition(): ObservableInt {
        return dayPosition
    }

    fun getDuplicateClients(): MutableLiveData<Pair<Client, List<Pair<GetDuplicateClients.MatchType, Consumer>>>> {
        return duplicateClients
    }

    fun getEmail(): ObservableField<String> {
        return email
    }

    fun getEmailErrorEnabled(): ObservableBoolean {
        return emailErrorEnabled
    }

    fun getEmailOptIn(): ObservableBoolean {
        return emailOptIn
    }

    fun getEmailRequired(): Boolean {
        return emailRequired
    }

    fun getEmergencyContactEmail(): ObservableField<String> {
        return emergencyContactEmail
    }

    fun getEmergencyContactEmailErrorEnabled(): ObservableBoolean {
        return emergencyContactEmailErrorEnabled
    }

    fun getEmergencyContactName(): ObservableField<String> {
        return emergencyContactName
    }

    fun getEmergencyContactNameErrorEnabled(): ObservableBoolean {
        return emergencyContactNameErrorEnabled
    }

    fun getEmergencyContactPhone(): ObservableField<String> {
        return emergencyContactPhone
    }

    fun getEmergencyContactPhoneErrorEnabled(): ObservableBoolean {
        return emergencyContactPhoneErrorEnabled
    }

    fun getEmergencyContactRelation(): ObservableField<String> {
        return emergencyContactRelation
    }

    fun getEmergencyContactRelationErrorEnabled(): ObservableBoolean {
        return emergencyContactRelationErrorEnabled
    }

    fun getEmergencyContactRequired(): Boolean {
        return emergencyContactRequired
    }

    fun getFirstName(): ObservableField<String> {
        return firstName
    }

    fun getFirstNameErrorEnabled(): ObservableBoolean {
        return firstNameErrorEnabled
    }

    fun getGender() = gender

    fun getGenderObjects(): ObservableField<Array<String>> {
        return genderObjects
    }

    fun getGenderPosition(): ObservableInt {
        return genderPosition
    }

    fun getGenderRequired(): Boolean {
        return genderRequired
    }

    fun getHomePhone() = homePhone

    fun getHomePhoneErrorEnabled(): ObservableBoolean {
        return homePhoneErrorEnabled
    }

    fun getHomePhoneRequired(): Boolean {
        return homePhoneRequired
    }

    fun getLastName(): ObservableField<String> {
        return lastName
    }

    fun getLastNameErrorEnabled(): ObservableBoolean {
        return lastNameErrorEnabled
    }

    fun getMiddleName(): ObservableField<String> {
        return middleName
    }

    fun getMiddleNameErrorEnabled(): ObservableBoolean {
        return middleNameErrorEnabled
    }

    fun getMiddleNameRequired(): Boolean {
        return middleNameRequired
    }

    fun getMobilePhone(): ObservableField<String> {
        return mobilePhone
    }

    fun getMobilePhoneErrorEnabled(): ObservableBoolean {
        return mobilePhoneErrorEnabled
    }

    fun getMobilePhoneRequired(): Boolean {
        return mobilePhoneRequired
    }

    fun getMonthPosition(): ObservableInt {
        return monthPosition
    }

    fun getPostalCode(): ObservableField<String> {
        return postalCode
    }

    fun getPostalCodeErrorEnabled(): ObservableBoolean {
        return postalCodeErrorEnabled
    }

    fun getPostalCodeInputType(): ObservableInt {
        return postalCodeInputType
    }

    fun getPostalCodeRequired(): Boolean {
        return postalCodeRequired
    }

    fun getPromotionOptIn(): ObservableBoolean {
        return promotionOptIn
    }

    fun getReferredByErrorEnabled(): ObservableBoolean {
        return referredByErrorEnabled
    }

    fun getReferredByPosition(): ObservableInt {
        return referredByPosition
    }

    fun getReferredByRequired(): Boolean {
        return referredByRequired
    }

    fun getStateErrorEnabled(): ObservableBoolean {
        return stateErrorEnabled
    }

    fun getStateObjects(): ObservableField<Array<String>> {
        return stateObjects
    }

    fun getStatePosition(): ObservableInt {
        return statePosition
    }

    fun getStateRequired(): Boolean {
        return stateRequired
    }

    fun getWorkExtension() = workExtension

    fun getWorkPhone(): ObservableField<String> {
        return workPhone
    }

    fun getWorkPhoneErrorEnabled(): ObservableBoolean {
        return workPhoneErrorEnabled
    }

    fun getWorkPhoneRequired(): Boolean {
        return workPhoneRequired
    }

    fun getYearObjects() = yearObjects

    fun getYearPosition() = yearPosition

    // Placeholder entry followed by the day numbers of the given month
    fun generateDayObjects(year: Int, month: Int): Array<String> {
        // getActualMaximum gives the real length for that year, so month 1 (February) yields 29
        // days in a leap year and 28 otherwise. With the placeholder added at index 0, a 29-day
        // month gives 30 entries.
        val daysInMonth =
            GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
        val daysOfMonth = Array(daysInMonth) { "" }
        for (day in 0 until daysInMonth) {
            daysOfMonth[day] = (day + 1).toString()
        }
        val dayList = daysOfMonth.toMutableList()
        dayList.add(0, resourceProvider.initialDay)
        return dayList.toTypedArray()
    }

    /**
     * Returns CountryUtil's state and province names for the country code as an array;
     * statePosition indexes this array.
     */
    fun generateStateObjects(selectedCountryCode: String): Array<String> {
        return countryUtil.getStatesAndProvincesIncludingNone(selectedCountryCode)
            .toTypedArray()
    }

    /**
     * Parses the entry at dayPosition, which equals the position itself. It falls back to today's
     * day of the month when no day is chosen or the list is unset.
     */
    fun getDay(): Int {
        val calendar = Calendar.getInstance()
        return if (dayPosition.get() > 0) {
            dayObjects.get()?.get(dayPosition.get())?.toInt() ?: calendar.get(Calendar.DAY_OF_MONTH)
        } else {
            calendar.get(Calendar.DAY_OF_MONTH)
        }
    }

    /**
     * Converts the location's state or province code into its name for the given country, then
     * returns that name's index in the same list generateStateObjects builds. It returns 0 when
     * there is no location or its code is null or empty.
     */
    fun getDefaultStatePosition(selectedCountryCode: String): Int {
        val mboLocation = mboConfig.getLocation()
        return if (mboLocation != null) {
            val stateProvCode = mboLocation.stateProvCode

            if (stateProvCode != null && stateProvCode.isNotEmpty()) {
                CountryUtil.getIndexOf(
                    countryUtil.getStateNameFromCode(stateProvCode, selectedCountryCode),
                    countryUtil.getStatesAndProvincesIncludingNone(selectedCountryCode)
                )
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Converts the spinner position to a Calendar month: position 3 gives 2, which is March.
     * Position 0 falls back to the current month.
     */
    fun getMonth(): Int {
        val calendar = Calendar.getInstance()
        return if (monthPosition.get() > 0) {
            monthPosition.get() - 1
        } else {
            calendar.get(Calendar.MONTH)
        }
    }

    /**
     * Reads the year text at yearPosition, so position 1 gives 1900. Position 0, or an unset list,
     * falls back to the current year.
     */
    fun getYear(): Int {
        val calendar = Calendar.getInstance()
        return if (yearPosition.get() > 0) {
            yearObjects.get()?.get(yearPosition.get())?.toInt() ?: calendar.get(Calendar.YEAR)
        } else {
            calendar.get(Calendar.YEAR)
        }
    }

    fun isValid(): Boolean {
        resetFieldValidation()
        firstNameErrorEnabled.set(firstName.get() == null || firstName.get()?.isEmpty() == true)
        middleNameErrorEnabled.set(
            middleNameRequired &&
                    (middleName.get() == null || middleName.get()?.isEmpty() == true)
        )
        lastNameErrorEnabled.set(lastName.get() == null || lastName.get()?.isEmpty() == true)
        birthdayErrorEnabled.set(
            birthDateRequired &&
                    (dayPosition.get() <= 0 || monthPosition.get() <= 0 || yearPosition.get() <= 0)
        )
        mobilePhoneErrorEnabled.set(
            mobilePhoneRequired &&
                    (mobilePhone.get() == null || mobilePhone.get()?.isEmpty() == true)
        )
        // The email is checked whenever it is non-empty or required. An empty optional email
        // raises no error, while a required one fails if Utilities rejects it.
        emailErrorEnabled.set(
            !Utilities.isValidEmailAddress(email.get()) &&
                    (email.get()?.isNotEmpty() == true || emailRequired)
        )
        homePhoneErrorEnabled.set(
            homePhoneRequired && (homePhone.get() == null || homePhone.get()?.isEmpty() == true)
        )
        workPhoneErrorEnabled.set(
            workPhoneRequired && (workPhone.get() == null || workPhone.get()?.isEmpty() == true)
        )
        addressErrorEnabled.set(addressRequired && (address1.get() == null || address1.get()?.isEmpty() == true))
        cityErrorEnabled.set(cityRequired && (city.get() == null || city.get()?.isEmpty() == true))
        // Spinner fields count as missing at position 0, the placeholder.
        stateErrorEnabled.set(stateRequired && statePosition.get() <= 0)
        postalCodeErrorEnabled.set(
            postalCodeRequired
                    && (
                    postalCode.get() == null
                            || postalCode.get()?.isEmpty() == true
                    )
        )
        // The emergency contact email is checked only when filled, whatever
        // emergencyContactRequired says; that flag covers only name, phone and relation.
        emergencyContactEmailErrorEnabled.set(
            emergencyContactEmail.get()?.isNotEmpty() == true &&
                    !Utilities.isValidEmailAddress(emergencyContactEmail.get())
        )
        emergencyContactPhoneErrorEnabled.set(
            emergencyContactRequired && (emergencyContactPhone.get() == null ||
                    emergencyContactPhone.get()?.isEmpty() == true)
        )
        emergencyContactNameErrorEnabled.set(
            emergencyContactRequired && (emergencyContactName.get() == null ||
                    emergencyContactName.get()?.isEmpty() == true)
        )
        emergencyContactRelationErrorEnabled.set(
            emergencyContactRequired && (emergencyContactRelation.get() == null ||
                    emergencyContactRelation.get()?.isEmpty() == true)
        )
        referredByErrorEnabled.set(referredByRequired && referredByPosition.get() <= 0)
        return !firstNameErrorEnabled.get() &&
                !middleNameErrorEnabled.get() &&
                !lastNameErrorEnabled.get() &&
                !birthdayErrorEnabled.get() &&
                !mobilePhoneErrorEnabled.get() &&
                !emailErrorEnabled.get() &&
                !homePhoneErrorEnabled.get() &&
                !workPhoneErrorEnabled.get() &&
                !addressErrorEnabled.get() &&
                !cityErrorEnabled.get() &&
                !stateErrorEnabled.get() &&
                !postalCodeErrorEnabled.get() &&
                !emergencyContactEmailErrorEnabled.get() &&
                !emergencyContactPhoneErrorEnabled.get() &&
                !emergencyContactNameErrorEnabled.get() &&
                !emergencyContactRelationErrorEnabled.get() &&
                !referredByErrorEnabled.get()
    }

    /**
     * Each setter swaps in a new ObservableInt. Callbacks attached at construction stay on the
     * replaced objects, and the new ones have none unless the caller adds them.
     */
    fun setCountryPosition(countryPosition: ObservableInt) {
        this.countryPosition = countryPosition
    }

    fun setDayPosition(dayPosition: ObservableInt) {
        this.dayPosition = dayPosition
    }

    fun setMonthPosition(monthPosition: ObservableInt) {
        this.monthPosition = monthPosition
    }

    // US postal codes are entered as numbers, all others as text
    fun setPostalCodeInputTypeForCountry(code: Int) {
        // The argument is a position in countriesAbbreviated, not a country code.
        postalCodeInputType.set(
            when (resourceProvider.countriesAbbreviated[code]) {
                Locale.US.country -> InputType.TYPE_CLASS_NUMBER
                else -> InputType.TYPE_CLASS_TEXT
            }
        )
    }

    fun setStatePosition(statePosition: ObservableInt) {
        this.statePosition = statePosition
    }

    fun setYearPosition(yearPosition: ObservableInt) {
        this.yearPosition = yearPosition
    }

    /**
     * Builds the SOAP Client from the form. Empty strings are left unset rather than sent as
     * blanks.
     */
    fun toDomain(): Client {

        // Validation runs again here, so calling this on an invalid form throws. Inside
        // validateAndAddClient, that exception reaches addClientError.
        if (!isValid()) {
            throw IllegalStateException("Client form is invalid")
        }

        val client = Client()
        client.setFirstName(firstName.get())

        middleName.get()?.let { if (it.isNotEmpty()) client.setMiddleName(it) }

        client.setLastName(lastName.get())
        client.setClientGender(genderObjects.get()?.get(genderPosition.get()))
        // A birth date is set only when all three parts are chosen, so a partly chosen date is
        // dropped when the birth date is optional.
        if (monthPosition.get() != 0 && dayPosition.get() != 0 && yearPosition.get() != 0) {
            val calendar = Calendar.getInstance()
            // Sets the year, zero-based month, day and 00:00:00, then clears the milliseconds so
            // the value holds no time of day.
            calendar[getYear(), getMonth(), getDay(), 0, 0] = 0
            calendar[Calendar.MILLISECOND] = 0
            client.setBirthDate(calendar)
        }

        email.get()?.let { if (it.isNotEmpty()) client.setEmail(it) }
        mobilePhone.get()?.let { if (it.isNotEmpty()) client.setMobilePhone(it) }
        workExtension.get()?.let { if (it.isNotEmpty()) client.setWorkExtension(it) }
        workPhone.get()?.let { if (it.isNotEmpty()) client.setWorkPhone(it) }
        homePhone.get()?.let { if (it.isNotEmpty()) client.setHomePhone(it) }
        address1.get()?.let { if (it.isNotEmpty()) client.setAddressLine1(it) }
        address2.get()?.let { if (it.isNotEmpty()) client.setAddressLine2(it) }
        city.get()?.let { if (it.isNotEmpty()) client.setCity(it) }

        // The country is always set, as the abbreviation at countryPosition.
        client.setCountry(resourceProvider.countriesAbbreviated[countryPosition.get()])

        // The state name shown at statePosition is turned back into its code for the client's
        // country.
        if (statePosition.get() != 0) {
            client.setState(countryUtil.getStateCodeFromName(stateObjects.get()?.get(statePosition.get()), client.getCountry()))
        }


        postalCode.get()?.let { if (it.isNotEmpty()) client.setPostalCode(it) }

        emergencyContactEmail.get()
            ?.let { if (it.isNotEmpty()) client.setEmergencyContactInfoEmail(it) }
        emergencyContactName.get()
            ?.let { if (it.isNotEmpty()) client.setEmergencyContactInfoName(it) }
        emergencyContactPhone.get()
            ?.let { if (it.isNotEmpty()) client.setEmergencyContactInfoPhone(it) }
        emergencyContactRelation.get()
            ?.let { if (it.isNotEmpty()) client.setEmergencyContactInfoRelationship(it) }

        // Uses the same index as the referral choice; position 0 leaves ReferredBy unset.
        if (referredByPosition.get() != 0) {
            client.setReferredBy(clientReferralTypes?.get(referredByPosition.get()))
        }

        client.setPromotionalEmailOptIn(promotionOptIn.get())
        client.setEmailOptIn(emailOptIn.get())
        return client
    }

    /**
     * Validates on the caller's thread and returns that result at once. The duplicate check and
     * the save run later in viewModelScope, so a true return means only that the form passed, not
     * that the client was added.
     */
    fun validateAndAddClient(): Boolean {
        val isValid = isValid()
        if (isValid) {
            viewModelScope.launch(ValidateAndAddClientExceptionHandler(this@AddClientViewModel)) {
                val newClient = toDomain()

                // A null result from the duplicate check ends the flow with nothing posted. A
                // non-empty list is posted with the new client for the view, and an empty one goes
                // straight to saving.
                getDuplicateClients.invoke(newClient)?.let { duplicates ->
                    when (duplicates.isNotEmpty()) {
                        true -> duplicateClients.postValue(newClient to duplicates)
                        false -> continueAddClient(newClient)
                    }
                }
            }
        }
        return isValid
    }

    /**
     * YearPositionCallback also uses this to turn a year position into a year.
     */
    companion object {
        const val INITIAL_BIRTH_YEAR = 1900
    }

    /**
     * Supplies display text. countries and countriesAbbreviated are indexed by the same
     * countryPosition, genders fills the gender choices, and initialDay and initialYear are the
     * placeholders at index 0 of the day and year lists.
     */
    interface AddClientResourceProvider {
        val countries: Array<String>
        val countriesAbbreviated: Array<String>
        val genders: Array<String>
        val initialDay: String
        val initialYear: String
    }
}
