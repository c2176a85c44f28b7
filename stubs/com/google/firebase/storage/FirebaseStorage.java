// Stand-in for Firebase Storage's entry point. The cloud is a local folder that the system property
// "mylabproject1.storage" names (read at each call); with none set the phone is offline.
package com.google.firebase.storage;

public class FirebaseStorage {
    public static final String FOLDER_PROPERTY = "mylabproject1.storage";

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The root reference. */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
