// Stand-in for Firebase's component factory: creates a component's instance from the container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
