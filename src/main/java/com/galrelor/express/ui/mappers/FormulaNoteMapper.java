/*
 * Converts formula notes between the SDK model and view models in both directions. Both methods
 * append to the target without clearing it and keep the source order.
 */
package com.galrelor.express.ui.mappers;

import com.galrelor.express.ui.viewmodels.FormulaNoteVM;
import com.galrelor.mbbizsdk.models.soap.FormulaNote;

import java.util.Collection;
import java.util.List;

public class FormulaNoteMapper {
    public static void mapBack(Collection<FormulaNoteVM> formulaNoteVMs, Collection<FormulaNote> formulaNotes) {
        for(FormulaNoteVM note : formulaNoteVMs) {
            FormulaNote fn = new FormulaNote();
            fn.setId(note.id.get());
            fn.setNote(note.note.get());
            // The view model's raw date becomes the note's entry date-time, the same value
            // mapForward passes as its third constructor argument.
            fn.setEntryDateTime(note.rawDate);
            formulaNotes.add(fn);
        }
    }

    public static void mapForward(List<FormulaNote> formulaNotes, List<FormulaNoteVM> formulaNoteVMs) {
        for(FormulaNote note : formulaNotes) {
            formulaNoteVMs.add(new FormulaNoteVM(
                    note.getId(),
                    note.getNote(),
                    note.getEntryDateTime()
            ));
        }
    }
}
