/*
 * A read-only record with no constructor parameters or setters; its three fields keep their null
 * defaults unless filled by reflection, as a JSON parser does.
 */
package com.selviro.ai.data;

/**
 * One entry of the phoneCode.json asset: country names and its phone code.
 */
public class CountryCodeAndPhoneCode {
    private String chineseName;
    private String englishName;
    /**
     * Kept as a String, so leading zeros or a plus sign survive exactly as given.
     */
    private String phoneCode;

    public String getChineseName() {
        return chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    @Override
    public String toString() {
        return "CountryCodeAndPhoneCode{" +
                "chineseName='" + chineseName + '\'' +
                ", englishName='" + englishName + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                '}';
    }
}
