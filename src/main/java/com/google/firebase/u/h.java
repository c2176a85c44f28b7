/*
 * Two static helpers that build m<?> values for g. One gives m's builder a factory that takes the
 * container's Context, applies the extractor to it, and passes name and result to g.a. The other
 * passes a fixed name and version straight to g.a.
 */
package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.m;
import com.google.firebase.components.t;

public class h {

    /**
     * Generic extractor that turns a value of type T into a String; above it is used with T as
     * Context.
     */
    public interface a_2<T> {
        String a(T value);
    }

    public static m<?> a(String name, a_2<Context> extractor) {
        m.b_2 componentBuilder = m.b(g.class);
        componentBuilder.a(t.b(Context.class));
        componentBuilder.a(container -> g.a(name, extractor.a(container.a(Context.class))));
        return componentBuilder.a();
    }

    public static m<?> a(String name, String version) {
        return m.a(g.a(name, version), g.class);
    }
}
