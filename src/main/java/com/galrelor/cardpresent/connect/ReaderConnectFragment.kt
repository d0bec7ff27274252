/*
 * Walks the user through finding and connecting a Bluetooth card reader. onCreate registers three
 * activity-result launchers whose callbacks call startDiscovery again after a grant, so the chain
 * of checks restarts from the top. startDiscovery checks location permission, then Bluetooth
 * connect and scan permissions on Android 12 and later, then whether the adapter is on, then
 * location services. Only when all pass does it initialize the terminal and ask the view model to
 * discover. onViewCreated binds the view model's LiveData to the title, a pager of screens and a
 * loading overlay, and hands connected readers to the host through the contract.
 */
package com.galrelor.cardpresent.connect

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.galrelor.cardpresent.common.ContractFragment
import com.galrelor.cardpresent.config.Configuration
import com.galrelor.express.ui.fragments.RequestLocationDialogFragment

import com.galrelor.cardpresent.databinding.ReaderConnectBinding
import com.galrelor.cardpresent.R.string as Strings

internal class ReaderConnectFragment : ContractFragment() {

    private lateinit var viewModel: ReaderConnectViewModel

    private lateinit var binding: ReaderConnectBinding
    /**
     * Looked up from the application context on every read rather than cached.
     */
    private val bluetoothManager: BluetoothManager
        get() = requireContext().applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var bluetoothPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var bluetoothLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers are registered in onCreate because the Activity Result API requires
        // registration before the fragment is started.
        locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startDiscovery()
            } else {
                RequestLocationDialogFragment().show(childFragmentManager, null)
            }
        }
        // A single denied permission in the result map shows the Bluetooth dialog; discovery is
        // retried only when every requested permission is granted.
        bluetoothPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.contains(false))
                RequestBluetoothDialogFragment().show(childFragmentManager, null) else {
                startDiscovery()
            }
        }
        // Only RESULT_OK retries, so declining to turn Bluetooth on leaves the screen unchanged.
        bluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                startDiscovery()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReaderConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Stops any running scan once the fragment leaves its host.
        viewModel.cancelDiscovery()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast here because startDiscovery later reads adapter.isEnabled on the assumption
        // that an adapter exists.
        if (bluetoothManager.adapter == null) {
            throw IllegalStateException("Trying to connect to a Bluetooth reader with a device that does not support Bluetooth")
        }

        // Scoped to this fragment, so discovery state outlives configuration changes.
        viewModel = ViewModelProvider(this).get(ReaderConnectViewModel::class.java)

        with(binding) {

            // The title changes only on true, but the pager moves on every emission, including
            // false.
            viewModel.discovering.observe(viewLifecycleOwner) {
                if (it == true) {
                    tvTitle.text = getText(Strings.title_discovering)
                }
                // The page index is the enum ordinal; for example, DISCOVERING is 1, so reordering
                // ReaderConnectionScreen changes which page each call shows.
                vpScreens.setCurrentItem(ReaderConnectionScreen.DISCOVERING.ordinal, true)
            }

            viewModel.discoveryComplete.observe(viewLifecycleOwner) {
                if (it == true) {
                    tvTitle.text = getText(Strings.title_select_reader)
                }
                vpScreens.setCurrentItem(ReaderConnectionScreen.DEVICE_SELECTION.ordinal, true)
            }

            viewModel.connecting.observe(viewLifecycleOwner) {
                // Visibility follows connecting, and any non-true value hides the overlay.
                incLoading.visibility = if (it == true) View.VISIBLE else View.GONE
            }

            viewModel.permissionError.observe(viewLifecycleOwner) {
                if (it == true) {
                    tvTitle.text = getText(Strings.title_connection_error)
                }
                vpScreens.setCurrentItem(ReaderConnectionScreen.ERROR.ordinal, true)
            }

            // Null emissions are skipped. When no contract is set, the host is not told, but the
            // title still changes.
            viewModel.connectedReader.observe(viewLifecycleOwner) { device ->
                device ?: return@observe
                (contract as ReaderConnectContract?)?.onReaderConnected(device)
                tvTitle.text = getText(Strings.title_reader_connected)
            }

            // Each non-null failed reader adds a new error dialog whose retry reconnects that same
            // device.
            viewModel.failedReader.observe(viewLifecycleOwner) { device ->
                device ?: return@observe
                childFragmentManager.beginTransaction()
                    .add(ReaderConnectionErrorDialogFragment().apply {
                        onRetry = {
                            viewModel.connectReader(device)
                        }
                    }, "ReaderConnectionErrorDialogFragment")
                    .commit()
            }

            // The first callback re-runs the full permission chain, the second connects the chosen
            // reader, and the trailing lambda opens Bluetooth settings.
            val screensViewPagerAdapter = ScreensViewPagerAdapter(::startDiscovery, {
                viewModel.connectReader(it)
            }) {
                openBluetoothSettings()
            }

            vpScreens.adapter = screensViewPagerAdapter

            // An UpdateEvent hides the loading overlay and switches to the UPDATE page; a null
            // event is ignored.
            viewModel.screenEvents.observe(viewLifecycleOwner) {
                when (it) {
                    is ReaderEvent.DevicesEvent -> screensViewPagerAdapter.updateDeviceList(it.devices)
                    is ReaderEvent.DismissEvent -> it.message
                    is ReaderEvent.UpdateEvent -> {
                        incLoading.visibility = View.GONE
                        tvTitle.text = getText(Strings.title_reader_update)
                        vpScreens.setCurrentItem(ReaderConnectionScreen.UPDATE.ordinal, true)
                    }
                    null -> return@observe
                }
            }
            // Discovered readers reach the adapter through this stream as well as through
            // DevicesEvent; null lists are ignored.
            viewModel.discoveredReaders.observe(viewLifecycleOwner) {
                it?.let { list ->
                    screensViewPagerAdapter.updateDeviceList(list)
                }
            }
            // Consume touches so the loading overlay blocks the views below it
            incLoading.setOnTouchListener { _, _ -> true }
        }

    }

    /**
     * Opens the system Bluetooth settings screen through its settings action. NEW_TASK starts it in
     * its own task.
     */
    private fun openBluetoothSettings() {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Each branch that launches a request returns at once and relies on the launcher's callback to
     * call this method again. For example, on Android 12 with location granted but BLUETOOTH_SCAN
     * missing, it requests both Bluetooth permissions, and after they are granted the next pass
     * reaches the adapter check.
     */
    private fun startDiscovery() {
        val hasLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Fine location permission is checked first, before any Bluetooth permission.
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.BLUETOOTH_SCAN
                        ) != PackageManager.PERMISSION_GRANTED)
        ) {
            // Both permissions are requested together, even if only one is missing.
            bluetoothPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                )
            )
        } else if (!bluetoothManager.adapter.isEnabled) {
            // Asks the system to show its prompt for turning Bluetooth on.
            bluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            // Location counts as on if either the GPS or the network provider is enabled; with no
            // LocationManager the value is false.
            val isLocationEnabled = getLocationManager()?.run {
                isProviderEnabled(LocationManager.GPS_PROVIDER) || isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            } ?: false

            if (isLocationEnabled) {
                // The terminal is initialized with the context right before the view model starts
                // scanning.
                Configuration.getInstance().terminal.initialize(requireContext())
                viewModel.startDiscovery()
            } else {
                // Location services are off, so a dialog is added under a tag instead of starting
                // discovery.
                childFragmentManager.beginTransaction().add(
                    RequestLocationDialogFragment(),
                    "RequestLocationDialogFragment"
                )
                    .commit()
            }
        }
    }

    /**
     * The safe cast yields null when the service is not a LocationManager.
     */
    private fun getLocationManager() =
        requireContext().applicationContext
            .getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    companion object {
        fun newInstance() = ReaderConnectFragment()
    }

    /**
     * Declaration order sets each screen's page index in the pager.
     */
    enum class ReaderConnectionScreen {
        INIT_DISCOVERY, DISCOVERING, DEVICE_SELECTION, ERROR, UPDATE
    }
}
