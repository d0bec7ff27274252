/*
 * Lists the two units a search radius can be given in, each carrying the label that toString
 * returns, plus the factor for converting miles to kilometers.
 */
package com.galrelor.android.api.sales.model.search;

public enum DistanceUnit {
    MILES("Miles"),
    KILOMETERS("Kilometers");

    private String displayText;
    private static final double RADIUS_BUTTON_1_MI = 0.5;
    private static final double RADIUS_BUTTON_2_MI = 2.0;
    private static final double RADIUS_BUTTON_3_MI = 5.0;
    private static final double RADIUS_BUTTON_4_MI = 10.0;
    private static final double RADIUS_BUTTON_5_MI = 25.0;
    private static final double RADIUS_BUTTON_1_KM = 1.0;
    private static final double RADIUS_BUTTON_2_KM = 5.0;
    private static final double RADIUS_BUTTON_3_KM = 8.0;
    private static final double RADIUS_BUTTON_4_KM = 15.0;
    private static final double RADIUS_BUTTON_5_KM = 40.0;

    /**
     * Kilometers per mile: multiply by it to go from miles to kilometers, e.g. 10 mi gives 16.0934
     * km, and divide by it to go back.
     */
    public static final double MILES_KILOMETERS_RATIO = 1.60934;

    DistanceUnit(String displayText) {
        this.displayText = displayText;
    }

    /**
     * Returns the label rather than the constant name, so MILES prints as "Miles".
     */
    public String toString() {
        return this.displayText;
    }


}
