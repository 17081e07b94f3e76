package app.assistant;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import reflect.TypeReference;

/**
 * The subclass is needed because generic type arguments are erased at runtime, and a superclass
 * keeps them.
 */
class CountryCodeListType extends TypeReference<ArrayList<CountryCodeAndPhoneCode>> {
    // Captures the type `ArrayList<CountryCodeAndPhoneCode>` so that the JSON array
    // of country codes can be deserialized into a list.
}
