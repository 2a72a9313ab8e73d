/*
 * Wraps a single password value string in its own type, set through the constructor.
 */
package com.valvitor.syvitro.data.entities;

public class EncryptedPassword {
    public String value;

    public EncryptedPassword(String value) {
        this.value = value;
    }
}
