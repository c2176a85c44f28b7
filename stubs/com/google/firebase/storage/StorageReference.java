// Stand-in for Firebase Storage's reference under its public name; the same type as `u`.
package com.google.firebase.storage;

public class StorageReference extends u {
    StorageReference(String path) {
        super(path);
    }
}
