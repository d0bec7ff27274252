/*
 * Forwards each dialog button press (negative, neutral or positive) by posting the caller's event
 * unchanged to the shared bus from BusProvider, so subscribers decide what the press means.
 */
package com.galrelor.express.ui.controllers.dialogs;

import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class MaterialDialogController {

    public void buttonNegativeClick(ExpressEvent event) {
        BusProvider.getInstance().post(event);
    }

    public void buttonNeutralClick(ExpressEvent event) {
        BusProvider.getInstance().post(event);
    }

    public void buttonPositiveClick(ExpressEvent event) {
        BusProvider.getInstance().post(event);
    }

}
