package com.valvitor.syvitro.domain.kinesis.interfaces;

import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.InvalidPropertiesFormatException;

/**
 * Contract that indicates which methods must implement every kinesis event
 */
public interface IKinesisEvent extends Parcelable
{

	/**
	 * Add a value to the kinesis event data
	 *
	 * @param key   Name  of the propertie
	 * @param value Value of the propertie
	 *
	 * @return This instance of kinesis event
	 */
	<T> IKinesisEvent addValue(String key, T value) throws InvalidPropertiesFormatException;

	/**
	 * Return a json with the event data
	 */
	JsonObject toJson();
}
