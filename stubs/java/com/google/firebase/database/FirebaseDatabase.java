/* Stand-in for Firebase Realtime Database (only code that nothing calls uses it): references that store nothing. */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCIA = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCIA;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
