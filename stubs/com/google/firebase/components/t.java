// Stand-in for Firebase's component dependency (shrunk name `t`): the class depended on and how.
package com.google.firebase.components;

import java.util.Objects;

public final class t {
    static final int REQUIRED = 1;
    static final int SET = 2;

    public final Class<?> type;
    public final int kind;

    private t(Class<?> type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    /** A required dependency on one instance of {@code type}. */
    public static t b(Class<?> type) {
        return new t(type, REQUIRED);
    }

    /** A dependency on the set of all {@code type} contributions. */
    public static t d(Class<?> type) {
        return new t(type, SET);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof t && ((t) o).type == type && ((t) o).kind == kind;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, kind);
    }
}
