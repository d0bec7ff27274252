/*
 * Runs the back-camera barcode scanner and hands each barcode on to a watcher through the shared
 * event bus. newInstance stores the watcher in the fragment's arguments, and onCreate reads it
 * back. onResume gives the watcher the activity, registers it and this fragment on the bus, then
 * starts the camera or asks for the camera permission. startCamera builds the detector and camera
 * source on first use and starts the preview. The trackers post BarcodeShutterEvent, which
 * onBarcodeShutter reposts as BarcodeScannedEvent for the watcher. onPause unregisters both and
 * stops the preview, and onDestroy releases the camera source.
 */
package com.galrelor.express.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.galrelor.express.arch.events.ui.CameraEvents;
import com.galrelor.express.arch.interfaces.IWatcherService;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.FragmentMobileVisionBinding;
import com.galrelor.express.ui.trackers.GraphicBarcodeTrackerFactory;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbError;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.io.Serializable;

/**
 * The barcode scanner: the back camera's preview with the detected barcodes drawn over it. Each
 * barcode first seen is posted as a BarcodeScannedEvent, which the watcher given to newInstance
 * (e.g. BarcodeLookupService) hears while this fragment is resumed.
 */
public class MobileVisionFragment extends Fragment {

    /**
     * Key of the watcher in the arguments bundle.
     */
    private static final String ARG_WATCHER = "arg_watcher";
    /**
     * Matched in onRequestPermissionsResult to pick out the camera request.
     */
    private static final int REQUEST_CODE_CAMERA = 20;

    /**
     * Both views are set from the binding in onCreateView and left package-private.
     */
    View mRootView;
    FrameLayout mShutterOverlay;

    private FragmentMobileVisionBinding binding;
    /**
     * Null until startCamera first runs, then reused by every later resume until onDestroy
     * releases it.
     */
    @Nullable
    private CameraSource cameraSource;
    /**
     * Registered on the bus only between onResume and onPause.
     */
    private IWatcherService watcher;

    public static MobileVisionFragment newInstance(IWatcherService watcher) {
        Bundle args = new Bundle();
        // The watcher must also implement Serializable, or this cast throws ClassCastException.
        args.putSerializable(ARG_WATCHER, (Serializable) watcher);
        MobileVisionFragment fragment = new MobileVisionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was not created through newInstance.
        watcher = (IWatcherService) requireArguments().getSerializable(ARG_WATCHER);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMobileVisionBinding.inflate(inflater, container, false);
        mRootView = binding.getRoot();
        mShutterOverlay = binding.shutterOverlay;
        // The listener holds this fragment and runs after each global layout pass.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ShutterSizeListener(this));
        // Barcodes only: no picture taking, face mode or flash here.
        binding.captureButton.setVisibility(View.GONE);
        binding.faceButton.setVisibility(View.GONE);
        binding.flashButton.setVisibility(View.GONE);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is set before the watcher is registered, so any event it hears arrives
        // after it has its activity.
        watcher.setActivity((AppCompatActivity) requireActivity());
        BusProvider.getInstance().register(watcher);
        // Registering this fragment lets onBarcodeShutter receive the trackers' events.
        BusProvider.getInstance().register(this);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            // Without the permission the camera waits for onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering both stops events while paused. Only the preview stops; the camera source
        // is kept for the next onResume.
        BusProvider.getInstance().unregister(this);
        BusProvider.getInstance().unregister(watcher);
        binding.cameraPreview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            // The field is not cleared, so the released source is never started again.
            cameraSource.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was cancelled. If the fragment paused before the
        // answer came, the next onResume starts the camera instead.
        if (requestCode == REQUEST_CODE_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && isResumed()) {
            startCamera();
        }
    }

    private void startCamera() {
        // Built once per fragment instance; later calls only restart the preview.
        if (cameraSource == null) {
            BarcodeDetector detector = new BarcodeDetector.Builder(requireContext()).build();
            // MultiProcessor asks the factory for one tracker for each barcode detected, drawing
            // on graphicOverlay.
            detector.setProcessor(new MultiProcessor.Builder<>(
                    new GraphicBarcodeTrackerFactory(requireContext(), binding.graphicOverlay)).build());
            cameraSource = new CameraSource.Builder(requireContext(), detector)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setAutoFocusEnabled(true)
                    .build();
        }
        try {
            // On IOException the failure is logged and the preview stays stopped until the next
            // onResume tries again.
            binding.cameraPreview.start(cameraSource, binding.graphicOverlay);
        } catch (IOException e) {
            Lumber.e(new BreadcrumbError(e, "Could not start camera source."));
        }
    }

    /**
     * A barcode the trackers saw for the first time is handed on as scanned.
     */
    @Subscribe
    public void onBarcodeShutter(CameraEvents.BarcodeShutterEvent event) {
        // Only the raw value is carried on, to the watcher registered on the same bus.
        BusProvider.getInstance().post(new CameraEvents.BarcodeScannedEvent(event.getRawValue()));
    }
}
