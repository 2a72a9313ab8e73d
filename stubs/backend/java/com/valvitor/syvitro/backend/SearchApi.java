// Backend replacement (the app's REST server can't be had): search endpoints (offer search, totals, recent-search counters, suggestions, new features).
package com.valvitor.syvitro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvitor.syvitro.backend.BackendServer.Http;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.valvitor.syvitro.backend.Store.s;

final class SearchApi {
    private SearchApi() {}

    /** Query parameter of each filter and the server-only offer key it checks. */
    private static final String[][] FILTERS = {{"locationIds", "_loc"}, {"cityIds", "_city"}, {"categoryIds", "_cat"},
            {"salaryIds", "_salary"}, {"contractIds", "_contract"}, {"employmentIds", "_employment"}};

    static void register(BackendServer sv) {
        final Store st = sv.store();
        final JsonObject seed = Store.load("search.json").getAsJsonObject();
        final JsonElement taskConfiguration = Store.load("notifications.json").getAsJsonObject().get("recentSearchesTaskConfiguration");
        // Portal 5 gets more offers than one page holds, made from the templates of search.json.
        JsonObject bulk = seed.getAsJsonObject("bulk");
        JsonArray titles = bulk.getAsJsonArray("titles"), cities = bulk.getAsJsonArray("cities");
        synchronized (st) {
            for (int i = 1; i <= bulk.get("count").getAsInt(); i++) {
                JsonArray city = cities.get(i % cities.size()).getAsJsonArray();
                JsonObject o = new JsonObject();
                o.addProperty("id", String.format("F05%03d", i));
                o.addProperty("t", titles.get(i % titles.size()).getAsString());
                o.addProperty("c", bulk.get("company").getAsString());
                o.addProperty("lo", city.get(1).getAsString());
                o.addProperty("s", 150000 + 7000 * (i * 7 % 25));
                o.addProperty("isv", true);
                o.addProperty("_date", Store.date(-(i % 12)));
                o.addProperty("d", CompanyApi.day(s(o, "_date")));
                o.addProperty("_portal", 5);
                o.addProperty("_loc", city.get(2).getAsInt());
                o.addProperty("_city", city.get(0).getAsInt());
                o.addProperty("_cat", i % 8 + 1);
                o.addProperty("_salary", i % 5 + 1);
                o.addProperty("_contract", i % 4 + 1);
                o.addProperty("_employment", i % 3 + 1);
                st.offers.add(o);
            }
        }

        sv.on("GET", "/v2/jobs/total/{portalId}", r -> find(st, r.pi("portalId"), r.query).size());
        sv.on("GET", "/v4/jobs", r -> {
            if (r.qi("p") <= 0 || r.qi("page") <= 0) throw new Http(400, "Invalid page or portal");
            JsonArray items = new JsonArray();
            List<JsonObject> all = find(st, r.qi("p"), r.query);
            String since = dateParam(r.q("dateLastSearch"));
            for (JsonObject o : page(all, r.qi("page"), r.qi("itemsPerPage"))) {
                JsonObject v = Store.view(o);
                v.addProperty("ino", since != null && s(o, "_date").compareTo(since) > 0);
                items.add(v);
            }
            ads(st.portals.get(r.qi("p")), st.ads, items, (r.qi("page") - 1) * Math.max(1, r.qi("itemsPerPage")));
            return result(items, all.size());
        });
        // Legacy (v1) lists: the same search, offers in the v1 entity's long names.
        BackendServer.Handler v1 = r -> {
            int portal = r.qi("p") > 0 ? r.qi("p") : r.portal();
            List<JsonObject> all = find(st, portal, r.query);
            JsonArray items = new JsonArray();
            for (JsonObject o : page(all, r.qi("page"), r.qi("itemsPerPage"))) items.add(v1(o));
            return result(items, all.size());
        };
        sv.on("GET", "/v1/jobs", v1);
        sv.on("GET", "/v1/jobs/i", v1);

        // New offers of each recent search since its last run.
        sv.on("GET", "/v2/rc/{portalId}/g", r -> {
            if (!st.portals.containsKey(r.pi("portalId"))) throw new BackendServer.Http(404, "Unknown portal");
            JsonArray out = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.q("recentSearches")).getAsJsonArray()) {
                JsonObject rs = e.getAsJsonObject();
                String[][] keys = {{"query", "q"}, {"locationIds", "li"}, {"cityIds", "ci"}, {"categoryIds", "cai"},
                        {"salaryIds", "si"}, {"contractIds", "ct"}, {"employmentIds", "et"}};
                Map<String, String> q = new HashMap<>();
                for (String[] k : keys) q.put(k[0], s(rs, k[1]));
                String since = dateParam(s(rs, "dls"));
                int total = 0;
                for (JsonObject o : find(st, r.pi("portalId"), q)) if (since != null && s(o, "_date").compareTo(since) > 0) total++;
                JsonObject t = new JsonObject();
                t.add("id", rs.get("id"));
                t.addProperty("total", total);
                out.add(t);
            }
            JsonObject o = new JsonObject();
            o.add("newJobsOnLastSearches", out);
            o.add("recentSearchesTaskConfiguration", taskConfiguration);
            return o;
        });

        // City suggestions: cities and provinces of the portal whose name holds the text.
        sv.on("GET", "/v1/location", r -> {
            JsonArray out = new JsonArray(), provinces = st.dictionary(2, r.qi("p"), 0, r.q("q"));
            for (JsonElement e : st.dictionary(9, r.qi("p"), 0, r.q("q"))) {
                JsonObject city = e.getAsJsonObject(), c = new JsonObject();
                JsonObject province = parent(st, r.qi("p"), city.get("Key").getAsInt());
                c.add("city", dictio(city));
                if (province != null) c.add("location", dictio(province));
                c.addProperty("value", s(city, "Value") + (province == null ? "" : ", " + s(province, "Value")));
                out.add(c);
            }
            for (JsonElement e : provinces) {
                JsonObject c = new JsonObject();
                c.add("location", dictio(e.getAsJsonObject()));
                c.addProperty("value", s(e.getAsJsonObject(), "Value"));
                out.add(c);
            }
            return out;
        });

        // Offers suggested to the candidate: newest in the province of the candidate's address, not yet applied to.
        sv.on("GET", "/v1/p/{id_portal}/o/s/c/{candidateId}", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            JsonObject filters = new JsonObject();
            JsonObject province = c.has("address") ? c.getAsJsonObject("address").getAsJsonObject("province") : null;
            Map<String, String> q = new HashMap<>();
            if (province != null) {
                q.put("locationIds", s(province, "Key"));
                filters.addProperty("locationId", province.get("Key").getAsInt());
                filters.addProperty("location", s(province, "Value"));
            }
            List<String> applied = new ArrayList<>();
            for (JsonElement a : Store.arr(c, "_applications")) applied.add(s(a.getAsJsonObject(), "jobOfferId"));
            q.put("sortFields", "publicationDate");
            JsonArray items = new JsonArray();
            List<JsonObject> all = find(st, r.pi("id_portal"), q);
            all.removeIf(o -> applied.contains(s(o, "id")));
            for (JsonObject o : page(all, 1, 5)) items.add(Store.view(o));
            JsonObject o = result(items, all.size());
            o.add("Filters", filters);
            o.addProperty("HasMore", all.size() > items.size());
            return o;
        });

        // The legacy search form's summary of the candidate's applications.
        sv.on("GET", "/v2/c/{candidateId}/a", r -> {
            JsonArray items = new JsonArray();
            synchronized (st) { for (JsonElement a : Store.arr(r.auth(r.p("candidateId")), "_applications")) items.add(a); }
            return Store.page(items, items.size());
        });

        // Legacy listing's "create alert from this search": needs a province and a text or a category.
        sv.on("POST", "/v1/candidates/{candidateId}/alerts", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            int portal = Store.i(c, "_portal"), loc = BackendServer.toInt(r.f("locations")), cat = BackendServer.toInt(r.f("categories"));
            String q = r.f("query") == null ? "" : r.f("query").trim();
            if (loc <= 0 || q.isEmpty() && cat <= 0) throw new Http(400, "Missing filters");
            JsonObject a = new JsonObject();
            a.addProperty("id", st.newId("AL"));
            a.addProperty("t", q);
            a.add("cai", pick(st.dictionary(15, 0, 0, null), cat));
            a.add("li", pick(st.dictionary(2, portal, 0, null), loc));
            a.add("ci", pick(st.dictionary(9, portal, 0, null), BackendServer.toInt(r.f("cities"))));
            a.addProperty("tm", 0);
            synchronized (st) {
                JsonArray alerts = Store.arr(c, "_alerts");
                for (JsonElement e : alerts) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    b.add("id", a.get("id"));
                    if (b.equals(a)) throw new Http(409, "Alert already exists");
                }
                alerts.add(a);
            }
            return s(a, "id");
        });

        // What's new: the features of the versions after the old one up to the new one.
        sv.on("GET", "/v1/p/{portal_id}/u/{app_id}/{old_version}/{new_version}", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("newFeatures").entrySet()) {
                int v = Integer.parseInt(e.getKey());
                if (v > r.pi("old_version") && v <= r.pi("new_version")) out.addAll(e.getValue().getAsJsonArray());
            }
            return out;
        });
    }

    /** Offers of the portal matching the query, sorted as sortFields asks. */
    static List<JsonObject> find(Store st, int portal, Map<String, String> q) {
        List<JsonObject> out = new ArrayList<>();
        String[] words = Store.fold(q.get("query")).trim().split("\\s+");
        // A publication-time (dictionary 18) key is its number of days; 0 is any date.
        int period = BackendServer.toInt(q.get("publishedSinceId"));
        String since = period > 0 ? Store.date(-period) : null;
        synchronized (st) {
            next:
            for (JsonElement e : st.offers) {
                JsonObject o = e.getAsJsonObject();
                if (Store.i(o, "_portal") != portal) continue;
                for (String[] f : FILTERS) {
                    List<String> ids = ids(q.get(f[0]));
                    if (!ids.isEmpty() && !ids.contains(s(o, f[1]))) continue next;
                }
                if (since != null && s(o, "_date").compareTo(since) <= 0) continue;
                String text = Store.fold(s(o, "t") + " " + s(o, "de") + " " + s(o, "c") + " " + s(o, "sk") + " " + s(o, "lo"));
                for (String w : words) if (!text.contains(w)) continue next;
                out.add(o);
            }
        }
        String sort = q.get("sortFields") == null ? "" : q.get("sortFields").split(",")[0].replace("-", "");
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> s(o, "_date")).reversed();
        out.sort(sort.equals("salary") ? Comparator.comparing((JsonObject o) -> -Store.i(o, "s")).thenComparing(newest) : newest);
        return out;
    }

    /** Ids of a filter parameter; empty when absent or 0 (any). */
    static List<String> ids(String v) {
        List<String> l = new ArrayList<>();
        if (v != null) for (String x : v.split(",")) if (BackendServer.toInt(x) > 0) l.add(x.trim());
        return l;
    }

    static List<JsonObject> page(List<JsonObject> all, int page, int perPage) {
        if (perPage <= 0) perPage = 20;
        int from = Math.max(0, (page - 1) * perPage);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + perPage));
    }

    static JsonObject result(JsonArray items, int total) {
        JsonObject o = Store.page(items, total);
        o.addProperty("Date", Store.date(0));
        return o;
    }

    /** A date the app sent (server format, possibly with a trailing Z), or null. */
    static String dateParam(String d) {
        return d == null || d.length() < 19 ? null : d.substring(0, 19);
    }

    /**
     * Ad rows as the portal configuration places them: every adijo offers from the admjs-th on, at most admax,
     * each showing the list ad units in turn (preloaded on the same row).
     */
    static void ads(JsonObject cfg, JsonObject ads, JsonArray items, int offset) {
        int every = Store.i(cfg, "adijo"), min = Store.i(cfg, "admjs"), max = Store.i(cfg, "admax");
        List<Map.Entry<String, JsonElement>> units = new ArrayList<>(ads.getAsJsonObject("listAd").entrySet());
        if (every <= 0 || units.isEmpty()) return;
        for (int i = 0; i < items.size(); i++) {
            int n = offset + i + 1;
            if (n < min || n % every != 0 || n / every > max) continue;
            Map.Entry<String, JsonElement> unit = units.get((n / every - 1) % units.size());
            JsonObject o = items.get(i).getAsJsonObject();
            o.addProperty("ad", unit.getKey());
            o.addProperty("adPr", unit.getKey());
            o.addProperty("adPosid", n / every);
            o.addProperty("adListsz", unit.getValue().getAsInt());
        }
    }

    /** The entries of a dictionary with the given key (none for 0). */
    static JsonArray pick(JsonArray dictionary, int key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : dictionary) if (e.getAsJsonObject().get("Key").getAsInt() == key) out.add(e);
        return out;
    }

    static JsonObject dictio(JsonObject kv) {
        JsonObject d = new JsonObject();
        d.add("key", kv.get("Key"));
        d.add("value", kv.get("Value"));
        return d;
    }

    /** The province (dictionary 2) of a city (dictionary 9) of the portal. */
    static JsonObject parent(Store st, int portal, int city) {
        JsonElement cities = st.dictionaries.getAsJsonObject("portals").getAsJsonObject(String.valueOf(portal)).get("9");
        for (JsonElement e : cities.getAsJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            if (a.get(0).getAsInt() == city)
                for (JsonElement p : st.dictionary(2, portal, 0, null))
                    if (p.getAsJsonObject().get("Key").getAsInt() == a.get(2).getAsInt()) return p.getAsJsonObject();
        }
        return null;
    }

    /** An offer in the legacy entity's names. */
    static JsonObject v1(JsonObject o) {
        JsonObject v = new JsonObject();
        String[][] names = {{"id", "id"}, {"title", "t"}, {"company", "c"}, {"description", "de"}, {"location", "lo"},
                {"contractType", "ct"}, {"salary", "s"}, {"isSalaryVisible", "isv"}, {"numVacancies", "nv"},
                {"yearsOfExperience", "ye"}, {"publicationDate", "_date"}, {"updateDate", "_date"}, {"updatedDate", "d"}};
        for (String[] n : names) if (o.has(n[1])) v.add(n[0], o.get(n[1]));
        return v;
    }
}
