/*
 * Shows a dialog with up to three choices: take a photo through ImageUtils' crop activity, pick an
 * image from the device, or open the host's liability waiver through the contract. On Android 13
 * and later, the upload button opens the system photo picker, and the chosen image goes to the
 * crop activity. On earlier versions, it requests READ_EXTERNAL_STORAGE through
 * AndroidPermissionsEngine, and the answer arrives on the Otto bus. The dialog listens to the bus
 * only between onResume and onPause.
 */
package com.galrelor.express.ui.dialogs

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.galrelor.express.R
import com.galrelor.express.arch.engines.android.AndroidPermissionsEngine
import com.galrelor.express.arch.events.ui.PermissionEvents
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.ui.fragments.ContractDialogFragment
import com.galrelor.express.util.ImageUtils
import com.galrelor.express.util.Utilities
import com.squareup.otto.Subscribe

class ChoosePhotoDialog : ContractDialogFragment() {
    private var mRootView: View? = null
    private var mTakePhotoButton: Button? = null
    private var mSignLiabilityButton: Button? = null
    private var mUploadPhotoButton: Button? = null
    /**
     * Registered as a field initializer, because activity-result launchers must be registered
     * before the fragment is created. A null uri means the user left the picker without choosing,
     * so the dialog only dismisses.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        dismiss()
        if (uri != null) {
            // Persists read access to the chosen uri across restarts before passing it to the
            // cropper.
            context?.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            ImageUtils.startImageCropActivity(activity, uri)
        }
    }

    interface ChoosePhotoDialogListener {
        fun launchLiabilityWaiver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When no arguments are set, the waiver button defaults to hidden.
        val showWaiverButton = arguments?.getBoolean(SHOW_WAIVER_BUTTON, false) ?: false

        dialog?.setTitle(R.string.choose_photo)

        mRootView = inflater.inflate(R.layout.dialog_choose_photo, container, false)

        mTakePhotoButton = mRootView?.findViewById(R.id.takePhotoButton)

        mUploadPhotoButton = mRootView?.findViewById(R.id.uploadPhotoButton)
        mSignLiabilityButton = mRootView?.findViewById(R.id.dialog_choose_photo_liability_waiver)

        // Devices without camera capability never see the take-photo option.
        if (!Utilities.hasCameraCapabilities(context)) {
            mTakePhotoButton?.visibility = View.GONE
        }

        mTakePhotoButton?.setOnClickListener {
            // Starts the crop flow with a null uri, whereas the picker path passes the chosen
            // image.
            ImageUtils.startImageCropActivity(activity, null)
            dismiss()
        }

        // The photo picker needs no storage permission; older versions ask for it first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mUploadPhotoButton?.setOnClickListener {
                pickMedia.launch(PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
            }
        } else {
            mUploadPhotoButton?.setOnClickListener {
                // The outcome arrives later as a PermissionEvents event, which the subscribers
                // below handle.
                AndroidPermissionsEngine.getInstance().requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale_upload_photo))
            }
        }

        // The cast throws if a non-null contract does not implement ChoosePhotoDialogListener. A
        // null contract skips the call, and the dialog still dismisses.
        mSignLiabilityButton?.setOnClickListener {
            (contract as ChoosePhotoDialogListener?)?.launchLiabilityWaiver()
            dismiss()
        }

        if (!showWaiverButton) {
            mSignLiabilityButton?.visibility = View.GONE
        }

        return mRootView
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the register call in onResume, so events posted while the dialog is paused
        // are not delivered here.
        BusProvider.getInstance().unregister(this)
    }

    @Subscribe
    fun onPermissionFailure(event: PermissionEvents.NoPermissionEvent) {
        // Reacts only to the storage request; other permission events on the bus are ignored.
        if (event.permissionRequested == Manifest.permission.READ_EXTERNAL_STORAGE) {
            context?.let {
                AlertDialog.Builder(it)
                        .setTitle("Express Storage")
                        .setMessage(R.string.no_read_storage_permission)
                        .setPositiveButton(R.string.ok_button_label, null)
                        .show()
            }
        }
    }

    @Subscribe
    fun onPermissionSuccess(event: PermissionEvents.AllowedPermissionEvent) {
        if (event.permissionRequested == Manifest.permission.READ_EXTERNAL_STORAGE) {
            uploadPhoto()
        }
    }

    override fun onResume() {
        super.onResume()
        BusProvider.getInstance().register(this)
    }

    /**
     * Starts the chooser from the activity, not this fragment, so the result arrives in the
     * activity under UPLOAD_PHOTO_REQUEST. The dialog dismisses right after launching.
     */
    private fun uploadPhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }

        val chooser = Intent.createChooser(intent, "")
        activity?.startActivityForResult(chooser, UPLOAD_PHOTO_REQUEST)
        dismiss()
    }

    companion object {

        const val UPLOAD_PHOTO_REQUEST = 4173
        const val TAKE_PHOTO_REQUEST = 4070

        private const val SHOW_WAIVER_BUTTON = "SHOW_WAIVER_BUTTON"

        @JvmStatic
        fun newInstance(showWaiverButton: Boolean): ChoosePhotoDialog {
            val dialog = ChoosePhotoDialog()
            val bundle = Bundle().apply {
                putBoolean(SHOW_WAIVER_BUTTON, showWaiverButton)
            }

            dialog.arguments = bundle

            return dialog
        }
    }
}
