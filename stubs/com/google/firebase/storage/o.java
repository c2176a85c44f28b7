// Stand-in for Firebase Storage's entry point (shrunk name `o`). The cloud is a local folder that the
// system property "mylabproject1.storage" names (read at each call); with none set the phone is offline.
package com.google.firebase.storage;

public class o {
    public static final String FOLDER_PROPERTY = "mylabproject1.storage";

    public static o i() {
        return FirebaseStorage.getInstance();
    }

    /** The root reference. */
    public u g() {
        return new StorageReference("");
    }
}
