// Stand-in for the registrar's helper a(value): the value made safe for a user agent, spaces and slashes turned into underscores.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
