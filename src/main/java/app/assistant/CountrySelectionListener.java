/*
 * Single-method callback taking one selected country code as a String.
 */
package app.assistant;

public interface CountrySelectionListener {
    void onCountrySelected(String countryCode);
}
