/*
 * Two stateless static helpers: both return null for null input and wrap any failure in
 * IllegalStateException.
 */
package com.valvitor.syvitro.crosscutting.services;

import android.util.Base64;

import com.valvitor.syvitro.crosscutting.MyBuildConfig;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** Password hashing (SHA-256, hex) and RSA encryption with the build's public key (base64). */
public class CryptoService {

    public static String computeHash(String content) {
        if (content == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Two lowercase hex digits per byte, so the 32-byte digest becomes a 64-character
            // string.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptPassword(String password) {
        if (password == null) return null;
        try {
            // The key is read from MyBuildConfig on every call and must be base64 of an X.509
            // SubjectPublicKeyInfo structure, as X509EncodedKeySpec expects.
            byte[] keyBytes = Base64.decode(MyBuildConfig.getInstance().getRsaCryptoPublicKey(), Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding is random, so the same password gives a different result on each
            // call. The input may be at most the key size in bytes minus 11, or doFinal throws.
            // NO_WRAP keeps the output on one line.
            return Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
