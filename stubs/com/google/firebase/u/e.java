// Stand-in for Firebase's global library version registrar (shrunk name `e`): one shared set of entries.
package com.google.firebase.u;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class e {
    private static final e INSTANCE = new e();
    private final Set<g> entries = new HashSet<>();

    public static e b() {
        return INSTANCE;
    }

    public Set<g> a() {
        synchronized (entries) {
            return Collections.unmodifiableSet(new HashSet<>(entries));
        }
    }
}
