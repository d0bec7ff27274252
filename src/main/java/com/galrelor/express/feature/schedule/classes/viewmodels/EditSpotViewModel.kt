/*
 * Reads an EditSpotUiModel from the saved navigation state, then reserves a client's spot in a
 * class, or moves it, through the ReserveOrUpdateAndConfirmSpot use case. Progress is published as
 * a nullable State flow. assignSpot runs the call on the IO dispatcher, emits Loading and then
 * Loaded or Error, and logs the outcome. clearViewState puts the flow back to null, which is also
 * its starting value. isSpotModified tells the caller whether a chosen spot differs from the
 * current one.
 */
package com.galrelor.express.feature.schedule.classes.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassSiteId
import com.galrelor.pickaspot.domain.ClassLocationId
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.ReservationId
import com.galrelor.pickaspot.domain.VisitId
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.express.feature.schedule.classes.EditSpotUiModel
import com.galrelor.express.feature.schedule.classes.logger.PickASpotLogger
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.pickaspot.api.createRepository
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.usecase.ReserveOrUpdateAndConfirmSpot
import com.galrelor.state.ktx.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EditSpotViewModel @JvmOverloads constructor(
    val reserveOrUpdateAndConfirmSpot: ReserveOrUpdateAndConfirmSpot = ReserveOrUpdateAndConfirmSpot(
        createRepository(OkHttpClientProvider.tokenizedOkHttpClient)
    ),
    savedStateHandle: SavedStateHandle
) : ViewModel() {
        /**
         * This is resolved once, during construction, so creating the ViewModel throws if the
         * argument is absent.
         */
        private val editSpotUiModel: EditSpotUiModel = extractSpotUiModel(
            savedStateHandle
        )

        /**
         * A null value means there is no result to show.
         */
        private val _editSpotViewState = MutableStateFlow<State<Unit>?>(null)
        val editSpotViewState: StateFlow<State<Unit>?> = _editSpotViewState

        /**
         * A null spotId skips the network call and reports Loaded straight away, just like a
         * successful assignment.
         */
        fun assignSpot(spotId: String?) {
            if (spotId != null) {
                viewModelScope.launch(Dispatchers.IO) {
                    // This is computed before the call so that the success log and the error log
                    // both record whether an existing spot was being changed.
                    val isSpotChange = editSpotUiModel.currentSpot != null
                    try {
                        _editSpotViewState.value = State.Loading()
                        // The existing reservation id is passed only when a current spot is set;
                        // for a first reservation it is null.
                        reserveOrUpdateAndConfirmSpot.reserveOrUpdateAndConfirm(
                            ClassInstanceId(editSpotUiModel.classId),
                            getClassLocation(),
                            ClientId(editSpotUiModel.clientId),
                            SpotId(spotId),
                            VisitId(editSpotUiModel.visitId),
                            editSpotUiModel.currentSpot?.reservationId?.let {
                                ReservationId(
                                    it
                                )
                            },
                            editSpotUiModel.reservationType
                        )
                        _editSpotViewState.value = State.Loaded(Unit)
                        PickASpotLogger.logChangeReserveSpotCompleted(isSpotChange)
                    } catch (ex: Exception) {
                        // Any exception raised inside the try block ends here, including one from
                        // getClassLocation.
                        _editSpotViewState.value = State.Error(ex, null)
                        PickASpotLogger.logError(isSpotChange, ex.message.toString())
                    }
                }
            } else {
                _editSpotViewState.value = State.Loaded(Unit)
            }
        }

        fun clearViewState() {
            _editSpotViewState.value = null
        }

        /**
         * The location and site ids come from the SDK config singleton at call time, not from the
         * saved UI model.
         */
        private fun getClassLocation() = ClassLocation(
            ClassLocationId(
                SDKMBOConfigProvider.getInstance().location.id
            ),
            ClassSiteId(
                SDKMBOConfigProvider.getInstance().site.id
            )
        )

        /**
         * Current "A4" with spotId "A4" gives false. No current spot with "A4" gives true. A null
         * spotId always gives false.
         */
        fun isSpotModified(spotId: String?): Boolean {
            return spotId != null && spotId != editSpotUiModel.currentSpot?.spotId
        }

        companion object {
            /**
             * Looks the model up under the key "edit_spot_ui_model".
             */
            private fun extractSpotUiModel(savedStateHandle: SavedStateHandle): EditSpotUiModel {
                return savedStateHandle.get<EditSpotUiModel>("edit_spot_ui_model")
                    ?: throw IllegalStateException("Missing argument: edit_spot_ui_model")
            }
        }
    }
