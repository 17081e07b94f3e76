package app.assistant;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass is needed because generic type arguments are erased at runtime, and a superclass
 * keeps them.
 */
class CountryCodeListType extends TypeToken<ArrayList<CountryCodeAndPhoneCode>> {
    // Captures the type `ArrayList<CountryCodeAndPhoneCode>` so that the JSON array
    // of country codes can be deserialized into a list.
}
