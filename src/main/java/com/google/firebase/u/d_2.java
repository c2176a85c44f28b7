/*
 * Produces one string from a set of g entries, each written as a()/b() with spaces between
 * entries. The fixed part is built once in the constructor, while the entries from e are read
 * again on every call to a(). The static b() registers d_2 through m's builder, so the container
 * supplies both the set and e.b().
 */
package com.google.firebase.u;

import com.google.firebase.components.m;
import com.google.firebase.components.t;

import java.util.Iterator;
import java.util.Set;

public class d_2 implements i {
    private final String a;
    private final e b;

    d_2(Set<g> set, e versionSource) {
        // Built once here, so later changes to the set passed in are not reflected in the fixed
        // part.
        this.a = a(set);
        this.b = versionSource;
    }

    // Joins the entries as "first/second" pairs separated by spaces
    private static String a(Set<g> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<g> it = set.iterator();
        while (it.hasNext()) {
            g entry = it.next();
            sb.append(entry.a());
            sb.append('/');
            sb.append(entry.b());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public static m<i> b() {
        m.b_2 componentBuilder = m.a(i.class);
        componentBuilder.a(t.d(g.class));
        // The factory gathers every g the container holds and combines it with e.b() to build the
        // instance.
        componentBuilder.a(container -> new d_2(container.c(g.class), e.b()));
        return componentBuilder.a();
    }

    @Override
    public String a() {
        // When e's set is empty, only the fixed part is returned, with no trailing space.
        if (this.b.a().isEmpty()) {
            return this.a;
        }
        // Example: a fixed part "x/1" and e's entries {("y","2")} give "x/1 y/2".
        return this.a + " " + a(this.b.a());
    }
}
