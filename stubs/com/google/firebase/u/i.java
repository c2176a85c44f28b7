// Stand-in for Firebase's user-agent publisher interface (shrunk name `i`).
package com.google.firebase.u;

public interface i {
    String a();
}
