/*
 * Presents a backend CartCatalogPackage through the ISaleItem interface so it can be handled like
 * any other sale item. Only the ID and name reach the backend object; the tax flags read false,
 * price, edited price, quantity and session count read zero, and the other setters ignore their
 * input.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.galrelor.android.api.sales.model.pos.packages.CartCatalogPackage;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

/**
 * The ID is numeric in the backend object and a string in the ISaleItem interface, so it is
 * converted in both directions.
 */
public class ExpressCartCatalogPackage implements ISaleItem {

    private CartCatalogPackage catalogPackage;
    private ExpressCatalogDiscountItem tentativeDiscount;

    public ExpressCartCatalogPackage(@NotNull CartCatalogPackage pckage) {
        this.catalogPackage = pckage;
    }

    // region ISaleItem Methods

    public boolean equalsCatalogPackage(Object object) {
        // Compares with an ExpressCatalogPackage, not another instance of this class, and needs
        // both the string ID and the name to match.
        return (object instanceof ExpressCatalogPackage && getId().equals(((ExpressCatalogPackage) object).getId()) && getName().equals(((ExpressCatalogPackage) object).getName()));
    }

    @Override
    public boolean getApplyTax1() {
        return false;
    }

    @Override
    public boolean getApplyTax2() {
        return false;
    }

    @Override
    public boolean getApplyTax3() {
        return false;
    }

    @Override
    public boolean getApplyTax4() {
        return false;
    }

    @Override
    public boolean getApplyTax5() {
        return false;
    }

    public CartCatalogPackage getCartCatalogPackage() {
        return catalogPackage;
    }

    @Override
    public String getColor() {
        return null;
    }

    @Override
    public String getDuration() {
        return null;
    }

    @Override
    public BigDecimal getEditedPriceAmount() {
        return BigDecimal.ZERO;
    }

    @Override
    public String getId() {
        // Renders the numeric ID as text, e.g. 42 becomes "42", which setId parses back.
        return String.valueOf(catalogPackage.getId());
    }

    @Override
    public String getName() {
        return catalogPackage.getName();
    }

    @Override
    public BigDecimal getPriceAmount() {
        return BigDecimal.ZERO;
    }

    @Override
    public int getQuantity() {
        return 0;
    }

    @Override
    public int getSessionCount() {
        return 0;
    }

    @Override
    public String getSize() {
        return null;
    }

    @Override
    public IDiscountItem getTentativeDiscount() {
        return tentativeDiscount;
    }

    @Override
    public void setApplyTax1(boolean applyTax) {

    }

    @Override
    public void setApplyTax2(boolean applyTax) {

    }

    @Override
    public void setApplyTax3(boolean applyTax) {

    }

    @Override
    public void setApplyTax4(boolean applyTax) {

    }

    @Override
    public void setApplyTax5(boolean applyTax) {

    }

    @Override
    public void setEditedPriceAmount(BigDecimal editedPriceAmount) {

    }

    @Override
    public void setId(String id) {
        // Integer.valueOf throws NumberFormatException for text that is not a whole number, e.g.
        // "abc", and leaves the package unchanged.
        catalogPackage.setId(Integer.valueOf(id));
    }

    @Override
    public void setName(String packageName) {
        catalogPackage.setName(packageName);
    }

    @Override
    public void setPriceAmount(BigDecimal price) {

    }

    //endregion ISaleItem Methods
}
