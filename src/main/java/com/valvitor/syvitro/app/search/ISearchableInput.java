package com.valvitor.syvitro.app.search;

/**
 * Marker interface used for identifying searchable inputs.
 * */

public interface ISearchableInput {
}
