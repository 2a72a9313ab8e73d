// Stand-in for FirebaseUI Auth (not on Maven Central): reads the signed-in e-mail from a result intent's "email" extra.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    private final String email;

    private IdpResponse(String email) {
        this.email = email;
    }

    public static IdpResponse fromResultIntent(Intent data) {
        return data == null ? null : new IdpResponse(data.getStringExtra("email"));
    }

    public String getEmail() {
        return email;
    }
}
