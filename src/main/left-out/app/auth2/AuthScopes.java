/*
 * Holds one ClientBuilder, built with argument 2 in the static initializer and shared through
 * DEFAULT_OPTIONS.
 */
package app.auth2;

import client.ClientBuilder;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final ClientBuilder DEFAULT_OPTIONS;

    static {
        ClientBuilder builder = new ClientBuilder(2);
        DEFAULT_OPTIONS = builder;
        new ClientBuilder(3);
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
