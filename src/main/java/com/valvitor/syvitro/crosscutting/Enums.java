/*
 * Declares an empty class with no members.
 */
package com.valvitor.syvitro.crosscutting;

public class Enums {
}
