// Stand-in for Firebase's component descriptor (shrunk name `m`), as the project's files under
// com/google/firebase/u use it: a component holds the type it provides, its dependencies and its factory.
package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

public class m<T> {
    public final Class<T> type;
    public final Set<t> dependencies;
    public final ComponentFactory<T> factory;
    public final boolean intoSet;

    m(Class<T> type, Set<t> dependencies, ComponentFactory<T> factory, boolean intoSet) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
        this.intoSet = intoSet;
    }

    /** A builder for a component that provides {@code type}. */
    public static <T> b_2<T> a(Class<T> type) {
        return new b_2<>(type, false);
    }

    /** A builder for a component that contributes to the set of {@code type}. */
    public static <T> b_2<T> b(Class<T> type) {
        return new b_2<>(type, true);
    }

    /** A component that always provides {@code value}. */
    public static <T> m<T> a(T value, Class<T> type) {
        return new m<>(type, new HashSet<>(), container -> value, false);
    }

    public static class b_2<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private final Set<t> dependencies = new HashSet<>();
        private ComponentFactory<T> factory;

        b_2(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public b_2<T> a(t dependency) {
            dependencies.add(dependency);
            return this;
        }

        public b_2<T> a(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public m<T> a() {
            if (factory == null) {
                throw new IllegalStateException("Missing factory");
            }
            return new m<>(type, dependencies, factory, intoSet);
        }
    }
}
