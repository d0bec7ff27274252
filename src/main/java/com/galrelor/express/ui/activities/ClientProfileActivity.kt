/*
 * Shows one client's profile: a collapsing header with photo, account balance and membership, and
 * a pager of up to three tabs chosen by staff permissions. onCreate reads the client keys from the
 * launching intent, asks ClientDataRepository for full details, and sets up the shared-element
 * entry transition and the tab fragments; onResume then fills the pager adapter once. Repository
 * results arrive through the @Subscribe methods, which replace mClient, rebind the header and pass
 * the client on to each fragment. Results from the edit, waiver, photo-picking, crop and retail
 * screens are routed by onActivityResult, and chosen photos are cropped, downsampled, decoded and
 * uploaded through ImageRepository.
 */
package com.galrelor.express.ui.activities

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.Transition
import android.transition.TransitionSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImage
import com.google.android.material.appbar.AppBarLayout
import com.galrelor.express.R
import com.galrelor.express.arch.events.ui.ClientProfilePhotoUpdatedEvent
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.databinding.ActivityClientProfileBinding
import com.galrelor.express.feature.clients.LiabilityWaiverActivity
import com.galrelor.express.ui.adapters.ClientProfilePagerAdapter
import com.galrelor.express.ui.controllers.UserPhotoController
import com.galrelor.express.ui.dialogs.ChoosePhotoDialog
import com.galrelor.express.ui.fragments.ClientAccountDetailsFragment
import com.galrelor.express.ui.fragments.ClientProfileFragment
import com.galrelor.express.ui.fragments.ClientVisitHistoryFragment
import com.galrelor.express.ui.graphics.MembershipIcon
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.express.ui.viewmodels.ClientVM
import com.galrelor.express.util.ImageUtils
import com.galrelor.express.util.ReviewsUtils
import com.galrelor.express.util.SharedPrefsUtils
import com.galrelor.express.util.Utilities
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.arch.events.ClientDBEvents
import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents
import com.galrelor.mbbizsdk.arch.events.ImageRepositoryEvents
import com.galrelor.mbbizsdk.arch.events.SiteDataRepositoryEvents
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.data.ClientDataRepository
import com.galrelor.mbbizsdk.data.SiteDataRepository
import com.galrelor.mbbizsdk.database.sql.dbs.ClientCache
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import com.galrelor.mbbizsdk.models.rest.NotificationPreferences
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.MobileProvider
import com.galrelor.mbbizsdk.repositories.ClientRepository
import com.galrelor.mbbizsdk.repositories.ImageRepository
import com.galrelor.mbbizsdk.util.NumberUtils
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.otto.Subscribe

import dagger.hilt.android.AndroidEntryPoint

import androidx.core.math.MathUtils

import platform.UriPermissionHelper

import com.galrelor.lumber.breadcrumb.BreadcrumbError
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.requireEventValue
import telemetry.requireRegionValue
import telemetry.requireScreenValue

import timber.log.Timber

import jp.wasabeef.glide.transformations.BlurTransformation

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigDecimal

import kotlin.math.abs

@AndroidEntryPoint
@Instrumented
class ClientProfileActivity : Hilt_ClientProfileActivity(), ClientRepository.ClientCompletionListener<Boolean>, ChoosePhotoDialog.ChoosePhotoDialogListener, ClientAccountDetailsFragment.Contract, ClientProfileFragment.Contract {
    /**
     * Drives the header animation from the app bar's scroll offset. Example with totalScrollRange
     * 400 and verticalOffset -100: progress is 0.25, the photo scale is 1 - 2 * 0.25 = 0.5, and
     * the summary alpha is 1 - 1.3 * 0.25 = 0.675. The photo reaches scale 0 at half the scroll
     * range, while the summary fades out by about 77% of it.
     */
    private inner class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
        /**
         * Once the bar is fully collapsed and the photo has reached scale 0, this turns false, so
         * further callbacks skip the view updates until the offset drops below the full range
         * again.
         */
        private var photoScaleActive = true
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val totalScrollRange = appBarLayout.totalScrollRange.toFloat()
            val absoluteOffset = abs(verticalOffset)
            val offsetProgress = MathUtils.clamp(absoluteOffset / totalScrollRange, 0f, 1f)
            if (photoScaleActive) {
                val scaleFactor = MathUtils.clamp(1f - COORDINATOR_SCALE_VELOCITY * offsetProgress, 0f, 1f)
                val alphaFactor = MathUtils.clamp(1f - COORDINATOR_ALPHA_VELOCITY * offsetProgress, 0f, 1f)
                Timber.d("scaleFactor: $scaleFactor")
                // With a 200 px photo and a 40 px waiver banner, start is 60 and end is 160. A
                // scale of 1 puts the banner at 160, a scale of 0.5 at 110, and a scale of 0 at
                // 60.
                val startPosition = binding.clientPhoto.height / 2 - binding.waiverLayout.height


                val endPosition = binding.clientPhoto.height - binding.waiverLayout.height


                // A negative top margin pulls the summary up as it fades. For an 80 px container
                // at alpha 0.675, the margin is -(80 * 0.325) = -26.
                val summaryHeight = (-binding.accountSummaryContainer.height * (1 - alphaFactor)).toInt()
                binding.waiverLayout.alpha = scaleFactor
                binding.waiverLayout.translationY = startPosition + (endPosition - startPosition) * scaleFactor
                binding.clientPhoto.scaleX = scaleFactor
                binding.clientPhoto.scaleY = scaleFactor
                // The photo becomes GONE only at exactly zero scale, so it does not take touches
                // while invisible. It returns to VISIBLE as soon as the scale rises again.
                if (scaleFactor > 0 && binding.clientPhoto.visibility != VISIBLE) {
                    binding.clientPhoto.visibility = VISIBLE
                } else if (scaleFactor == 0f && binding.clientPhoto.visibility != GONE) {
                    binding.clientPhoto.visibility = GONE
                }
                binding.accountSummaryContainer.alpha = alphaFactor
                val lp = binding.accountSummaryContainer.layoutParams as AppBarLayout.LayoutParams
                // The margin is only reassigned when it changes, so scroll frames that leave it
                // the same do not trigger a relayout.
                if (lp.topMargin != summaryHeight) {
                    lp.topMargin = summaryHeight
                    appBarLayout.requestLayout()
                }
            }
            // Below full collapse, scaling always stays active. At full collapse, it stays active
            // only while the photo still has some scale left to animate.
            photoScaleActive = if (offsetProgress < 1) true else binding.clientPhoto.scaleX > 0
        }
    }

    /**
     * Stays null; nothing in this class reads it.
     */
    private val notificationPreferences: NotificationPreferences? = null
    private val mClientDataRepository: ClientDataRepository = MBSDK.repositories.clientDataRepository
    private val mSiteDataRepository: SiteDataRepository = MBSDK.repositories.siteDataRepository
    /**
     * Set in onCreate from the launching intent. It is the key used to match repository events to
     * this client, to upload photos and to remove the cached client.
     */
    private lateinit var rssID: String
    private lateinit var id: String
    private var clientName: String? = null
    private var clientPhotoURL: String? = null
    private val imageRepo = ImageRepository.getInstance()
    private lateinit var binding: ActivityClientProfileBinding
    private val mboConfig: IMBOConfig = SDKMBOConfigProvider.getInstance()
    private var viewClientProfileFragment: ClientProfileFragment? = null
    private var accountDetailsFragment: ClientAccountDetailsFragment? = null
    private var viewScheduleFragment: ClientVisitHistoryFragment? = null
    private var imageLoaded = false
    /**
     * The setter keeps the edit menu item in step with the client: the item is shown only for an
     * active client. menuEdit is null until onCreateOptionsMenu runs, so earlier assignments only
     * store the value.
     */
    private var mClient: Client? = null
        set(value) {
            field = value
            menuEdit?.isVisible = value != null && value.isActive
        }
    /**
     * showingMembership and showingAccountBalance record whether each header value has content.
     * The two finished flags record whether each request has answered. The header visibility is
     * decided only once both requests have finished.
     */
    private var showingMembership = false
    private var showingAccountBalance = false
    private var finishedAccountBalanceSetup = false
    private var finishedMembershipSetup = false
    private var imageUri: Uri? = null
    private var menuEdit: MenuItem? = null
    private var active: Boolean = true
    private var downSampledImagePath: String? = null
    /**
     * Set once a waiver has been signed from this screen; nothing in this class reads it
     * afterwards.
     */
    private var justSignedWaiver = false
    /**
     * The tab fragments given to the pager adapter. Being empty is what tells onResume that the
     * pager still has to be built.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private val mobileProviderObserver = Observer(::mobileProvidersLoaded)

    /**
     * Rebinds the whole header from mClient. loadClientImage does nothing if an image is already
     * loaded, so only the title, balance and membership are guaranteed to refresh.
     */
    private fun updateClientName() {
        binding.mainCollapsing.title = mClient?.fullName
        clientName = mClient?.name
        loadClientImage()
        bindAccountBalance(mClient)
        bindMembership()
    }

    override fun setAccountLoading(isLoading: Boolean) {
        showAccountLoading(isLoading)
    }

    /**
     * Callback from ClientRepository. An inactive client gets the inactive-indicator title built
     * from the short name, and an active one gets just the name.
     */
    override fun onData(success: Boolean, client: Client?) {
        if (success) {
            SnackbarUtils.showSnackbar(this, resources.getString(R.string.update_successful))
            mClient = client
            binding.mainCollapsing.title = if (client != null && !client.isActive) getString(R.string.client_profile_inactive_indicator, client.name) else client?.name
        } else {
            SnackbarUtils.showSnackbar(this, resources.getString(R.string.update_failed))
        }
    }

    override fun onErrorResponse(error: VolleyError?) {
        Toast.makeText(this, getString(R.string.update_failed) + " - " + error?.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Used after an edit: the title comes from the fragment's view model, while the balance and
     * membership still come from mClient. Both header views are forced visible without waiting for
     * the finished flags.
     */
    private fun updateClientName(clientViewModel: ClientVM?) {
        binding.mainCollapsing.title = clientViewModel?.fullName
        if (mClient != null) {
            bindAccountBalance(mClient)
            bindMembership()
            binding.clientAccountTotal.visibility = VISIBLE
            binding.membershipLayout.visibility = VISIBLE
        }
    }

    private fun animateWaiverLayoutToGone() {
        if (binding.waiverLayout.visibility == VISIBLE) {
            Utilities.animateAlphaVisibility(binding.waiverLayout)
        }
    }

    /**
     * Binds only when the event's client equals mClient, so a late event for another client does
     * not overwrite the header. compareTo is used rather than equals so that a zero balance with
     * any scale, such as 0.00, counts as zero and stays hidden.
     */
    private fun bindAccountBalance(client: Client?) {
        showingAccountBalance = false
        if (client == mClient && client != null) {
            // showingAccountBalance was reset above, so a null or zero balance leaves it false.
            client.accountBalance?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.let {
                showingAccountBalance = true
                binding.clientAccountTotal.text = NumberUtils.convertValueToCurrencyFormat(it)
                NumberUtils.setCurrencyTextViewColor(binding.clientAccountTotal, it, R.color.textColorSecondary)
            }
        }
    }

    /**
     * Only the first membership is shown. This method never sets showingMembership back to false;
     * updateClientMemberships and clearTextFields do that before rebinding.
     */
    private fun bindMembership() {
        mClient?.memberships?.firstOrNull()?.let { membership ->
            showingMembership = true
            binding.clientMembershipName.text = membership.name
            // The icon is replaced only when the membership has an icon code. Otherwise the
            // previous drawable stays in place.
            membership.iconCode?.let {
                binding.clientMembershipIcon.setImageDrawable(MembershipIcon(this, membership))
            }
        }
    }

    /**
     * Hides both header values and clears their flags while fresh balance and membership requests
     * are in progress.
     */
    private fun clearTextFields() {
        binding.membershipLayout.visibility = INVISIBLE
        binding.clientAccountTotal.visibility = INVISIBLE
        showingMembership = false
        showingAccountBalance = false
    }

    /**
     * The order matters here. The photo URL is stored before loadClientImage reads it, and the
     * header is cleared before the new requests reset the finished flags. A null client is
     * ignored.
     */
    private fun clientSelected(client: Client?) {
        if (client != null) {
            mClient = client
            clientPhotoURL = client.photoURL
            loadClientImage()
            clearTextFields()
            updateClientName()
            requestClientAccountBalanceAndMembership()
        }
    }

    /**
     * Reads the whole stream into memory and decodes it. Returns null when the content can't be
     * opened, and other exceptions propagate to the caller.
     */
    private fun createImageFromStream(imageUri: Uri): Bitmap? {
        var image: Bitmap? = null
        try {
            contentResolver.openInputStream(imageUri).use { imageStream ->
                val imageBytes = Utilities.readBytesFromInputStream(imageStream)
                image = BitmapFactoryInstrumentation.decodeByteArray(imageBytes, 0, imageBytes.size)
            }
        } catch (e: FileNotFoundException) {
            Lumber.instance.log(BreadcrumbError(e, "Couldn't open image stream"))
        }
        return image
    }

    /**
     * Marks the waiver signed, fades the banner if it is showing, and tells the profile fragment
     * to update its liability status.
     */
    private fun liabilitySuccessfullySigned() {
        justSignedWaiver = true
        animateWaiverLayoutToGone()
        viewClientProfileFragment?.setLiabilityStatus(true)
    }

    /**
     * The imageLoaded flag makes this run at most once until a caller resets it, as uploadImage
     * and the end of the entry transition do. It needs a photo URL even when a bitmap is passed.
     * The bitmap, when given, is preferred over the URL for the blurred background.
     */
    private fun loadClientImage(image: Bitmap? = null, cacheOnly: Boolean = false) {
        if (clientPhotoURL != null && !imageLoaded) {
            Timber.d("Loading Image")
            imageLoaded = true
            val clientPhoto = binding.clientPhoto
            UserPhotoController.setData(clientPhoto, clientName, clientPhotoURL, image, cacheOnly)
            // The background is loaded only when UserPhotoController accepts this context. The
            // header photo above is set either way.
            if (UserPhotoController.validContext(this)) {
                Glide.with(this).load(image ?: clientPhotoURL).apply(RequestOptions.bitmapTransform(BlurTransformation(10, 6))).into(binding.backgroundPhoto)
            }
        }
    }

    /**
     * Writes the cropped image through ImageUtils.downsample into a new temp file under filesDir,
     * then uploads that file. A failed downsample or temp-file creation is logged and shown as a
     * processing error, and nothing is uploaded.
     */
    private fun processCropImageResponse(uri: Uri) {
        try {
            val downSampledImageFile = File.createTempFile("downsampled_photo", ".jpg", filesDir)
            if (ImageUtils.downsample(this, uri, downSampledImageFile, 600)) {
                uploadImage(Uri.fromFile(downSampledImageFile))
            } else {
                Lumber.instance.log(BreadcrumbLog("Downsampling failed"))
                SnackbarUtils.showSnackbar(this, getString(R.string.error_process_photo))
            }
        } catch (e: IOException) {
            Lumber.instance.log(BreadcrumbError(e, "Creating temp file failed"))
            SnackbarUtils.showSnackbar(this, getString(R.string.error_process_photo))
        }
    }

    /**
     * Does nothing until the client has loaded. The result comes back as SIGN_WAIVER_REQUEST.
     */
    override fun launchLiabilityWaiver() {
        mClient?.let {
            startActivityForResult(LiabilityWaiverActivity.newInstance(this@ClientProfileActivity, it), SIGN_WAIVER_REQUEST)
        }
    }

    /**
     * Refreshes the profile view model and header after an edit. Full details are requested under
     * the view model's rssId, or under this screen's rssID when that is empty.
     */
    private fun processEditClientResponse(data: Intent?) {
        viewClientProfileFragment?.bindViewModel()
        viewClientProfileFragment?.getViewModel()?.let {
            updateClientName(it)
            if (it.rssId?.get().isNullOrEmpty()) {
                mClientDataRepository.requestClientFullDetails(false, rssID)
            } else {
                mClientDataRepository.requestClientFullDetails(false, it.rssId?.get())
            }
        }
        // The edit screen adds and deletes formula notes too.
        mClientDataRepository.requestClientFormulaNotes(rssID)
        // The edit result can carry a downsampled photo path under "ClientPhoto". If data is
        // present without that path, an error snackbar is shown and the success snackbar is
        // skipped.
        if (data != null) {
            downSampledImagePath = data.getStringExtra("ClientPhoto")
            if (downSampledImagePath != null) {
                uploadImage(Uri.fromFile(File(downSampledImagePath!!)))
            } else {
                SnackbarUtils.showSnackbar(this, getString(R.string.error_process_photo))
                return
            }
        }
        SnackbarUtils.showSnackbar(this, getString(R.string.client_saved_successfully))
    }

    private fun processLiabilityWaverResponse() {
        Toast.makeText(this, R.string.liability_release_uploaded, Toast.LENGTH_LONG).show()
        liabilitySuccessfullySigned()
    }

    /**
     * Clears the account fragment's request state, then gives it the client again so its data
     * reloads. It needs both the fragment and a loaded client.
     */
    private fun processRetailResponse() {
        accountDetailsFragment?.let { detailsFragment ->
            mClient?.let { client ->
                detailsFragment.resetRequestValues()
                detailsFragment.setClient(client)
            }
        }
    }

    /**
     * The crop choice is saved in app preferences under "cameraFaceCrop". When the flag is true,
     * the camera image is uploaded as it is; when false, it goes through the crop activity first.
     * A missing URI only saves the preference.
     */
    private fun processTakePhotoResponse(data: Intent) {
        val cropImage = data.getBooleanExtra("cropReturnValue", true)
        val uri = data.getParcelableExtra<Uri?>("cameraReturnValue")
        SharedPrefsUtils.getAppInstance().edit().let {
            it?.putBoolean("cameraFaceCrop", cropImage)?.apply()
            if (uri != null) {
                if (cropImage) {
                    uploadImage(uri)
                } else {
                    ImageUtils.startImageCropActivity(this@ClientProfileActivity, uri)
                }
            }
        }
    }

    /**
     * Read access to the picked image is granted before the crop activity is given the URI. The
     * URI is also kept in imageUri so it survives state saving.
     */
    private fun processUploadPhotoResponse(data: Intent?) {
        imageUri = data?.data.toString().toUri().also {
            UriPermissionHelper.grant(it)
            ImageUtils.startImageCropActivity(this@ClientProfileActivity, it)
        }
    }

    /**
     * Both finished flags are reset before the requests go out, so the header waits for both
     * answers. Memberships are requested only for an active client.
     */
    private fun requestClientAccountBalanceAndMembership() {
        finishedAccountBalanceSetup = false
        finishedMembershipSetup = false
        mClientDataRepository.getClientAccountBalance(mClient)
        mClient?.takeIf { it.isActive }?.let { mClientDataRepository.getClientMemberships(it) }
    }

    /**
     * Formula notes are requested only for an active client.
     */
    private fun requestCompleteClient(id: String?, active: Boolean) {
        mClientDataRepository.requestClientFullDetails(false, id)
        if (active) {
            mClientDataRepository.requestClientFormulaNotes(id)
        }
    }

    /**
     * Runs after both requests have answered. Balance and membership both present: both are
     * visible. Only the balance: the membership row is GONE. Only the membership: the total is
     * GONE. Neither: both are INVISIBLE and still take up space.
     */
    private fun updateClientMembershipAccountBalanceHeaderViews() {
        if (finishedAccountBalanceSetup && finishedMembershipSetup) {
            binding.clientAccountTotal.visibility = if (showingAccountBalance) VISIBLE else if (showingMembership) GONE else INVISIBLE
            binding.membershipLayout.visibility = if (showingMembership) VISIBLE else if (showingAccountBalance) GONE else INVISIBLE
        }
    }

    /**
     * Clears imageLoaded so that loadClientImage can replace the current photo. A decoded bitmap
     * is shown right away and uploaded under rssID. If decoding fails, the photo is reloaded from
     * the stored URL and nothing is uploaded.
     */
    private fun uploadImage(uri: Uri) {
        imageLoaded = false
        val image = createImageFromStream(uri)
        if (image != null) {
            loadClientImage(image)
            imageRepo.uploadClientPhoto(rssID, image)
        } else {
            loadClientImage()
        }
    }

    @Subscribe
    fun clientDetailsNetworkError(error: ClientDataRepositoryEvents.LargeClientRequestVolleyErrorEvent) {
        // Only this exact error message opens the dialog. It can't be cancelled, so the cached
        // client is removed and the screen closes only when OK is pressed.
        if (error.error?.message == "invalid client returned") {
            AlertDialog.Builder(this)
                    .setMessage(R.string.client_not_found)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok_button_label) { _, _ ->
                        mClientDataRepository.removeCachedClient(rssID)
                        finish()
                    }
                    .show()
        }
    }

    @Subscribe
    fun clientFailedToLoadFromDB(client: ClientDBEvents.ClientsFailedEvent) {
        val rss_id = client.clientIDs[0]
        if (rss_id == rssID) {}
    }

    /**
     * Only the first client in the event is used, and only when its rssid matches this screen's.
     * clientSelected then rebinds the header before each fragment gets the client.
     */
    @Subscribe
    fun clientLoadedFromTheDB(event: ClientDBEvents.ClientsLoadedEvent) {
        event.clients?.firstOrNull()?.let { client ->
            if (client.rssid == rssID) {
                clientName = client.name
                clientPhotoURL = client.photoURL
                loadClientImage()
                clientSelected(client)
                viewClientProfileFragment?.setClient(client)
                accountDetailsFragment?.setClient(client)
                viewScheduleFragment?.setClient(client)
            }
        }
    }

    @Subscribe
    fun formulaNotesReady(event: ClientDataRepositoryEvents.ClientFormulaNotesReceivedEvent) {
        viewClientProfileFragment?.updateClientFormulaNotes(event.response)
    }

    @Subscribe
    fun imageUploadFailed(imageUploadFailedEvent: ImageRepositoryEvents.ClientImageUploadFailedEvent) {
        // Posts a photo-updated event for this client's id, and the network error is shown in a
        // snackbar.
        BusProvider.getInstance().post(ClientProfilePhotoUpdatedEvent(mClient?.id))
        SnackbarUtils.showSnackbar(this, getString(R.string.error_with_network))
        Timber.d("Client photo upload failed: %s", imageUploadFailedEvent)
    }

    @Subscribe
    fun imageUploadSucceeded(imageUploadedEvent: ImageRepositoryEvents.ClientImageUploadedEvent) {
        // The snackbar is shown only when the uploaded client's rssid differs from mClient's.
        if (imageUploadedEvent.clientRSSID != mClient?.rssid) {
            SnackbarUtils.showSnackbar(this, getString(R.string.error_with_network))
        }
    }

    @Subscribe
    fun mobileProviderNetworkErrorEvent(event: SiteDataRepositoryEvents.MobileProvidersErrorEvent) {
        SnackbarUtils.showSnackbar(this, event.message)
    }

    /**
     * Observer for the site's mobile-provider LiveData. It is registered in updateClientDetails
     * and forwards the list to the profile fragment.
     */
    fun mobileProvidersLoaded(mobileProviders: List<MobileProvider>) {
        viewClientProfileFragment?.mobileProvidersReceived(mobileProviders)
    }

    /**
     * Cancelled results are ignored. A crop error is checked before the request code, so it is
     * handled the same way whatever screen returned it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_CANCELED) {
            if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Lumber.instance.log(BreadcrumbLog(String.format("Crop image had error: %s", ImageUtils.getActivityResult(data)?.error?.localizedMessage)))
                SnackbarUtils.showSnackbar(this, getString(R.string.error_process_photo))
                return
            }
            when (requestCode) {
                // RESULT_OK is set so the screen that opened this profile learns that the client
                // was edited.
                EDIT_CLIENT_REQUEST -> {
                    setResult(RESULT_OK)
                    processEditClientResponse(data)
                    ReviewsUtils.askForReview(this)
                }
                SIGN_WAIVER_REQUEST -> processLiabilityWaverResponse()
                // picked from the gallery
                ChoosePhotoDialog.UPLOAD_PHOTO_REQUEST -> processUploadPhotoResponse(data)
                // taken with the camera
                ChoosePhotoDialog.TAKE_PHOTO_REQUEST -> data?.let { processTakePhotoResponse(it) }
                // Only a crop result with a content URI moves on to downsampling and upload.
                ImageUtils.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val result = ImageUtils.getActivityResult(data)
                    if (result != null) {
                        result.uriContent?.let { processCropImageResponse(it) }
                    }
                }
                // returned from retail
                200 -> processRetailResponse()
            }
        }
    }

    /**
     * If the waiver banner is visible, it fades out first, and the shared-element exit runs when
     * that animation ends. Otherwise the exit runs immediately.
     */
    override fun onBackPressed() {
        binding.waiverLayout.takeIf { it.visibility == VISIBLE && it.alpha > 0 }?.let {
            Utilities.animateAlphaVisibility(binding.waiverLayout, object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.waiverLayout.visibility = INVISIBLE
                    supportFinishAfterTransition()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        } ?: supportFinishAfterTransition()
    }

    /**
     * The binding check stops this from throwing if the content changes before onCreate has
     * assigned the binding.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        if (::binding.isInitialized) {
            ViewCompat.setElevation(binding.appToolbar, 0f)
        }
    }

    /**
     * Both client keys are required: each missing extra calls finish(). The active flag defaults
     * to true, and the photo URL and name let the header show before the full details arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClientProfileBinding.inflate(LayoutInflater.from(this), container, false)
        setContentView(binding.root)
        intent.getStringExtra(INTENT_EXTRA_CLIENT_RSSID)?.let {
            rssID = it

            Lumber.instance.log(BreadcrumbLog("Loaded rssID:[${rssID}]"))
        } ?: finish()
        intent.getStringExtra(INTENT_EXTRA_CLIENT_ID)?.let { id = it } ?: finish()
        active = intent.getBooleanExtra(INTENT_EXTRA_CLIENT_ACTIVE, true)
        clientPhotoURL = intent.getStringExtra(INTENT_EXTRA_CLIENT_IMAGE)
        clientName = intent.getStringExtra(INTENT_EXTRA_CLIENT_NAME)
        requestCompleteClient(rssID, active)
        binding.mainCollapsing.title = ""
        binding.mainAppbar.addOnOffsetChangedListener(AppBarOffsetListener())
        // The entry transition waits until the photo's first pre-draw. The listener removes
        // itself, so the transition is started only once.
        supportPostponeEnterTransition()
        binding.clientPhoto.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.clientPhoto.viewTreeObserver.removeOnPreDrawListener(this)
                supportStartPostponedEnterTransition()
                return true
            }
        })
        // A cache-only load fills the photo for the shared-element transition without waiting on
        // the network.
        loadClientImage(cacheOnly = true)
        // The waiver banner is hidden while the photo moves in. At the end of the transition,
        // imageLoaded is cleared so the full image loads, the banner fades in if the client needs
        // it, and the listener removes itself.
        window.setSharedElementEnterTransition(TransitionSet().addTransition(ChangeImageTransform()).addTransition(ChangeBounds()).addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                if (binding.waiverLayout.visibility == VISIBLE) {
                    binding.waiverLayout.visibility = INVISIBLE
                }
            }

            @TargetApi(21)
            override fun onTransitionEnd(transition: Transition) {
                imageLoaded = false
                loadClientImage()
                mClient?.takeIf { it.shouldShowWaiverBanner() }?.let {
                    Utilities.animateAlphaVisibility(binding.waiverLayout)
                }
                window.sharedElementEnterTransition.removeListener(this)
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        }))
        // After recreation, the fragment manager already holds the tab fragments, so they are
        // reused. Otherwise each is created only if its staff permission allows it, and missing
        // permissions create none.
        val fragments = supportFragmentManager.fragments.filter { it is ClientProfileFragment || it is ClientAccountDetailsFragment || it is ClientVisitHistoryFragment }
        if (fragments.isEmpty()) {
            mboConfig.staffPermissions?.let {
                if (it.allowedToViewClientProfile) {
                    viewClientProfileFragment = ClientProfileFragment.newInstance(id, rssID, active)
                }
                if (it.allowedToViewClientAccountPurchaseHistory) {
                    accountDetailsFragment = ClientAccountDetailsFragment()
                }
                if (it.allowedToViewClientVisitHistory || it.allowedToViewClientSchedule) {
                    viewScheduleFragment = ClientVisitHistoryFragment()
                }
            }
        } else {
            this@ClientProfileActivity.supportFragmentManager.fragments.forEach {
                when (it) {
                    is ClientProfileFragment -> viewClientProfileFragment = it
                    is ClientAccountDetailsFragment -> accountDetailsFragment = it
                    is ClientVisitHistoryFragment -> viewScheduleFragment = it
                }
            }
        }
        // A limit of 3 keeps all three tabs alive while the others are showing.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Only an active client opens the photo dialog. The flag passed requires both the waiver
        // banner condition and edit permission.
        binding.clientPhoto.setOnClickListener {
            mClient.takeIf { it?.isActive == true }?.let {
                ChoosePhotoDialog.newInstance(it.shouldShowWaiverBanner() && SDKMBOConfigProvider.getInstance().staffPermissions.allowedToEditClientProfile).show(supportFragmentManager, "PhotoDialog")
            }
        }
        Lumber.instance.log(BreadcrumbFactory.create(requireEventValue("Client Profile"),
                BreadcrumbType.SCREEN_VIEW,
                requireScreenValue("client-profile-view"),
                requireRegionValue(intent.getStringExtra(INTENT_EXTRA_SOURCE) ?: "Client Profile")
        ))
        ReviewsUtils.initReviews(baseContext)
    }

    /**
     * The menu is inflated only for staff allowed to edit. If the client has not loaded yet, the
     * edit item keeps its default visibility until the mClient setter updates it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mboConfig.staffPermissions?.let { staffPermissions ->
            if (staffPermissions.allowedToEditClientProfile) {
                menuInflater.inflate(R.menu.client_profile_activity_action_bar, menu).let {
                    val menuEditItem: MenuItem = menu.findItem(R.id.menu_client_edit).also { item ->
                        mClient?.let { client -> item.isVisible = client.isActive }
                    }
                    menuEdit = menuEditItem
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Back moves the pager one page left, for example from page 2 to page 1, before the normal
     * back handling. On the first page, it falls through to onBackPressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentPage = binding.viewPager.currentItem
            if (currentPage > 0) {
                binding.viewPager.currentItem = currentPage - 1
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Always returns true, whatever the item. Without edit permission, selecting edit shows a
     * snackbar instead.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        super.onOptionsItemSelected(menuItem)
        when (menuItem.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_client_edit -> {
                mboConfig.staffPermissions?.takeIf { it.allowedToEditClientProfile }?.also {
                    val toEdit = Intent(baseContext, EditClientActivity::class.java)
                    toEdit.putExtra(INTENT_EXTRA_CLIENT_RSSID, mClient?.rssid)
                    toEdit.putExtra(INTENT_EXTRA_CLIENT_ID, mClient?.id)
                    startActivityForResult(toEdit, EDIT_CLIENT_REQUEST)
                } ?: SnackbarUtils.showSnackbar(this@ClientProfileActivity, resources.getString(R.string.not_allowed_to_edit_clients))
            }
        }
        return true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        binding.clientTabPageIndicator.setTabTextColors(ContextCompat.getColor(this, R.color.textColorSecondary), ContextCompat.getColor(this, R.color.colorAccent))
        binding.clientTabPageIndicator.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorAccent))
    }

    /**
     * Restores the values written in onSaveInstanceState under the same keys.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString(KEY_IMAGE_URI)?.let { imageUri = it.toUri() }
        savedInstanceState.getString(KEY_DOWN_SAMPLED_IMAGE_PATH)?.let { downSampledImagePath = it }
    }

    override fun onResume() {
        super.onResume()
        setIndeterminateProgressBarVisibility(false)
        Timber.d("ClientProfile OnResume Started")
        // The pager is built only on the first resume. Titles are numbered by position among the
        // fragments that exist, so without the account tab, Profile is 0 and Schedule is 1.
        if (fragments.isEmpty()) {
            val adapter = ClientProfilePagerAdapter(supportFragmentManager, fragments)
            binding.viewPager.adapter = adapter
            val fragmentsAndTitles = listOfNotNull(
              viewClientProfileFragment?.let { it to R.string.profile },
              accountDetailsFragment?.let { it to R.string.account },
              viewScheduleFragment?.let { it to R.string.schedule })
            fragmentsAndTitles
                    .forEachIndexed { index, (fragment, titleResourceId) ->
                        adapter.addTitle(index, resources.getString(titleResourceId))
                        fragments.add(fragment)
                    }
            adapter.notifyDataSetChanged()
            binding.clientTabPageIndicator.setupWithViewPager(binding.viewPager)
        }
        Timber.d("ClientProfile OnResume Finished")
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString(KEY_IMAGE_URI, imageUri?.path)
        savedInstanceState.putString(KEY_DOWN_SAMPLED_IMAGE_PATH, downSampledImagePath)
    }

    // The profile fragment asks for the edit through its Contract under this name.
    override fun startFocusEdit(label: String?) = startFocusedEdit(label)

    /**
     * Uses the intent's rssID and id rather than mClient's, so it works before the details have
     * loaded. The label tells the edit screen which field to focus.
     */
    fun startFocusedEdit(label: String?) {
        val toEdit = Intent(this, EditClientActivity::class.java)
        toEdit.putExtra(INTENT_EXTRA_FOCUS_REQUEST, label)
        toEdit.putExtra(INTENT_EXTRA_CLIENT_RSSID, rssID)
        toEdit.putExtra(INTENT_EXTRA_CLIENT_ID, id)
        startActivityForResult(toEdit, EDIT_CLIENT_REQUEST)
    }

    /**
     * Caches the new balance, binds it, and marks the balance request finished before the header
     * visibility is decided.
     */
    @Subscribe
    fun updateClientAccountBalance(event: ClientDataRepositoryEvents.ClientAccountBalanceReceivedEvent) {
        ClientCache.updateClientAccountBalance(event.client)
        bindAccountBalance(event.client)
        finishedAccountBalanceSetup = true
        updateClientMembershipAccountBalanceHeaderViews()
    }

    /**
     * Replaces mClient with the full details and passes them to every tab. Mobile providers are
     * observed only when the site's SMS package is off and the client has a mobile provider.
     */
    @Subscribe
    fun updateClientDetails(event: ClientDataRepositoryEvents.ClientDetailsUpdatedEvent) {
        Timber.d("updateClientDetails()")
        event.client?.let {
            mClient = it
            updateClientName()
            bindAccountBalance(it)
            viewClientProfileFragment?.setClient(it)
            accountDetailsFragment?.setClient(it)
            viewScheduleFragment?.setClient(it)
            mboConfig.site?.let { site ->
                if (!site.smsPackageEnabled && it.hasMobileProvider()) {
                    mSiteDataRepository.mobileProviders.observe(this, mobileProviderObserver)
                }
            }
        }
    }

    /**
     * showingMembership is reset first, so a mismatched client or a null list leaves the
     * membership hidden. The request is marked finished in every case, so the header can settle.
     */
    @Subscribe
    fun updateClientMemberships(event: ClientDataRepositoryEvents.ClientActiveMembershipsUpdatedEvent) {
        showingMembership = false
        if (mClient?.rssid == event.clientId && event.membershipList != null) {
            mClient?.memberships = event.membershipList
            ClientCache.updateClientMembership(mClient)
            bindMembership()
        }
        finishedMembershipSetup = true
        updateClientMembershipAccountBalanceHeaderViews()
    }

    @Subscribe
    fun updateClientPhoto(updatedPhotoEvent: ClientProfilePhotoUpdatedEvent) {
        if (mClient != null) {
            loadClientImage(updatedPhotoEvent.image)
        }
    }

    fun showAccountLoading(isLoading: Boolean) {
        setIndeterminateProgressBarVisibility(isLoading)
    }

    /**
     * The extra keys must match between newIntent, startFocusedEdit, onCreate and the edit screen.
     * The two velocities set how fast the header photo shrinks and the summary fades.
     */
    companion object {
        const val INTENT_EXTRA_CLIENT_RSSID = "client_rssId"
        const val INTENT_EXTRA_CLIENT_ID = "client_id"
        const val INTENT_EXTRA_CLIENT_IMAGE = "client_image_url"
        const val INTENT_EXTRA_CLIENT_NAME = "client_image_name"
        const val INTENT_EXTRA_CLIENT_ACTIVE = "client_active"
        const val INTENT_EXTRA_FOCUS_REQUEST = "client-focus"
        const val INTENT_EXTRA_SOURCE = "Source"
        const val REGION_TAG = "client-profile"
        const val EDIT_CLIENT_REQUEST = 1
        const val SIGN_WAIVER_REQUEST = 2
        const val COORDINATOR_SCALE_VELOCITY = 2
        const val COORDINATOR_ALPHA_VELOCITY = 1.3f
        private const val KEY_IMAGE_URI = "PHOTO_FILE"
        private const val KEY_DOWN_SAMPLED_IMAGE_PATH = "DOWNSAMPLED_PHOTO_FILE"

        @JvmStatic
        fun newIntent(context: Context, client: Client, source: String): Intent {
            val intent = Intent(context, ClientProfileActivity::class.java)
            intent.putExtra(INTENT_EXTRA_CLIENT_ID, client.id)
            intent.putExtra(INTENT_EXTRA_CLIENT_RSSID, client.rssid)
            intent.putExtra(INTENT_EXTRA_CLIENT_IMAGE, client.photoURL)
            intent.putExtra(INTENT_EXTRA_CLIENT_NAME, client.name)
            intent.putExtra(INTENT_EXTRA_CLIENT_ACTIVE, client.isActive)
            intent.putExtra(INTENT_EXTRA_SOURCE, source)
            return intent
        }
    }
}
