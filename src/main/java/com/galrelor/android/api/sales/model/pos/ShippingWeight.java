/*
 * Pairs a numeric weight with a weight type string; the double starts at 0.0 and the type at null
 * until set.
 */
package com.galrelor.android.api.sales.model.pos;

public class ShippingWeight {
    private double Weight;
    private String WeightType;

    public double getWeight() {
        return Weight;
    }

    public String getWeightType() {
        return WeightType;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public void setWeightType(String weightType) {
        WeightType = weightType;
    }
}
