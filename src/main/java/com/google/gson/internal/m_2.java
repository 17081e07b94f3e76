package com.google.gson.internal;

/**
 * Gson's ObjectConstructor under its shrunk name: V builds (or refuses to build) an instance.
 */
public interface m_2 extends ObjectConstructor<Object> {

    Object V();

    @Override
    default Object construct() {
        return V();
    }
}
