/*
 * Maps each browse category constant to three things the sales browse screen needs: whether the
 * server's BrowseConfig enables it, its title, and its icon. Callers pass an int tagged with the
 * ServiceType annotation, and each method switches on that int. Values outside the handled cases
 * fall through to false, an empty title, or a transparent drawable.
 */
package com.galrelor.express.ui.mappers;

import static java.lang.annotation.RetentionPolicy.SOURCE;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.galrelor.android.api.sales.model.pos.browse.BrowseConfig;
import com.galrelor.android.api.sales.model.pos.browse.BrowseLanguageSurfaceCategories;
import com.galrelor.express.R;

import java.lang.annotation.Retention;

import org.jetbrains.annotations.NotNull;

public class BrowseConfigMapper {

    /**
     * The numeric values are not in display order. ServiceType.values holds that order, and
     * PAY_FOR_ANOTHER_CLIENT is not in it.
     */
    public static final int SERVICES = 1;
    public static final int PRODUCTS = 0;
    public static final int PACKAGES = 3;
    public static final int AUTOPAYS_CONTRACTS = 2;
    public static final int GIFT_CARDS = 4;
    public static final int ACCOUNT_PAYMENTS = 5;
    public static final int TIPS = 6;
    public static final int PAY_FOR_ANOTHER_CLIENT = 7;

    /**
     * SOURCE retention means the IntDef is seen only by static checks such as Android lint, so at
     * runtime any int can still be passed.
     */
    @Retention(SOURCE)
    @IntDef( {PRODUCTS, SERVICES, AUTOPAYS_CONTRACTS, PACKAGES, GIFT_CARDS, ACCOUNT_PAYMENTS, TIPS, PAY_FOR_ANOTHER_CLIENT})
    public @interface ServiceType {
        /** The types in the order the browse list shows them. */
        int[] values = {SERVICES, PRODUCTS, PACKAGES, AUTOPAYS_CONTRACTS, GIFT_CARDS, ACCOUNT_PAYMENTS, TIPS};
    }

    /**
     * PAY_FOR_ANOTHER_CLIENT has no case here, so the result is always false for it, as it is for
     * any unlisted value.
     */
    public static boolean shouldDisplayServiceType(BrowseConfig browseConfig, @ServiceType int serviceType) {

        switch (serviceType) {
            case (PACKAGES):
                // Packages without contracts and autopay contracts both read the packages section;
                // the two flags differ in whether a contract is attached.
                return browseConfig.getBrowsableCatalogPackages().isPackagesWithoutContracts();
            case (AUTOPAYS_CONTRACTS):
                return browseConfig.getBrowsableCatalogPackages().isPackagesWithContracts();
            case (SERVICES):
                return browseConfig.getBrowsableCatalogItems().isServicePricingOptions();
            case (PRODUCTS):
                return browseConfig.getBrowsableCatalogItems().isRetail();
            case (GIFT_CARDS):
                return browseConfig.getBrowsableCatalogItems().isGiftCards();
            case (ACCOUNT_PAYMENTS):
                return browseConfig.getBrowsableCatalogItems().isAccountCredits();
            case (TIPS):
                return browseConfig.getBrowsableCatalogItems().isTips();
        }
        return false;
    }

    @NotNull
    public static String getTitle(
            BrowseConfig browseConfig,
            Context context,
            @ServiceType int serviceType
    ) {

        // This is evaluated before the switch, so the config's language section is read even for
        // the pay-for-another-client case, which does not use it.
        BrowseLanguageSurfaceCategories surfaceCategories =
                browseConfig.getBrowseLanguage().getSurfaceCategories();

        switch (serviceType) {
            case (PACKAGES):
                return surfaceCategories.getPackages();
            case (AUTOPAYS_CONTRACTS):
                return surfaceCategories.getContracts();
            case (SERVICES):
                return surfaceCategories.getServices();
            case (PRODUCTS):
                return surfaceCategories.getProducts();
            case (GIFT_CARDS):
                return surfaceCategories.getGiftCards();
            case (ACCOUNT_PAYMENTS):
                return surfaceCategories.getAccountPayments();
            case (TIPS):
                return surfaceCategories.getTips();
            // This is the only title taken from app resources rather than from the server config.
            case(PAY_FOR_ANOTHER_CLIENT):
                return context.getString(R.string.browse_retail_pay_another_client);
        }

        // Unlisted values give an empty string, which keeps the NotNull promise.
        return "";
    }

    public static Drawable getDrawable(Context context, @ServiceType int serviceType) {
        switch (serviceType) {
            case (PACKAGES):
                return ContextCompat.getDrawable(context, R.drawable.mbicon_browse_packages);
            case (AUTOPAYS_CONTRACTS):
                return ContextCompat.getDrawable(context, R.drawable.mbicon_browse_contracts);
            case (SERVICES):
                return ContextCompat.getDrawable(context, R.drawable.mbicon_browse_services);
            case (PRODUCTS):
                return ContextCompat.getDrawable(context, R.drawable.mbicon_browse_products);
            case (GIFT_CARDS):
                return ContextCompat.getDrawable(context, R.drawable.mbicon_browse_giftcards);
            case (ACCOUNT_PAYMENTS):
                return ContextCompat.getDrawable(context, R.drawable.mbicon_browse_acct_payment);
            case (TIPS):
                return ContextCompat.getDrawable(context, R.drawable.mbicon_browse_tips);
            case (PAY_FOR_ANOTHER_CLIENT):
                return ContextCompat.getDrawable(context, R.drawable.mbicon_browse_pay_for_another);
        }

        // Unlisted values fall back to the transparent colour resource, loaded as a drawable.
        return ContextCompat.getDrawable(context, R.color.transparent);
    }

}
