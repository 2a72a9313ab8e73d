// Stand-in for Firebase (not on Maven Central): the base exception of the Firebase APIs.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
