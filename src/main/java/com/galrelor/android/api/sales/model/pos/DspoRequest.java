/*
 * Carries a dynamic pricing token and a class schedule id for one request. The empty constructor
 * leaves the token null and the id 0.
 */
package com.galrelor.android.api.sales.model.pos;

public class DspoRequest {
    private int ClassScheduleId;
    private String DynamicPricingToken;

    public DspoRequest() {
    }

    /**
     * Takes the token first and the id second, the reverse of the field order, so arguments must
     * follow this signature.
     */
    public DspoRequest(String dynamicPricingToken, int classScheduleId) {
        DynamicPricingToken = dynamicPricingToken;
        ClassScheduleId = classScheduleId;
    }


    public int getClassScheduleId() {
        return ClassScheduleId;
    }

    public String getDynamicPricingToken() {
        return DynamicPricingToken;
    }

    public void setClassScheduleId(int classScheduleId) {
        this.ClassScheduleId = classScheduleId;
    }

    public void setDynamicPricingToken(String dynamicPricingToken) {
        this.DynamicPricingToken = dynamicPricingToken;
    }
}
