/*
 * Shows a list of staff members and lets the user pick one, then returns the chosen staff id to
 * the activity that started it. onCreate shows a progress bar and asks the staff repository for
 * cached staff. The activity itself is the listener, so the result arrives in onStaffCompletion or
 * onErrorResponse. Loaded staff go through the view model, and its observed data builds the
 * adapter with the incoming id's row preselected. Row clicks store the index, and the Done menu
 * item sends the selected staff id back.
 */
package com.galrelor.express.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.galrelor.express.R
import com.galrelor.express.databinding.ActivitySelectStaffBinding
import com.galrelor.express.ui.adapters.SelectStaffActivityAdapter
import com.galrelor.express.ui.viewmodels.SelectStaffViewModel
import com.galrelor.mbbizsdk.models.soap.Staff
import com.galrelor.mbbizsdk.repositories.StaffRepository

class SelectStaffActivity : BaseActivity(), StaffRepository.GetStaffCompletionListener, SelectStaffActivityAdapter.ItemClickListener {
    private lateinit var viewModel: SelectStaffViewModel
    /**
     * Staff id from the starting intent, or null when the extra is absent. It picks the
     * preselected row and decides whether the returned result is OK or canceled.
     */
    private var originallySelectedStaffId: String? = null
    private lateinit var binding: ActivitySelectStaffBinding
    private lateinit var staffAdapter: SelectStaffActivityAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectStaffBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel = ViewModelProvider(this)[SelectStaffViewModel::class.java]
        originallySelectedStaffId = intent?.getStringExtra(STAFF_ID_EXTRA)
        setIndeterminateProgressBarVisibility(true)
        // The progress bar stays visible until the staffData observer first fires.
        StaffRepository.getInstance(this).getStaffFromCacheOnly(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.select_staff_action_bar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_done -> {
                viewModel.selectedStaff?.let { staff ->
                    val result = Intent()
                    result.putExtra(STAFF_ID_EXTRA, staff.id)
                    // RESULT_OK is returned only when the chosen id differs from the incoming one.
                    // For example, if "7" was passed in and "7" is chosen, the id is still put in
                    // the result, but the code is RESULT_CANCELED.
                    setResult(if (viewModel.selectedStaff?.id != originallySelectedStaffId) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                            result)
                    finish()
                    return true
                } ?: run {
                    Toast.makeText(this, getString(R.string.please_choose_a_staff_member), Toast.LENGTH_SHORT).show()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE)
        // Passing 0 with the DISPLAY_USE_LOGO mask clears only the logo flag and keeps the
        // home-as-up and title flags set above.
        supportActionBar?.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO)
        title = getString(R.string.select_staff_member)
    }

    override fun onStaffCompletion(response: ArrayList<Staff>) {
        viewModel.organizeStaffList(response)
        // Each call to onStaffCompletion registers another observer on staffData.
        viewModel.staffData.observe(this) { data ->
            setIndeterminateProgressBarVisibility(false)
            (data as List<Staff>?)?.let { staff ->
                if (staff.isNotEmpty()) {
                    val selected = staff.firstOrNull { staff -> staff.id == originallySelectedStaffId }
                    // If no staff has the incoming id, selected is null and indexOf returns -1, so
                    // no row starts selected.
                    viewModel.selectedStaffIndex = (viewModel.staffData.value as ArrayList<Staff>?)?.indexOf(selected) ?: -1
                    // The adapter is rebuilt and reattached on every emission of staffData.
                    staffAdapter = SelectStaffActivityAdapter(
                            viewModel.staffData.value as List<Staff>?,
                            this@SelectStaffActivity,
                            viewModel.selectedStaffIndex)
                    binding.recyclerView.adapter = staffAdapter
                    staffAdapter.notifyItemRangeChanged(0, (viewModel.staffData.value as ArrayList<Staff>?)?.size ?: 0)
                    return@observe
                }
            }
            // Reached when the data is null or empty: the screen closes without setting a result.
            Toast.makeText(this, R.string.no_instructors_are_available, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show()
        // Any load error closes the screen after a generic toast and sets no result.
        finish()
    }

    override fun onClick(position: Int, staff: Staff?) {
        // The index is written to both the view model and the adapter, which each keep their own
        // copy.
        viewModel.selectedStaffIndex = position
        staffAdapter.selectedStaffIndex = position
        // The refresh is posted, so it runs after the current click handling. It rebinds every
        // row, so both the old and the new selection redraw.
        binding.recyclerView.post { staffAdapter.notifyItemRangeChanged(0, (viewModel.staffData.value as ArrayList<Staff>?)?.size ?: 0) }
    }

    companion object {
        const val STAFF_ID_EXTRA = "staff_id_extra"
        @JvmStatic
        fun newIntent(ctx: Context, staffId: String): Intent {
            val intent = Intent(ctx, SelectStaffActivity::class.java)
            intent.putExtra(STAFF_ID_EXTRA, staffId)
            return intent
        }
    }
}
