/*
 * Copies stored-card data both ways between the SDK model StoredCardInfo and the screen's
 * StoredCardInfoVM. Going from model to view model, each field passes through
 * Utilities.returnEmptyIfNull before it is set. Going back, the view model's values are copied as
 * they are. The two maps are not exact mirrors for the address. Address parts are written through
 * the view model's setters but read back from its address object.
 */
package com.galrelor.express.ui.mappers;

import com.galrelor.express.ui.viewmodels.StoredCardInfoVM;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;

public class StoredCardInfoMapper {
    /**
     * Does nothing when there is no view model to fill. A null card is still mapped, as the next
     * step shows.
     */
    public static void map(StoredCardInfo cardInfo, StoredCardInfoVM storedCardInfoVM) {
        if (storedCardInfoVM == null)
            return;

        // A null card is swapped for a new StoredCardInfo so the same setter calls still run, and
        // each view model field is overwritten instead of keeping an earlier card's value.
        StoredCardInfo cardInfoToUse = cardInfo;
        if (cardInfoToUse == null)
            cardInfoToUse = new StoredCardInfo();

        storedCardInfoVM.lastFour.set(Utilities.returnEmptyIfNull(cardInfoToUse.getLastFour()));
        storedCardInfoVM.cardHolder.set(Utilities.returnEmptyIfNull(cardInfoToUse.getCardHolder()));
        // City, address, state and postal code go through the view model's setters, not its
        // observable fields, unlike the card fields around them.
        storedCardInfoVM.setLocality(Utilities.returnEmptyIfNull(cardInfoToUse.getCity()));
        storedCardInfoVM.setAddressLine(Utilities.returnEmptyIfNull(cardInfoToUse.getAddress()));
        storedCardInfoVM.setAdminArea(Utilities.returnEmptyIfNull(cardInfoToUse.getState()));
        storedCardInfoVM.setPostalCode(Utilities.returnEmptyIfNull(cardInfoToUse.getPostalCode()));
        storedCardInfoVM.expirationMonth.set(Utilities.returnEmptyIfNull(cardInfoToUse.getExpirationMonth()));
        storedCardInfoVM.expirationYear.set(Utilities.returnEmptyIfNull(cardInfoToUse.getExpirationYear()));
        storedCardInfoVM.cardType.set(Utilities.returnEmptyIfNull(cardInfoToUse.getCardType()));
    }

    /**
     * Returns without change if either side is null, so the target model is only written when both
     * objects exist.
     */
    public static void map(StoredCardInfoVM storedCardInfoVM, StoredCardInfo storedCardInfo) {
        if (storedCardInfo == null || storedCardInfoVM == null)
            return;

        storedCardInfo.setLastFour(storedCardInfoVM.lastFour.get());
        storedCardInfo.setCardHolder(storedCardInfoVM.cardHolder.get());
        storedCardInfo.setCity(storedCardInfoVM.address.getLocality());
        // Only the first address line, index 0, is carried back; any further lines in the address
        // object are not copied.
        storedCardInfo.setAddress(storedCardInfoVM.address.getAddressLine(0));
        storedCardInfo.setState(storedCardInfoVM.address.getAdminArea());
        storedCardInfo.setPostalCode(storedCardInfoVM.address.getPostalCode());

        storedCardInfo.setExpirationMonth(storedCardInfoVM.expirationMonth.get());
        storedCardInfo.setExpirationYear(storedCardInfoVM.expirationYear.get());
        storedCardInfo.setCardType(storedCardInfoVM.cardType.get());
    }
}
