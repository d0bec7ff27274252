/*
 * Collects a formula note for the client and appointment ids passed in the intent and saves it
 * through ClientRepository, with this activity as the completion listener. The save menu item
 * checks for text, shows the progress bar and sends the request. On success, onData hides the
 * progress bar, returns the new FormulaNote under "new_formula_note_extra" with RESULT_OK and
 * finishes. On failure, onErrorResponse hides it and shows a toast, leaving the screen open for
 * another try.
 */
package com.galrelor.express.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ActivityAddFormulaNoteBinding;
import com.galrelor.mbbizsdk.models.soap.FormulaNote;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

public class AddFormulaNoteActivity extends BaseActivity implements
        ClientRepository.AddClientFormulaNoteCompletionListener<FormulaNote> {
    private String clientId;
    private String appointmentId;
    private ActivityAddFormulaNoteBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated against container without being attached, and its root is then
        // set as the content.
        binding =  ActivityAddFormulaNoteBinding.inflate(LayoutInflater.from(this), container, false);
        setContentView(binding.getRoot());

        // Missing extras leave these ids null, and they are passed to the repository unchecked.
        if (getIntent() != null) {
            clientId = getIntent().getStringExtra("client_id_extra");
            appointmentId = getIntent().getStringExtra("appointment_id_extra");
        }

        // Asks for the soft keyboard to be shown when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_formula_note_activity_action_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_save_formula_note) {
            return super.onOptionsItemSelected(item);
        }
        saveFormulaNote();
        return true;
    }

    private void saveFormulaNote() {
        // Only null or empty text is rejected; text made only of spaces passes and is saved.
        if (Strings.isNullOrEmpty(binding.formulaNoteEditText.getText().toString())) {
            Toast.makeText(this, R.string.blank_field_error, Toast.LENGTH_SHORT).show();
        } else {
            // The progress bar stays on until one of the two listener callbacks below turns it
            // off.
            setIndeterminateProgressBarVisibility(true);
            ClientRepository.getInstance().requestAddClientFormulaNote(
                    clientId,
                    appointmentId,
                    binding.formulaNoteEditText.getText().toString(),
                    this);
        }
    }

    @Override
    public void onData(FormulaNote formulaNote) {
        setIndeterminateProgressBarVisibility(false);
        Toast.makeText(this, R.string.formula_note_added, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("new_formula_note_extra", formulaNote);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        setIndeterminateProgressBarVisibility(false);
        Toast.makeText(this, R.string.add_failed, Toast.LENGTH_SHORT).show();
    }
}
