/*
 * Plain mutable holder pairing an id string with a masterId string.
 */
package com.valvitor.syvitro.app.entities;

public class CompanyMeta {
    public String id;
    public String masterId;
}
