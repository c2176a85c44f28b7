// Stand-in for Firebase Storage under its public name: the same local-folder storage as `o`.
package com.google.firebase.storage;

public class FirebaseStorage extends o {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return (StorageReference) g();
    }
}
