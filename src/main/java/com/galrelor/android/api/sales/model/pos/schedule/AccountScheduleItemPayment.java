/*
 * Models an account payment record with ids, a type, a name, catalog templates, options and rules,
 * and derives several string values from one named metadata template. Every metadata getter routes
 * through getStringValueFromMetadataKey, which looks up that template and then the key inside it.
 * The creation time is kept twice: as the Created string and as a cached LocalDateTime. getCreated
 * parses the string on demand, and setCreated writes both forms together. Equality and hashing use
 * only Id and Type.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOption;
import com.galrelor.android.api.sales.model.pos.catalog.ItemRule;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.util.CalendarUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

import org.jetbrains.annotations.Nullable;

public class AccountScheduleItemPayment {

    /**
     * Cache for Created. It is null until parsed or set, or after a failed parse. Being transient,
     * it is skipped by Java serialization, so a deserialized copy reparses the string on first
     * use.
     */
    @Nullable
    private transient LocalDateTime parsedCreated;
    private int Id;
    private String Type;
    private String Name;
    private int ProductId;
    private int ConsumerId;
    private String Created;
    private ItemMetadataTemplate[] Templates;
    private ItemOption[] Options;
    private ItemRule[] Rules;
    /**
     * Keys read from the AccountServicePricingOption template by the getters below; for example,
     * getDuration reads DURATION.
     */
    public static final String REMAINING_SESSIONS = "RemainingSessions";
    public static final String DURATION_TYPE = "DurationUnitType";
    public static final  String PURCHASED_DATE = "PurchaseDateTime";
    public static final String ACTIVATION_START_DATE_TIME = "ActivationStartDateTime";
    public static final  String DURATION = "Duration";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        AccountScheduleItemPayment that = (AccountScheduleItemPayment) o;

        if (Id != that.Id) return false;

        return (Type == null || !Type.equals(that.Type)) ? false : true;
    }

    public String getActiveDate() {
        return getStringValueFromMetadataKey(ACTIVATION_START_DATE_TIME);
    }

    public int getConsumerId() {
        return ConsumerId;
    }

    /**
     * Parses Created once and caches the result. A DateTimeParseException is swallowed and leaves
     * the cache null, so the next call tries the parse again.
     */
    public LocalDateTime getCreated() {
        if (parsedCreated == null) {
            try {
                parsedCreated = CalendarUtils.toLocalDateTime(Created);
            } catch (DateTimeParseException ignored) { }
        }

        return parsedCreated;
    }

    public String getDuration() {
        return getStringValueFromMetadataKey(DURATION);
    }

    public String getDurationType() {
        return getStringValueFromMetadataKey(DURATION_TYPE);
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public ItemOption[] getOptions() {
        return Options;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getPurchaseDate() {
        return getStringValueFromMetadataKey(PURCHASED_DATE);
    }

    public String getRemainingSessions() {
        return getStringValueFromMetadataKey(REMAINING_SESSIONS);
    }

    public ItemRule[] getRules() {
        return Rules;
    }

    /**
     * Finds the template named AccountServicePricingOption among Templates, then the metadata
     * entry for key within it, and returns that entry's value. The metadata result is dereferenced
     * directly, so the template must hold an entry for key.
     */
    public String getStringValueFromMetadataKey(String key) {
        ItemMetadataTemplate template = CartItemUtil.getTemplate(getTemplates(), "AccountServicePricingOption");
        return CartItemUtil.getMetadataFromTemplate(template, key).getValue();
    }

    public ItemMetadataTemplate[] getTemplates() {
        return Templates;
    }

    public String getType() { return Type; }

    @Override
    public int hashCode() {
        int result = Id;
        // Folds only what equals compares, Id and Type. For example, Id 5 with a null Type gives
        // 155.
        result = 31 * result + (Type != null ? Type.hashCode() : 0);
        return result;
    }

    public void setConsumerId(int consumerId) {
        ConsumerId = consumerId;
    }

    /**
     * Writes the cache and the string together, so getCreated returns the given value without
     * parsing.
     */
    public void setCreated(LocalDateTime created) {
        this.parsedCreated = created;
        this.Created = CalendarUtils.toIsoString(this.parsedCreated);
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOptions(ItemOption[] options) {
        Options = options;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setRules(ItemRule[] rules) {
        Rules = rules;
    }

    public void setTemplates(ItemMetadataTemplate[] templates) {
        Templates = templates;
    }

    public void setType(String type) { Type = type; }
}
