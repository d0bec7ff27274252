/*
 * Turns catalog items, packages and scheduled account payments into the pricing option view models
 * that the sales screens bind to. The central toPricingOptionViewModel builds a title, formatted
 * full and discounted prices, and one line of subtext. It picks the subtext by priority: an intro
 * offer first, then a per-unit quantity note, then a description specific to the item type. The
 * other overloads unwrap containers or sale items and forward to it. The retail path reads colour
 * and size metadata and combines them through the bit flags returned by getProductVariantStatus.
 */
package com.galrelor.express.ui.mappers;

import android.content.Context;

import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;
import com.galrelor.android.api.sales.model.pos.schedule.AccountScheduleItemPayment;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.ExpressApplication;
import com.galrelor.express.R;
import com.galrelor.express.ui.databinding.ImageViewDatabindingAdapter;
import com.galrelor.express.ui.viewmodels.AccountPricingOptionViewModel;
import com.galrelor.express.ui.viewmodels.CatalogItemPricingOptionViewModel;
import com.galrelor.express.ui.viewmodels.CatalogPackagePricingOptionViewModel;
import com.galrelor.express.ui.viewmodels.PricingOptionViewModel;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogPackage;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

public class CatalogFeedItemMapper {

    /**
     * Session counts above this are shown as unlimited rather than as a number.
     */
    private static final int UNLIMITED_SESSION_THRESHOLD = 1000;
    /**
     * Also serves as the cutoff for "more than one": quantities above it get a quantity note, and
     * session counts above it get a session count.
     */
    private static final int DEFAULT_CATALOG_ITEM_QUANTITY = 1;
    /**
     * A variant value equal to this, ignoring case, counts as no variant.
     */
    public static final String DEFAULT_PRODUCT_VARIANT_VALUE = "None";

    /**
     * Bit flags combined by getProductVariantStatus: SIZE is 1, COLOR is 2, and BOTH is their
     * union, 3.
     */
    public static final int NONE = 0;
    public static final int SIZE = 1;
    public static final int COLOR = 2;
    public static final int BOTH = 3;

    /**
     * The item branch is taken when the container holds an item. Otherwise the package must be
     * non-null, because that branch dereferences it.
     */
    public static PricingOptionViewModel toPricingOptionViewModel(CatalogItemOrPackageContainer container) {
        return toPricingOptionViewModel(container.getItem(), container.getPackage());
    }

    public static PricingOptionViewModel toPricingOptionViewModel(CatalogItem catalogItem, CatalogPackage catalogPackage) {
        return toPricingOptionViewModel(catalogItem, DEFAULT_CATALOG_ITEM_QUANTITY, catalogPackage);
    }

    /**
     * Quantity only affects the item branch; the package branch ignores it and never produces a
     * quantity note.
     */
    public static PricingOptionViewModel toPricingOptionViewModel(CatalogItem catalogItem, int quantity, CatalogPackage catalogPackage) {
        Context context = ExpressApplication.get();
        PricingOptionViewModel pricingOptionViewModel;
        if (catalogItem != null) {
            String title = catalogItem.getName();
            BigDecimal price = CartItemUtil.getItemRetailPrice(catalogItem);
            BigDecimal discountedPrice = CartItemUtil.getItemDiscountPrice(catalogItem);
            // With no discount price, the retail price is used for both, so the two displayed
            // prices match.
            if(discountedPrice == null){
                discountedPrice = CartItemUtil.getItemRetailPrice(catalogItem);
            }
            // Both prices are scaled by the session count when there is more than one session and
            // the series template flag parses as true; for example, 10 sessions at 15.00 become
            // 150.00. Boolean.parseBoolean treats a missing flag as false.
            if (catalogItem.getSessionCount() > 1
                    && Boolean.parseBoolean(catalogItem.getMetadataFromSeriesTemplate("PerSessionPricing"))) {
                BigDecimal numSessions = new BigDecimal(catalogItem.getSessionCount());
                discountedPrice = discountedPrice.multiply(numSessions);
                price = price.multiply(numSessions);
            }
            String subtext = null;
            if (catalogItem.isIntroOffer()) {
                subtext = context.getString(R.string.intro_offer);
            }
            // The note shows the unit price because it is formatted before the multiplication:
            // quantity 3 at 20.00 builds the note from 3 and 20.00, while both prices become
            // 60.00. If there is an intro offer, that subtext is kept and only the prices are
            // multiplied.
            if (quantity > DEFAULT_CATALOG_ITEM_QUANTITY) {
                BigDecimal itemQuantity = new BigDecimal(quantity);
                if (subtext == null) {
                    String qtyPriceString = NumberUtils.convertValueToCurrencyFormat(price);
                    subtext = context.getString(R.string.quantity_per_sale_item, quantity, qtyPriceString);
                }
                price = price.multiply(itemQuantity);
                discountedPrice = discountedPrice.multiply(itemQuantity);
            } else if (subtext == null) {
                String catalogItemType = catalogItem.getType();
                // This is reached only for a single unit without an intro offer. A type that
                // matches no case leaves the subtext null, and a null type would make the string
                // switch throw.
                switch (catalogItemType) {
                    case "ServicePricingOption":
                        int numSessions = catalogItem.getSessionCount();

                        // For example, 5000 sessions shows the unlimited text, 10 shows the count,
                        // and 1 or fewer shows nothing.
                        if (numSessions > UNLIMITED_SESSION_THRESHOLD) {
                            subtext = context.getString(R.string.unlimited_sessions);
                        } else if (numSessions > DEFAULT_CATALOG_ITEM_QUANTITY) {
                            subtext = context.getString(R.string.num_sessions, numSessions);
                        }
                        break;
                    case "Retail":
                        subtext = extractRetailSubtext(catalogItem);
                        break;
                    case "AccountCredit": {
                        // The wrapper supplies the credit amount; a null amount leaves the subtext
                        // null.
                        ExpressCatalogItem expressCatalogItem = new ExpressCatalogItem(catalogItem);
                        BigDecimal accountCreditValue = expressCatalogItem.getCatalogItemAccountCredit();
                        if (accountCreditValue != null) {
                            subtext = context.getString(R.string.account_credit_value, NumberUtils.convertValueToCurrencyFormat(accountCreditValue));
                        }
                        break;
                    }
                    case "GiftCard":
                        subtext = context.getString(R.string.gc_value,
                                NumberUtils.convertValueToCurrencyFormat(CartItemUtil.getGiftCardCreditAmount(catalogItem)));
                        break;
                }
            }
            // Both prices are formatted as currency strings here and passed discounted first,
            // together with the item's image and the quantity.
            pricingOptionViewModel = new CatalogItemPricingOptionViewModel(
                    title,
                    subtext,
                    NumberUtils.convertValueToCurrencyFormat(discountedPrice),
                    NumberUtils.convertValueToCurrencyFormat(price),
                    catalogItem.getImage(),
                    catalogItem,
                    quantity);

        } else {
            // In the package branch catalogPackage must be non-null, and only contracts can get
            // subtext.
            String subtext = null;
            if (catalogPackage.isContract()) {
                // Any intro offer type other than the literal None, including a null type, shows
                // the intro offer text.
                if (!"None".equals(catalogPackage.getContractTemplate().getIntroOfferType())) {
                    subtext = context.getString(R.string.intro_offer);
                } else if (0 != BigDecimal.ZERO.compareTo(catalogPackage.getPricing().getAutopayPrice())) {
                    subtext = context.getString(R.string.recurring_price, NumberUtils.convertValueToCurrencyFormat(catalogPackage.getPricing().getAutopayPrice()));
                }
            }
            // null is passed where the item branch passes the item's image.
            pricingOptionViewModel = new CatalogPackagePricingOptionViewModel(
                    catalogPackage.getName(),
                    subtext,
                    NumberUtils.convertValueToCurrencyFormat(catalogPackage.getPricing().getDiscountPrice()),
                    NumberUtils.convertValueToCurrencyFormat(catalogPackage.getPricing().getBasePrice()),
                    null,
                    catalogPackage
            );
        }

        // The provider is attached only when the URL is non-empty. Its callbacks write into the
        // model's isImageLoaded field: true when loading starts, then the reported result when
        // loading ends.
        if (!Strings.isNullOrEmpty(pricingOptionViewModel.imageUrl)) {
            pricingOptionViewModel.tag = new ImageViewDatabindingAdapter.ImageProvider() {
                @Override
                protected String getImageUrl() {
                    return pricingOptionViewModel.imageUrl;
                }

                @Override
                protected void onImageLoading() {
                    pricingOptionViewModel.isImageLoaded.set(true);
                }

                @Override
                protected void onImageLoaded(boolean isImageLoaded) {
                    pricingOptionViewModel.isImageLoaded.set(isImageLoaded);
                }
            };
        }

        return pricingOptionViewModel;
    }

    /**
     * Catalog items keep the given quantity. Packages go through the two-argument overload, which
     * ignores quantity, and any other ISaleItem yields null.
     */
    public static PricingOptionViewModel toPricingOptionViewModel(ISaleItem item, int quantity) {
        if (item instanceof ExpressCatalogItem) {
            ExpressCatalogItem expressCatalogItem = (ExpressCatalogItem) item;
            return toPricingOptionViewModel(expressCatalogItem.getCatalogItem(), quantity, null);
        } else if (item instanceof ExpressCatalogPackage) {
            ExpressCatalogPackage expressCatalogPackage = (ExpressCatalogPackage) item;
            return toPricingOptionViewModel(null, expressCatalogPackage.getCatalogPackage());
        }
        return null;
    }

    @Nullable
    public static AccountPricingOptionViewModel toAccountPricingOptionViewModel(AccountScheduleItemPayment aspo) {
        if (aspo != null) {
            Context context = ExpressApplication.get();
            String subtext = context.getString(R.string.purchased_aspo, Utilities.convertDateStringToFormat(Utilities.getRestDateTimeFormatter(), "MM/dd/yy", aspo.getPurchaseDate()));
            String title = aspo.getName();
            return new AccountPricingOptionViewModel(aspo, title, subtext);
        }

        return null;
    }

    /**
     * Returns null unless the item's type is Retail in any case, a Retail metadata template
     * exists, and that template has metadata. It then reports the size, the colour, or both, and
     * ignores every other key.
     */
    public static String extractRetailSubtext(CatalogItem catalogItem) {
        String catalogItemType = catalogItem.getType();
        if (catalogItemType.equalsIgnoreCase("Retail")) {
            ItemMetadataTemplate itemMetadataTemplate = CartItemUtil.getTemplateFromPurchaseItem(catalogItem, "Retail");
            if (itemMetadataTemplate != null) {
                ItemMetadata[] productVariantMetadata = itemMetadataTemplate.getMetadata();
                if (productVariantMetadata != null) {
                    String colorName = null;
                    String sizeName = null;
                    for (ItemMetadata metadata : productVariantMetadata) {
                        //Only extract Color and Size values, if nothing is found, return null and don't attempt to get custom variant values
                        if (metadata != null && !Strings.isNullOrEmpty(metadata.getKey())) {
                            String key = metadata.getKey();
                            // When a key appears more than once, the later entry overwrites the
                            // earlier one.
                            switch (key) {
                                case "ColorName":
                                    colorName = metadata.getValue();
                                    break;
                                case "SizeName":
                                    sizeName = metadata.getValue();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // For example, ColorName Red with SizeName None gives COLOR and returns Red.
                    // Red with M gives BOTH and returns the combined string, with the size first.
                    int bitmap = getProductVariantStatus(colorName, sizeName);
                    switch (bitmap) {
                        case SIZE:
                            return sizeName;
                        case COLOR:
                            return colorName;
                        case BOTH:
                            return ExpressApplication.get().getString(R.string.size_and_color_string, sizeName, colorName);
                        case NONE:
                        default:
                            return null;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Null values and the default variant value are left out: (Red, None) gives 2, (Red, M) gives
     * 3, and (null, null) gives 0.
     */
    public static int getProductVariantStatus(String colorName, String sizeName) {
        int bitmap = NONE;
        if (colorName != null && !colorName.equalsIgnoreCase(DEFAULT_PRODUCT_VARIANT_VALUE)) {
            bitmap |= COLOR;
        }
        if (sizeName != null && !sizeName.equalsIgnoreCase(DEFAULT_PRODUCT_VARIANT_VALUE)) {
            bitmap |= SIZE;
        }

        return bitmap;
    }
}
