/*
 * Serializable pair of a long id and an int total, both 0 until assigned.
 */
package com.valvitor.syvitro.data.entities;

import java.io.Serializable;

public class TotalLastSearch implements Serializable {

    public long id;
    public int total;
}
