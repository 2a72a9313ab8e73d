// Backend replacement (the app's REST server can't be had): applications, competitors report, alerts, matches and followed companies endpoints.
package com.valvitor.syvitro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.backend.BackendServer.Handler;
import com.valvitor.syvitro.backend.BackendServer.Http;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.valvitor.syvitro.backend.Store.i;
import static com.valvitor.syvitro.backend.Store.s;

public final class ApplicationsApi {
    private ApplicationsApi() {}

    /** Other applicants' applications (read only) and everyone's profile for the competitors report; more activity of a candidate. */
    static final JsonObject SEED = Store.load("applications.json").getAsJsonObject();

    /** Alert criteria as the app sends them, in this order; the dictionaries that name each one. */
    static final String[] CRITERIA = {"category", "location", "city", "contractType", "employmentType", "salary"};
    static final String[] KEYS = {"categoryId", "locationId", "cityId", "contractTypeId", "employmentTypeId", "salaryId"};
    static final String[] OFFER_KEYS = {"_cat", "_loc", "_city", "_contract", "_employment", "_salary"};
    static final int[] DICTS = {15, 2, 9, 19, 18, 20};

    static void register(BackendServer sv) {
        final Store st = sv.store();

        // Applications: list (v1 and v2: filter by candidate status, sort by date or status), delete.
        Handler list = r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            int status = r.q("candidateStatusId") != null ? r.qi("candidateStatusId") : r.qi("filterByCandidateStatus");
            List<JsonObject> l = new ArrayList<>();
            synchronized (st) {
                for (JsonElement e : Store.arr(c, "_applications")) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    if (status != 0 && i(a, "candidateStatusId") != status) continue;
                    a.addProperty("totalApplied", applicants(st, s(a, "jobOfferId")).size());
                    l.add(a);
                }
            }
            Comparator<JsonObject> byDate = Comparator.comparing(a -> String.valueOf(s(a, "applicationDate")));
            l.sort(r.qi("sortField") == 2 ? Comparator.<JsonObject>comparingInt(a -> i(a, "candidateStatusId")).thenComparing(byDate).reversed() : byDate.reversed());
            return page(l, r.qi("page"), r.qi("itemsPerPage"));
        };
        sv.on("GET", "/v1/candidates/{candidateId}/applications", list);
        sv.on("GET", "/v2/candidates/{candidateId}/applications", list);
        sv.on("DELETE", "/v1/candidates/{candidateId}/applications/{applicationId}", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            synchronized (st) {
                if (!remove(Store.arr(c, "_applications"), r.p("applicationId"))) throw new Http(404, "Job application not found");
            }
            return "ok";
        });

        // Who competes with me: the stored applications of the offer, measured against its requirements.
        sv.on("GET", "/v1/candidates/{candidateId}/applications/{applicationId}/reports", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            synchronized (st) {
                JsonObject mine = find(Store.arr(c, "_applications"), r.p("applicationId"));
                if (mine == null) throw new Http(404, "Job application not found");
                JsonObject o = offer(st, s(mine, "jobOfferId"));
                List<JsonObject> all = applicants(st, s(o, "id"));
                JsonObject byStatus = new JsonObject();
                JsonArray adequacy = new JsonArray();
                for (JsonObject a : all) {
                    String k = String.valueOf(i(a, "candidateStatusId"));
                    byStatus.addProperty(k, i(byStatus, k) + 1);
                    adequacy.add(adequacy(st, o, s(a, "_candidateId")));
                }
                JsonArray filters = new JsonArray();
                for (int f = 2; f <= 4; f++) {
                    int with = 0;
                    for (JsonObject a : all) if (meets(st, o, s(a, "_candidateId"), f)) with++;
                    JsonObject x = new JsonObject();
                    x.addProperty("id", f);
                    x.addProperty("value", requirement(st, o, f));
                    x.addProperty("isFilterAccomplished", meets(st, o, s(c, "id"), f));
                    x.addProperty("candidateFilterValue", s(profile(s(c, "id")), f == 2 ? "salary" : f == 3 ? "province" : "experience"));
                    x.addProperty("numberOfCandidatesWithFilter", with);
                    x.addProperty("numberOfCandidatesWithoutFilter", all.size() - with);
                    filters.add(x);
                }
                JsonObject status = new JsonObject();
                status.addProperty("statusId", i(mine, "candidateStatusId"));
                status.addProperty("adequacyPercentage", adequacy(st, o, s(c, "id")));
                String d = s(mine, "applicationDate");
                status.addProperty("updatedDate", d.substring(8, 10) + "/" + d.substring(5, 7) + "/" + d.substring(0, 4));
                JsonObject rep = new JsonObject();
                rep.add("title", o.get("t"));
                rep.add("totalAppliedByStatus", byStatus);
                rep.add("filters", filters);
                rep.add("applicationStatus", status);
                rep.addProperty("chartInterval", 20);
                rep.add("candidatesAdequacyPercentage", adequacy);
                rep.add("publicationTime", o.get("_date"));
                return rep;
            }
        });

        // Alerts (created from search filters and from an offer by SearchApi and OfferApi): list, create from a page, delete, notifications on (1, instantly) or off (5, never).
        sv.on("GET", "/v2/candidates/{candidateId}/alerts", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            List<JsonObject> l = new ArrayList<>();
            synchronized (st) {
                for (JsonElement e : Store.arr(c, "_alerts")) l.add(alertView(st, c, e.getAsJsonObject()));
            }
            return page(l, r.qi("page"), r.qi("itemsPerPage"));
        });
        sv.on("POST", "/v1/candidates/alerts/page", r -> {
            JsonObject b = r.obj();
            return createAlert(st, r.auth(s(b, "candidateId")), b);
        });
        sv.on("DELETE", "/v1/candidates/{candidateId}/alerts/{alertId}", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            synchronized (st) {
                if (!remove(Store.arr(c, "_alerts"), r.p("alertId"))) throw new Http(404, "Alert not found");
            }
            return "Alert deleted succesfully";
        });
        sv.on("GET", "/v1/candidates/{candidateId}/alerts/{alertId}/notifications/{frequency}", r -> {
            JsonObject a = alert(r);
            int f = "enable".equals(r.p("frequency")) ? 1 : "disable".equals(r.p("frequency")) ? 5 : 0;
            if (f == 0) throw new Http(400, "Invalid frequency");
            synchronized (st) { a.addProperty("_frequency", f); }
            return "ok";
        });

        // Matches: the portal's offers that meet the alert's criteria, less the discarded ones.
        Handler matches = r -> {
            JsonObject a = alert(r);
            synchronized (st) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : matches(st, r.auth(), a)) l.add(Store.view(o));
                return page(l, r.qi("page"), r.qi("itemsPerPage"));
            }
        };
        sv.on("GET", "/v3/candidates/{candidateId}/alerts/{alertId}/matches", matches);
        sv.on("GET", "/v3/candidates/{candidateId}/alerts/{alertId}/matches/notification/{notificationId}", matches);
        sv.on("GET", "/v1/candidates/{candidateId}/alerts/{alertId}/matches/job/{jobId}/viewed", r -> {
            JsonObject a = alert(r);
            synchronized (st) { Store.arr(a, "_viewed").add(r.p("jobId")); }
            return "ok";
        });
        sv.on("DELETE", "/v1/candidates/{candidateId}/alerts/{alertId}/matches/{jobId}", r -> {
            JsonObject a = alert(r);
            synchronized (st) {
                for (JsonObject o : matches(st, r.auth(), a)) {
                    if (!r.p("jobId").equals(s(o, "id"))) continue;
                    Store.arr(a, "_discarded").add(r.p("jobId"));
                    return "ok";
                }
            }
            throw new Http(404, "Match not found");
        });

        // Followed companies (kept on the candidate as _follows [{id, ic, im}]), with their offers of the last week.
        sv.on("GET", "/v1/p/{id_portal}/f/m/c/{candidateId}/{page}/{items_per_page}", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            List<JsonObject> l = new ArrayList<>();
            synchronized (st) {
                for (JsonElement e : Store.arr(c, "_follows")) {
                    JsonObject f = e.getAsJsonObject(), co = null, x = new JsonObject();
                    for (JsonElement k : st.companies) if (s(f, "ic").equals(s(k.getAsJsonObject(), "ic"))) co = k.getAsJsonObject();
                    if (co == null || i(co, "_portal") != r.pi("id_portal")) continue;
                    int fresh = 0;
                    for (JsonElement o : st.offers) if (s(co, "ic").equals(s(o.getAsJsonObject(), "idc")) && i(o.getAsJsonObject(), "_daysAgo") <= 7) fresh++;
                    x.add("id", f.get("id"));
                    x.add("cid", co.get("ic"));
                    x.add("mid", co.get("im"));
                    x.add("cn", co.get("c"));
                    x.add("cl", co.get("lu"));
                    x.addProperty("tno", fresh);
                    x.add("gcv", co.get("ra"));
                    x.add("tcv", co.get("rt"));
                    l.add(x);
                }
            }
            return page(l, r.pi("page"), r.pi("items_per_page"));
        });
    }

    /** More activity of a candidate (applications, alerts, follows) from applications.json "activity"; test code adds it. */
    public static void addActivity(Store st, String candidateId) {
        JsonObject c = st.candidates.get(candidateId), seed = SEED.getAsJsonObject("activity").deepCopy();
        synchronized (st) {
            for (JsonElement x : seed.getAsJsonArray("applications")) Store.arr(c, "_applications").add(filled(st, x.getAsJsonObject()));
            for (JsonElement x : seed.getAsJsonArray("alerts")) Store.arr(c, "_alerts").add(newAlert(s(x.getAsJsonObject(), "id"), x.getAsJsonObject()));
            Store.arr(c, "_follows").addAll(seed.getAsJsonArray("follows"));
        }
    }

    /** An application with the offer's data the app shows. */
    static JsonObject filled(Store st, JsonObject a) {
        JsonObject o = offer(st, s(a, "jobOfferId"));
        a.add("companyId", o.get("idc"));
        a.add("companyName", o.get("c"));
        a.add("title", o.get("t"));
        a.add("location", o.get("lo"));
        a.addProperty("statusId", 1);
        a.add("candidateProcessId", a.get("candidateStatusId"));
        a.addProperty("isReapplicable", false);
        return a;
    }

    static JsonObject page(List<JsonObject> l, int page, int perPage) {
        JsonArray items = new JsonArray();
        int from = Math.max(page - 1, 0) * perPage;
        for (int k = from; k < l.size() && (perPage <= 0 || k < from + perPage); k++) items.add(l.get(k));
        return Store.page(items, l.size());
    }

    static JsonObject find(JsonArray a, String id) {
        for (JsonElement e : a) if (id.equals(s(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    static boolean remove(JsonArray a, String id) {
        JsonObject x = find(a, id);
        return x != null && a.remove(x);
    }

    static JsonObject offer(Store st, String id) {
        for (JsonElement e : st.offers) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Http(404, "Job not found.");
    }

    /** Every candidate's application to the offer (the stored ones and the other applicants'), tagged with its candidate. */
    static List<JsonObject> applicants(Store st, String offerId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.candidates.values()) add(l, Store.arr(c, "_applications"), s(c, "id"), offerId);
        for (Map.Entry<String, JsonElement> e : SEED.getAsJsonObject("others").entrySet()) add(l, e.getValue().getAsJsonArray(), e.getKey(), offerId);
        return l;
    }

    static void add(List<JsonObject> l, JsonArray applications, String candidateId, String offerId) {
        for (JsonElement e : applications) {
            if (!offerId.equals(s(e.getAsJsonObject(), "jobOfferId"))) continue;
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("_candidateId", candidateId);
            l.add(a);
        }
    }

    static JsonObject profile(String candidateId) {
        JsonObject p = SEED.getAsJsonObject("profiles").getAsJsonObject(candidateId);
        return p != null ? p : new JsonObject();
    }

    static String name(Store st, int n, int portal, int key) {
        for (JsonElement e : st.dictionary(DICTS[n], n == 0 ? 0 : portal, 0, null)) if (i(e.getAsJsonObject(), "Key") == key) return s(e.getAsJsonObject(), "Value");
        return "";
    }

    /** Filter ids of the report: 2 salary (offered at least the desired one), 3 province, 4 years of experience. */
    static String requirement(Store st, JsonObject o, int f) {
        return f == 2 ? s(o, "s") : f == 3 ? name(st, 1, i(o, "_portal"), i(o, "_loc")) : s(o, "ye");
    }

    static boolean meets(Store st, JsonObject o, String candidateId, int f) {
        JsonObject p = profile(candidateId);
        if (f == 2) return p.has("salary") && i(p, "salary") <= i(o, "s");
        if (f == 3) return requirement(st, o, 3).equals(s(p, "province"));
        return i(p, "experience") >= i(o, "ye");
    }

    static int adequacy(Store st, JsonObject o, String candidateId) {
        int met = 0;
        for (int f = 2; f <= 4; f++) if (meets(st, o, candidateId, f)) met++;
        return met * 100 / 3;
    }

    // ---- alerts ----
    static Object createAlert(Store st, JsonObject c, JsonObject b) {
        String query = s(b, "query") == null ? "" : s(b, "query").trim();
        if (i(b, "location") <= 0 || i(b, "category") <= 0 && query.isEmpty()) throw new Http(400, "Invalid alert parameters.");
        synchronized (st) {
            for (JsonElement e : Store.arr(c, "_alerts")) {
                boolean same = query.equalsIgnoreCase(query(e.getAsJsonObject()));
                for (int n = 0; n < CRITERIA.length; n++) same &= i(b, CRITERIA[n]) == crit(e.getAsJsonObject(), n);
                if (same) throw new Http(409, "Alert already exists.");
            }
            JsonObject a = newAlert(st.newId("AL"), b);
            a.addProperty("query", query);
            Store.arr(c, "_alerts").add(a);
            return s(a, "id");
        }
    }

    /** Stored as {id, query, categoryId, locationId, cityId, contractTypeId, employmentTypeId, salaryId, jobOfferId?, _frequency, _viewed, _discarded}. */
    static JsonObject newAlert(String id, JsonObject b) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.add("query", b.get("query"));
        for (int n = 0; n < CRITERIA.length; n++) a.addProperty(KEYS[n], i(b, CRITERIA[n]));
        if (b.has("jobOfferId")) a.add("jobOfferId", b.get("jobOfferId"));
        a.addProperty("_frequency", 1);
        return a;
    }

    /** A criterion of a stored alert; one kept in the app's Alert shape (t, cai, li, ci) gives the key of its first entry. */
    static int crit(JsonObject a, int n) {
        if (a.has(KEYS[n])) return i(a, KEYS[n]);
        String[] view = {"cai", "li", "ci"};
        return n < 3 && a.has(view[n]) && a.getAsJsonArray(view[n]).size() > 0 ? i(a.getAsJsonArray(view[n]).get(0).getAsJsonObject(), "Key") : 0;
    }

    static String query(JsonObject a) {
        String q = a.has("query") ? s(a, "query") : s(a, "t");
        return q == null ? "" : q;
    }

    static JsonObject alert(BackendServer.Req r) {
        JsonObject a = find(Store.arr(r.auth(r.p("candidateId")), "_alerts"), r.p("alertId"));
        if (a == null) throw new Http(404, "Alert not found");
        return a;
    }

    /** As the app reads an Alert: title, criteria names, and its matches not yet viewed. */
    static JsonObject alertView(Store st, JsonObject c, JsonObject a) {
        JsonObject v = new JsonObject();
        v.add("id", a.get("id"));
        v.addProperty("t", query(a).isEmpty() ? name(st, 0, 0, crit(a, 0)) : query(a));
        String[] keys = {"cai", "li", "ci", "ct", "et", "si"};
        for (int n = 0; n < CRITERIA.length; n++) {
            int key = crit(a, n);
            String value = key == 0 ? "" : name(st, n, i(c, "_portal"), key);
            if (n == 3 || n == 5) { v.addProperty(keys[n], value); continue; }
            JsonArray l = new JsonArray();
            if (key != 0) l.add(Store.kv(key, value));
            v.add(keys[n], l);
        }
        int fresh = 0;
        for (JsonObject o : matches(st, c, a)) if (!Store.arr(a, "_viewed").contains(o.get("id"))) fresh++;
        v.addProperty("tm", fresh);
        v.addProperty("frequencyId", a.has("_frequency") ? i(a, "_frequency") : 1);
        return v;
    }

    static List<JsonObject> matches(Store st, JsonObject c, JsonObject a) {
        String[] words = Store.fold(query(a)).trim().split("\\s+");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.offers) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = i(o, "_portal") == i(c, "_portal") && !Store.arr(a, "_discarded").contains(o.get("id"));
            for (int n = 0; n < CRITERIA.length; n++) ok &= crit(a, n) == 0 || crit(a, n) == i(o, OFFER_KEYS[n]);
            String text = Store.fold(s(o, "t") + " " + s(o, "de") + " " + s(o, "sk"));
            for (String w : words) ok &= text.contains(w);
            if (ok) l.add(o);
        }
        l.sort(Comparator.comparingInt(o -> i(o, "_daysAgo")));
        return l;
    }
}
