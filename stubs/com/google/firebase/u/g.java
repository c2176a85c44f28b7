// Stand-in for Firebase's library version entry (shrunk name `g`): a library name and its version.
package com.google.firebase.u;

public class g {
    private final String name;
    private final String version;

    g(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static g a(String name, String version) {
        return new g(name, version);
    }

    public String a() {
        return name;
    }

    public String b() {
        return version;
    }
}
