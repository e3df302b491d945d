/* Stand-in for Firebase Realtime Database (only code that nothing calls uses it): references that store nothing. */
package com.google.firebase.database;

public class DatabaseReference {

    private final String caminho;

    DatabaseReference(String caminho) {
        this.caminho = caminho;
    }

    public DatabaseReference child(String filho) {
        return new DatabaseReference(caminho + "/" + filho);
    }
}
