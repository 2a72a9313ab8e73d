// Stand-in for Firebase Auth (not on Maven Central): a phone credential (verification id + code).
package com.google.firebase.auth;

public class PhoneAuthCredential {
    PhoneAuthCredential() {
    }
}
