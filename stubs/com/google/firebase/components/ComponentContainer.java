// Stand-in for Firebase's component container: what a component factory asks for its dependencies.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> T a(Class<T> type);

    <T> Set<T> c(Class<T> type);
}
