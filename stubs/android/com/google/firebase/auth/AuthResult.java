// Stand-in for Firebase Auth (not on Maven Central): result type of a sign-in task.
package com.google.firebase.auth;

public interface AuthResult {
}
