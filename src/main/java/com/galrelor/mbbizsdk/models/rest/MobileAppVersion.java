/*
 * Holds one app version record as Gson reads it. SerializedName maps the capitalized JSON keys,
 * such as "Id" and "RecommendedOperatingSystem", onto private fields, and each getter and setter
 * reads or replaces one of those fields directly.
 */
package com.galrelor.mbbizsdk.models.rest;

import com.google.gson.annotations.SerializedName;

public class MobileAppVersion {
    @SerializedName("Id")
    private int id;
    @SerializedName("Platform")
    private String platform;
    @SerializedName("Product")
    private String product;
    /**
     * The JSON key is "RecommendedOperatingSystem" while the field and its accessors use the
     * shorter recommendedOS, so renaming the field alone leaves the wire format unchanged.
     */
    @SerializedName("RecommendedOperatingSystem")
    private String recommendedOS;
    @SerializedName("Status")
    private String status;
    @SerializedName("Version")
    private String version;

    /**
     * Arguments run id, version, product, platform, status, recommendedOS, which is not the field
     * order, so positional callers must follow this signature.
     */
    public MobileAppVersion(int id, String version, String product, String platform, String status, String recommendedOS) {
        this.id = id;
        this.version = version;
        this.product = product;
        this.platform = platform;
        this.status = status;
        this.recommendedOS = recommendedOS;
    }

    public int getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProduct() {
        return product;
    }

    public String getRecommendedOS() {
        return recommendedOS;
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRecommendedOS(String recommendedOS) {
        this.recommendedOS = recommendedOS;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
