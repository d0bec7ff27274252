/*
 * Receives a gift card ID row's view model when that row's generate-ID or balance button is
 * clicked.
 */
package com.galrelor.express.ui.interfaces;

import com.galrelor.express.ui.views.GiftCardIdListRow;

public interface GiftCardIDListItemInterface {
    void onGenerateIdButtonClicked(GiftCardIdListRow.ListRowViewModel listRowViewModel);
    void onBalanceButtonClicked(GiftCardIdListRow.ListRowViewModel listRowViewModel);
}
