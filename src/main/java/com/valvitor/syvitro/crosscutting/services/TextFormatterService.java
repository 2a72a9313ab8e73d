/*
 * One static helper that walks the text once and upper-cases the first letter at the start of the
 * text and after each . ! or ?.
 */
package com.valvitor.syvitro.crosscutting.services;

/** Text formatting for display. */
public class TextFormatterService {

    /** Upper-cases the first letter of each sentence; null stays null. */
    public static String capitalizeSentences(String text) {
        if (text == null) return null;
        StringBuilder result = new StringBuilder(text);
        boolean sentenceStart = true;
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            // Non-letters keep the flag set, so "hi. 3 cats! ok" becomes "Hi. 3 Cats! Ok".
            if (sentenceStart && Character.isLetter(c)) {
                result.setCharAt(i, Character.toUpperCase(c));
                sentenceStart = false;
            } else if (c == '.' || c == '!' || c == '?') {
                sentenceStart = true;
            }
        }
        return result.toString();
    }
}
