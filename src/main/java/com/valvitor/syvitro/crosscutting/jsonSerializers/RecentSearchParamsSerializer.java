/*
 * Gson serializer that writes a SearchParams as a flat JSON object with short keys, such as q for
 * the query and dls for the last search date. The date is written as local date-time text without
 * zone, and a missing date becomes an empty string.
 */
package com.valvitor.syvitro.crosscutting.jsonSerializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valvitor.syvitro.data.entities.SearchParams;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;

public class RecentSearchParamsSerializer implements JsonSerializer<SearchParams> {

    @Override
    public JsonElement serialize(SearchParams src,
                                 Type typeOfSrc,
                                 JsonSerializationContext context) {

        JsonObject jsonElement = new JsonObject();

        // A new formatter is made per call, because SimpleDateFormat is not thread-safe and must
        // not be shared across calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        // Keys are abbreviated, so any reader of this JSON must use the same names: cai, ci, ct,
        // dls, et, id, li, q and si.
        jsonElement.addProperty("cai", src.getCategoryIds());

        jsonElement.addProperty("ci", src.getCityIds());

        jsonElement.addProperty("ct", src.getContractTypeId());

        // The pattern has no zone or milliseconds, so the text follows the default time zone. A
        // null date writes "" rather than a JSON null.
        jsonElement.addProperty("dls",
                src.getDateLastSearch() != null ? simpleDateFormat.format(src.getDateLastSearch()) : "");

        jsonElement.addProperty("et", src.getEmploymentTypeId());

        jsonElement.addProperty("id", src.getId());

        jsonElement.addProperty("li", src.getLocationIds());

        jsonElement.addProperty("q", src.getQuery());

        jsonElement.addProperty("si", src.getSalaryIds());

        return jsonElement;
    }
}
