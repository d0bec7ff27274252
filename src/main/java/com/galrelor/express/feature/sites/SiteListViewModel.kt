/*
 * Runs a site search as a coroutine in the view model's scope and publishes the outcome to
 * sitesLiveData as a loaded or error State. Each getSites call first cancels any earlier search,
 * and a cancelled search posts nothing.
 */
package com.galrelor.express.feature.sites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.mbbizsdk.repositories.SiteRepository
import com.galrelor.state.ktx.State
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SiteListViewModel(
    private val repository: SiteRepository = SiteRepository()
) : ViewModel() {
    /**
     * Handle of the search now running; each getSites call replaces it, and cancelSearch cancels
     * it.
     */
    var job: Job? = null
    private val _sitesLiveData: MutableLiveData<State<*>?> = MutableLiveData<State<*>?>()
    val sitesLiveData: LiveData<State<*>?>
        get() = _sitesLiveData

    fun cancelSearch() {
        job?.cancel(CancellationException())
    }

    fun getSites(searchText: String, page: Int = 0) {
        cancelSearch()
        job = viewModelScope.launch {
            try {
                val result = repository.requestSites(searchText, page)
                // A null result from the repository is reported as an error carrying a
                // NullPointerException, not as a loaded state.
                _sitesLiveData.value = if (result != null) {
                    State.Loaded(result)
                } else State.Error(NullPointerException(), null)

            } catch (e: CancellationException) {
                // Cancellation is ignored, there is no need to report it
            } catch (e: Exception) {
                _sitesLiveData.value = State.Error(e, null)
            }
        }
    }
}
