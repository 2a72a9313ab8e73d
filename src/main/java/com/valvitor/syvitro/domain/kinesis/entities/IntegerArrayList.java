/*
 * Named Integer list type; KinesisEvent.addValue accepts integer-list values only as this exact
 * class.
 */
package com.valvitor.syvitro.domain.kinesis.entities;

import java.util.ArrayList;

public class IntegerArrayList extends ArrayList<Integer> {
}
