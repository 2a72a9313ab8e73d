/*
 * Builds analytics event payloads as typed key/value maps and serializes them to a Gson
 * JsonObject. The public constructor seeds default fields such as portal, user, device token and
 * timestamp, addValue adds or overrides entries by exact runtime type, and toJson merges all five
 * maps into one object. Parcelable support writes that JSON as a string and reads it back with
 * org.json, restoring only scalar values.
 */
package com.valvitor.syvitro.domain.kinesis.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.kinesis.interfaces.IKinesisEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KinesisEvent implements IKinesisEvent {
    /**
     * Android uses this creator to rebuild events from a Parcel through the private parcel
     * constructor.
     */
    public static final Parcelable.Creator<KinesisEvent> CREATOR = new Parcelable.Creator<KinesisEvent>() {
        @Override
        public KinesisEvent createFromParcel(Parcel in) {
            return new KinesisEvent(in);
        }

        @Override
        public KinesisEvent[] newArray(int size) {
            return new KinesisEvent[size];
        }
    };
    /**
     * "HH" is the 24-hour clock, so 13:05 and 01:05 format differently, e.g.
     * "2020-01-01 13:05:00".
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Each key lives in the map matching its value type; the same key may sit in two maps, and
     * toJson then keeps the one written later.
     */
    HashMap<String, String> stringValues = new HashMap<>();
    HashMap<String, Integer> intValues = new HashMap<>();
    HashMap<String, Boolean> boolValues = new HashMap<>();
    HashMap<String, IntegerArrayList> intListValues = new HashMap<>();
    HashMap<String, StringArrayList> stringListValues = new HashMap<>();

    /**
     * ClientTimestamp is taken when the event is constructed, not when it is serialized or sent.
     */
    public KinesisEvent() {
        UtmParams utmParams = this.getUtmParams();

        intValues.put("IdPortal", App.settingsService.getPortalId());
        // Source, Medium and Campaign are always empty strings because getUtmParams returns fixed
        // empty values.
        stringValues.put("Source", utmParams.source);
        stringValues.put("Medium", utmParams.medium);
        stringValues.put("Campaign", utmParams.campaign);
        stringValues.put("Referrer", "");
        stringValues.put("EncryptedIdCandidate", App.settingsService.getCandidateId());
        stringValues.put("EncryptedIdUser", App.settingsService.getUserId());
        stringValues.put("UserToken", App.settingsService.getDeviceTokenId());
        stringValues.put("ClientTimestamp", df.format(new Date()));
        stringValues.put("Device", "android");
    }

    //region Parcelable
    private KinesisEvent(Parcel in) {
        // Skips the public constructor, so no defaults are seeded here; every value comes from the
        // JSON written by writeToParcel.
        String json = in.readString();
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> fieldNameIterator = jsonObject.keys();
                while (fieldNameIterator.hasNext()) {
                    String key = fieldNameIterator.next();
                    // The raw value is read so that primitive entries are kept.
                    Object entry = jsonObject.get(key);
                    // String, Integer and Boolean values match the branches below; arrays arrive
                    // as JSONArray, so the list branch does not match and they are not restored.
                    Class<?> type = entry.getClass();
                    if (type.equals(String.class)) {
                        stringValues.put(key, jsonObject.getString(key));
                    } else if (type.equals(Integer.class)) {
                        intValues.put(key, jsonObject.getInt(key));
                    } else if (type.equals(Boolean.class)) {
                        boolValues.put(key, jsonObject.getBoolean(key));
                    } else if (type.equals(IntegerArrayList.class)) {
                        ArrayList<Integer> intArrayList = new ArrayList<>();
                        JSONArray arrayList = jsonObject.getJSONArray(key);
                        for (int i = 0; i < arrayList.length(); i++) {
                            intArrayList.add(arrayList.getInt(i));
                        }
                        intListValues.put(key, (IntegerArrayList) intArrayList);
                    }
                }
            } catch (JSONException ex) {
                // A malformed string leaves the maps holding whatever was parsed before the error,
                // with no exception raised to the caller.
                Log.i("KinesisEvent", "Could not read JSON from Parcel");
            }
        }
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        // The whole event travels as one JSON string, so the receiving side must parse it back
        // field by field.
        dest.writeString(gson.toJson(this.toJson()));
    }
    //endregion

    @NotNull
    private UtmParams getUtmParams() {
        return new UtmParams("", "", "");
    }

    @Override
    public <T> KinesisEvent addValue(String key, T value) throws InvalidPropertiesFormatException {
        // A null value is logged and skipped rather than stored, and the event is still returned
        // for chaining.
        if (value == null) {
            Log.d("KinesisEvent.addValue", "Could not add value " + key + ": it is null");
        } else {
            // The check uses exact class equality, so a plain ArrayList of Integer is rejected
            // even though IntegerArrayList extends it.
            Class<?> type = value.getClass();
            if (type.equals(String.class)) {
                stringValues.put(key, (String) value);
            } else if (type.equals(Integer.class)) {
                intValues.put(key, (Integer) value);
            } else if (type.equals(Boolean.class)) {
                boolValues.put(key, (Boolean) value);
            } else if (type.equals(IntegerArrayList.class)) {
                intListValues.put(key, (IntegerArrayList) value);
            } else if (type.equals(StringArrayList.class)) {
                stringListValues.put(key, (StringArrayList) value);
            } else {
                // Unsupported types, such as Long, Double or a plain ArrayList, are rejected with
                // a checked exception.
                throw new InvalidPropertiesFormatException("Unsupported type: " + type.getCanonicalName());
            }
        }
        // Returning this allows calls to be chained, for example new KinesisEvent().addValue("a",
        // 1).addValue("b", true).
        return this;
    }

    @NonNull
    @Override
    public JsonObject toJson() {
        // Maps are written in a fixed order (strings, ints, booleans, int lists, string lists);
        // for example, after addValue("Referrer", 5) both the default "" and 5 exist, and the
        // integer written later replaces the string.
        JsonObject json = new JsonObject();
        // normal values
        setValues(json, String.class);
        setValues(json, Integer.class);
        setValues(json, Boolean.class);
        // array values
        setValues(json, IntegerArrayList.class);
        setValues(json, StringArrayList.class);
        return json;
    }

    /**
     * The class token only selects which map to copy; any other class writes nothing.
     */
    private <T> void setValues(JsonObject json, Class<T> type) {
        // normal values
        if (type.equals(String.class)) {
            for (String key : stringValues.keySet()) {
                String entry = stringValues.get(key);
                json.addProperty(key, entry);
            }
        } else if (type.equals(Integer.class)) {
            for (String key : intValues.keySet()) {
                Integer entry = intValues.get(key);
                json.addProperty(key, entry);
            }
        } else if (type.equals(Boolean.class)) {
            for (String key : boolValues.keySet()) {
                Boolean entry = boolValues.get(key);
                json.addProperty(key, entry);
            }
        }
        // array values
        else if (type.equals(IntegerArrayList.class)) {
            for (String key : intListValues.keySet()) {
                IntegerArrayList entry = intListValues.get(key);
                JsonArray jsonArrayEntry = new JsonArray();
                // A missing list is written as an empty JSON array, so the key still appears in
                // the output.
                if (entry != null) {
                    for (int i = 0; i < entry.size(); i++) {
                        jsonArrayEntry.add(new JsonPrimitive(entry.get(i)));
                    }
                }
                json.add(key, jsonArrayEntry);
            }
        } else if (type.equals(StringArrayList.class)) {
            for (String key : stringListValues.keySet()) {
                StringArrayList entry = stringListValues.get(key);
                JsonArray jsonArrayEntry = new JsonArray();
                if (entry != null) {
                    for (int i = 0; i < entry.size(); i++) {
                        jsonArrayEntry.add(new JsonPrimitive(entry.get(i)));
                    }
                }
                json.add(key, jsonArrayEntry);
            }
        }
    }

    /**
     * Holds campaign source, medium and campaign strings that the public constructor copies into
     * the default fields.
     */
    public static class UtmParams {
        String source;
        String medium;
        String campaign;

        UtmParams(String source, String medium, String campaign) {
            this.source = source;
            this.medium = medium;
            this.campaign = campaign;
        }
    }
}
