package com.galrelor.express.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;

import com.galrelor.express.R;
import com.galrelor.express.ui.adapters.BaseAdapterRecyclerViewAdapter;
import com.galrelor.express.ui.adapters.ClientFormulaNotesAdapter;
import com.galrelor.express.ui.mappers.FormulaNoteMapper;
import com.galrelor.express.ui.viewmodels.FormulaNoteVM;
import com.galrelor.mbbizsdk.models.soap.BundledNotes;
import com.galrelor.mbbizsdk.models.soap.FormulaNote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a client's formula notes in the reverse of their retrieved order. It can open
 * AddFormulaNoteActivity to add one.
 */
public class ViewFormulaNotesActivity extends BaseActivity {
    public static final String CLIENT_ID_EXTRA = "client_id_extra";
    public static final String APPOINTMENT_ID_EXTRA = "appointment_id_extra";
    private static final int TRANSITION_DURATION = 150;
    private String clientId;
    private String appointmentId;
    private ArrayList<FormulaNote> formulaNotes;

    private void launchAddFormulaNotes() {
        Intent intent = new Intent(this, AddFormulaNoteActivity.class);
        intent.putExtra(CLIENT_ID_EXTRA, this.clientId);
        intent.putExtra(APPOINTMENT_ID_EXTRA, this.appointmentId);

        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void setUpFormulaNotes() {
        ArrayList<FormulaNoteVM> formulaNoteVMS = new ArrayList<>();
        FormulaNoteMapper.mapForward(formulaNotes, formulaNoteVMS);
        RecyclerView recyclerView = findViewById(R.id.formulaNotesListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final ClientFormulaNotesAdapter clientFormulaNotesAdapter = new ClientFormulaNotesAdapter(
                formulaNoteVMS, false,
                new ClientFormulaNotesAdapter.OnItemChangedListener() {
                    @Override
                    public void itemExpanded(FormulaNoteVM formulaNote) {
                        // Animates the row expansion over TRANSITION_DURATION (150) ms.
                        TransitionManager.beginDelayedTransition(recyclerView, new AutoTransition().setDuration(TRANSITION_DURATION));
                    }

                    @Override
                    public void itemDeleted(FormulaNoteVM formulaNote) {
                    }
                });
        recyclerView.setAdapter(new BaseAdapterRecyclerViewAdapter.SimpleAdapterWrapper(clientFormulaNotesAdapter));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new note is passed back to this screen's caller and the screen closes. Any other
        // result leaves it open.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            Intent intent = new Intent();
            Serializable formulaNote = data.getSerializableExtra("new_formula_note_extra");
            intent.putExtra("new_formula_note_extra", formulaNote);
            setResult(resultCode, intent);
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_formula_note_activity);
        clientId = getIntent().getStringExtra(CLIENT_ID_EXTRA);
        appointmentId = getIntent().getStringExtra(APPOINTMENT_ID_EXTRA);

        List<FormulaNote> retrievedFormulaNotes = BundledNotes.takeFormulaNotes();

        // With nothing to show, the user gets a server error toast and the screen closes without
        // building the list.
        if(retrievedFormulaNotes == null || retrievedFormulaNotes.isEmpty()) {
            Toast.makeText(this, R.string.server_error_dialog_message, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Copied before reversing so the retrieved list itself is left unchanged.
            formulaNotes = new ArrayList<>(retrievedFormulaNotes);
            Collections.reverse(formulaNotes);
            setUpFormulaNotes();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_formula_note_activity_action_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_formula_note) {
            launchAddFormulaNotes();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
