/*
 * Contract for hashing string content and encrypting text, each returning a string.
 */
package com.valvitor.syvitro.crosscutting.Contracts;

public interface ICryptoService {

    String computeHash(String content);

    String encrypt(String text);
}
