/*
 * A read-only price option whose six fields are all Strings with no setters, filled by reflection
 * when parsed.
 */
package com.selviro.ai.data.response;

/**
 * One price option of the device activation; timeType "1" forever, "2" days, "3" months, "4" years.
 */
public class ChargeInfo {
    private String chargeId;
    /**
     * Prices are text, so parse them before any arithmetic; as strings, "10" sorts before "9".
     */
    private String salePrice;
    private String oldPrice;
    /**
     * A String flag, not a boolean, so it cannot be used directly in a condition; compare its
     * text.
     */
    private String isDiscount;
    private String timeType;
    private String timeCount;

    public String getChargeId() {
        return chargeId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getTimeCount() {
        return timeCount;
    }

    @Override
    public String toString() {
        return "ChargeInfo{" +
                "chargeId='" + chargeId + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", oldPrice='" + oldPrice + '\'' +
                ", isDiscount='" + isDiscount + '\'' +
                ", timeType='" + timeType + '\'' +
                ", timeCount='" + timeCount + '\'' +
                '}';
    }
}
