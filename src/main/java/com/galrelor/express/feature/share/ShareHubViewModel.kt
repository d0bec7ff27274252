/*
 * Holds the sharing hub's state. This covers two share deep links generated asynchronously from
 * MBOConfig's current site and location, a loading flag, and whether the first-time-use banner
 * shows. Each generate call sets loading; its callback posts the link to LiveData and clears
 * loading. removeFtu hides the banner both locally and in NewFeatureEngine.
 */
package com.galrelor.express.feature.share

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galrelor.android.util.TaskCallback
import com.galrelor.express.arch.engines.bll.NewFeatureEngine
import com.galrelor.express.util.DeepLinkUtils
import com.galrelor.mbbizsdk.models.MBOConfig

class ShareHubViewModel : ViewModel() {

    /**
     * Neither consumed flag is read or set by this class's own methods.
     */
    var consumedBusinessDeeplink = false
    var consumedScheduleDeeplink = false

    /**
     * Read once at construction, so an instance keeps the value it started with unless removeFtu
     * changes it.
     */
    var showFtuHeader = NewFeatureEngine.getInstance().shouldShow(SOCIAL_SHARE_FTU_BANNER_TAG, true)
        private set
    val loading = ObservableBoolean(false)
    /**
     * Exposed as read-only LiveData; the methods below cast back to MutableLiveData to publish.
     */
    val scheduleDeepLink: LiveData<String> = MutableLiveData<String>()
    val businessDeepLink: LiveData<String> = MutableLiveData<String>()

    fun generateBusinessDeepLink() {
        loading.set(true)
        val (location, site) = MBOConfig.getInstance().run { location to site }
        DeepLinkUtils.getLocationShareLink(
                site.id,
                location.masterLocationId!!,
                site.name,
                site.description,
                object : TaskCallback<String> {
                    override fun onTaskComplete(data: String?) {
                        if (data != null) {
                            (businessDeepLink as MutableLiveData<String>).postValue(data)

                            loading.set(false)
                        }
                    }
                }
        )
    }

    fun generateScheduleDeepLink() {
        loading.set(true)
        val (location, site) = MBOConfig.getInstance().run { location to site }
        DeepLinkUtils.getScheduleShareLink(
                site.id,
                location.masterLocationId!!,
                site.name,
                site.description, site.siteSettings.doesBusinessDoClasses,
                object : TaskCallback<String> {
                    override fun onTaskComplete(data: String?) {
                        if (data != null) {
                            (scheduleDeepLink as MutableLiveData<String>).postValue(data)
                            loading.set(false)
                        }
                    }
                }
        )
    }

    fun removeFtu() {
        showFtuHeader = false
        // Persisting the flag means view models created later start with the banner hidden.
        NewFeatureEngine.getInstance().setShow(SOCIAL_SHARE_FTU_BANNER_TAG, false)
    }

    companion object {
        private const val SOCIAL_SHARE_FTU_BANNER_TAG = "social_share_ftu_banner"
    }

}
