/*
 * Formats a cart's modified date, its location name and its sales rep into observable text fields
 * for data binding, along with a flag saying whether the sales rep row is shown. The constructor
 * takes the shared config from SDKMBOConfigProvider, stores the cart and text helpers, and fills
 * every field through refreshCart. Calling refreshCart again later recomputes all four values from
 * the current cart and config and pushes them to any bound views.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableBoolean;

import com.galrelor.android.api.sales.model.pos.cart.CartUser;
import org.apache.commons.lang3.time.FastDateFormat;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.MBObservableField;
import com.galrelor.express.util.cart.CartViewModelUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * ViewModel to bind data to the cart top section view. This can be used to update cart date, location, sales rep
 */
public class CartTopViewModel {
    /**
     * Field holding Cart Date value
     */
    public final MBObservableField<CharSequence> cartDate = new MBObservableField<>();
    /**
     * Field holding Cart Location value
     */
    public final MBObservableField<CharSequence> cartLocation = new MBObservableField<>();
    /**
     * Field holding Sales Rep value
     */
    public final MBObservableField<CharSequence> cartSalesRep = new MBObservableField<>();
    /**
     * True only when the site and its settings exist and sales reps are enabled; refreshCart sets
     * it on each call.
     */
    public final ObservableBoolean showingSalesRep = new ObservableBoolean();

    /**
     * Day name followed by month/day/year, with names taken from the device's default locale.
     */
    private final String CART_DATE_FORMAT = "EEEE, MM/dd/yyyy"; //ie. Tuesday, 01/01/2019

    private final IMBOConfig config;
    private final ExpressCart cart;
    private final CartViewModelUtils utils;

    public CartTopViewModel(@NotNull ExpressCart cart, @NotNull CartViewModelUtils utils) {
        config = SDKMBOConfigProvider.getInstance();
        this.cart = cart;
        this.utils = utils;
        refreshCart();
    }

    private CharSequence getCartDate() {
        // Turns the cart's modified value into a Calendar and formats its Date;
        // FastDateFormat.getInstance reuses a cached formatter for the same pattern and locale.
        return FastDateFormat.getInstance(CART_DATE_FORMAT, Locale.getDefault())
                .format(CalendarUtils.toCalendar(cart.getCart().getModified()).getTime());
    }

    private CharSequence getCartLocation() {
        String studioName = config.getSite().getName();
        // A missing cart or location gives -1. Location ids are strings, so the number is turned
        // into text before comparing (for example 12 becomes "12"), and the first matching
        // location wins.
        int cartLocationID = cart.getCart() != null && cart.getCart().getLocation() != null ? cart.getCart().getLocation().getLocationId() : -1;
        for (Location location : config.getLocations(false)) {
            if (location.getId().equals(String.valueOf(cartLocationID))) {
                return utils.getCartStudioName(studioName, location.getName());
            }
        }
        // Returned when no configured location has the cart's id, which includes the -1 case.
        return "";
    }

    private CharSequence getCartSalesRep() {
        ExpressStaffUser salesRep = null;
        // A sales rep set directly on the ExpressCart takes precedence. Otherwise the cart's
        // CartUser is looked up in the configured sales rep list by staff user id.
        if (cart.getSalesRep() == null) {
            if (cart.getCart() != null) {
                CartUser sales = cart.getCart().getSalesRep();
                List<ExpressStaffUser> repUsers = SDKMBOConfigProvider.getInstance().getSalesReps();
                if (sales != null && sales.getUser() != null && repUsers != null) {
                    for (ExpressStaffUser repUser : repUsers) {
                        if (repUser.getStaffUser().getId().equals(sales.getUser().getId())) {
                            salesRep = repUser;
                            // Stops at the first rep whose id matches.
                            break;
                        }
                    }
                }
            }
        } else {
            salesRep = cart.getSalesRep();
        }
        // With no rep found, or a rep without a staff user, the helper's "not assigned" text is
        // shown instead of a name.
        if (salesRep == null
                || salesRep.getStaffUser() == null
        ) {
            return utils.getCartSalesRepNotAssigned();
        }
        return utils.getCartSalesRepName(salesRep.getStaffUser().getFirstName(),
                salesRep.getStaffUser().getLastName());
    }

    private boolean isShowingSalesRep() {
        return config.getSite() != null && config.getSite().getSiteSettings() != null
                && config.getSite().getSiteSettings().isSalesRepsEnabled();
    }

    /**
     * Each set recomputes its value from scratch, so this is the single entry point for bringing
     * the view up to date after the cart or config changes.
     */
    public void refreshCart() {
        cartDate.set(getCartDate());
        cartLocation.set(getCartLocation());
        cartSalesRep.set(getCartSalesRep());
        showingSalesRep.set(isShowingSalesRep());
    }
}
