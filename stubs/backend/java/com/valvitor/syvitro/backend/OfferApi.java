// Backend replacement (the app's REST server can't be had): offer detail, killer questions, apply, re-apply, post-apply endpoints.
package com.valvitor.syvitro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.backend.BackendServer.Http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.valvitor.syvitro.backend.Store.s;

final class OfferApi {
    private OfferApi() {}

    /** Offers of this area (killer questions, external page) beside the shared seeded ones; recruiters' contact data by company. */
    private static final JsonObject SEED = Store.load("offer.json").getAsJsonObject();
    static final JsonArray extra = SEED.getAsJsonArray("offers");
    static final JsonObject contacts = SEED.getAsJsonObject("contacts");

    static JsonObject offer(Store st, String id) {
        for (JsonArray l : new JsonArray[]{st.offers, extra})
            for (JsonElement e : l) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Http(404, "Job not found.");
    }

    static JsonObject application(JsonObject c, String offerId) {
        for (JsonElement a : Store.arr(c, "_applications")) if (offerId.equals(s(a.getAsJsonObject(), "jobOfferId"))) return a.getAsJsonObject();
        return null;
    }

    static void addContact(JsonObject into, JsonObject o) {
        JsonObject k = contacts.getAsJsonObject(s(o, "idc"));
        if (k != null) for (String n : k.keySet()) into.add(n, k.get(n));
    }

    /**
     * The offer as the app reads it; the legacy (v1) screens ask with a fields list and read the long names.
     * On a portal that places ads in its lists, the top, middle and bottom ad slots show the detail ad units in turn.
     */
    static JsonObject detail(BackendServer.Req r, JsonObject o) {
        JsonObject v = Store.view(o);
        if (!v.has("u")) v.addProperty("u", "/ofertas/" + s(o, "id"));
        List<Map.Entry<String, JsonElement>> units = new ArrayList<>(r.store().ads.getAsJsonObject("detailAd").entrySet());
        if (Store.i(r.store().portals.get(Store.i(o, "_portal")), "adijo") > 0 && !units.isEmpty()) {
            String[] slots = {"t", "m", "b"};
            for (int n = 0; n < slots.length; n++) {
                v.addProperty(slots[n] + "adid", units.get(n % units.size()).getKey());
                v.addProperty(slots[n] + "adsz", units.get(n % units.size()).getValue().getAsInt());
            }
        }
        if (r.q("fields") != null) {
            String[][] names = {{"t", "title"}, {"c", "company"}, {"de", "description"}, {"lo", "location"}, {"ct", "contractType"}, {"u", "offerUrl"},
                    {"e", "email"}, {"ca", "contactAddress"}, {"cp", "contactPhone"}, {"isv", "isSalaryVisible"}, {"nv", "numVacancies"}, {"ye", "yearsOfExperience"},
                    {"s", "salary"}, {"_date", "publicationDate"}, {"_date", "updateDate"}};
            for (String[] n : names) if (o.has(n[0])) v.add(n[1], o.get(n[0]));
        }
        return v;
    }

    static void register(BackendServer sv) {
        final Store st = sv.store();

        sv.on("GET", "/v4/jobs/{id}", r -> detail(r, offer(st, r.p("id"))));
        // With an application of the candidate, the recruiter's contact data comes along.
        sv.on("GET", "/v4/jobs/{jobId}/c/{candidateId}", r -> {
            JsonObject c = r.auth(r.p("candidateId")), o = offer(st, r.p("jobId")), v = detail(r, o);
            synchronized (st) {
                if (application(c, r.p("jobId")) != null) addContact(v, o);
            }
            return v;
        });
        sv.on("GET", "/v1/p/{id_portal}/jobs/{offerId}/s", r -> {
            JsonObject o = offer(st, r.p("offerId"));
            JsonArray items = new JsonArray();
            for (JsonElement e : st.offers) {
                JsonObject x = e.getAsJsonObject();
                if (Store.i(x, "_portal") == r.pi("id_portal") && Store.i(x, "_cat") == Store.i(o, "_cat") && !x.get("id").equals(o.get("id"))) items.add(Store.view(x));
            }
            JsonObject p = Store.page(items, items.size());
            p.addProperty("HasMore", false);
            return p;
        });
        sv.on("GET", "/v1/jobs/{jobOfferId}/questions", r -> {
            JsonObject o = offer(st, r.p("jobOfferId")), v = new JsonObject();
            v.add("id", o.get("id"));
            v.add("t", o.get("t"));
            v.add("title", o.get("t"));
            v.add("killerQuestions", o.has("_killerQuestions") ? o.get("_killerQuestions") : new JsonArray());
            return v;
        });

        // Apply: stored under the candidate's applications; refused when already applied, while the
        // e-mail is not verified, without a CV, or with the offer's killer questions unanswered.
        sv.on("POST", "/v2/jobs/apply/candidate/{candidateId}/jobOffer/{jobOfferId}", r -> {
            JsonObject c = r.auth(r.p("candidateId")), o = offer(st, r.p("jobOfferId"));
            JsonElement answers = r.json();
            synchronized (st) {
                if (application(c, s(o, "id")) != null) throw new Http(409, "Job application already existing.");
                if (!Store.b(c, "mailVerified")) throw new Http(403, "Mail not verified");
                if (!c.has("_cv")) throw new Http(400, "Curriculum not found");
                if (o.has("_killerQuestions")) {
                    if (answers == null || !answers.isJsonArray() || answers.getAsJsonArray().size() < o.getAsJsonArray("_killerQuestions").size())
                        throw new Http(400, "Job has killer questions");
                    for (JsonElement a : answers.getAsJsonArray()) {
                        if (s(a.getAsJsonObject(), "answer") == null || s(a.getAsJsonObject(), "answer").trim().isEmpty()) throw new Http(400, "Job has killer questions");
                    }
                }
                JsonObject a = new JsonObject();
                a.addProperty("id", st.newId("AP"));
                a.add("jobOfferId", o.get("id"));
                a.add("companyId", o.get("idc"));
                a.add("companyName", o.get("c"));
                a.add("title", o.get("t"));
                a.add("location", o.get("lo"));
                a.addProperty("totalApplied", 1);
                a.addProperty("isSeen", false);
                a.addProperty("applicationDate", Store.date(0));
                a.addProperty("candidateStatusId", 1);
                a.addProperty("statusId", 1);
                a.addProperty("candidateProcessId", 1);
                a.addProperty("isReapplicable", false);
                if (answers != null && answers.isJsonArray()) a.add("_answers", answers);
                Store.arr(c, "_applications").add(a);
                return s(a, "id");
            }
        });
        // Re-apply is a premium service: unpaid candidates get 402.
        sv.on("POST", "/v1/jobs/reapply/candidate/{candidateId}/jobOffer/{jobOfferId}/match/{matchId}", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            synchronized (st) {
                JsonObject a = application(c, r.p("jobOfferId"));
                if (a == null || !r.p("matchId").equals(s(a, "id"))) throw new Http(404, "Job application not found");
                if (Store.i(c, "productId") == 0) throw new Http(402, "Payment required");
                a.addProperty("applicationDate", Store.date(0));
                a.addProperty("isReapplicable", false);
                a.addProperty("_reapplied", true);
                return s(a, "id");
            }
        });

        // After applying: the candidate's CV files, the recruiter's contact data, the alert offer.
        sv.on("GET", "/v2/jobs/applied/candidate/{candidateId}/jobOffer/{jobOfferId}", r -> {
            JsonObject c = r.auth(r.p("candidateId")), o = offer(st, r.p("jobOfferId")), v = new JsonObject();
            synchronized (st) {
                if (application(c, s(o, "id")) == null) throw new Http(404, "Job application not found");
                JsonArray files = new JsonArray();
                if (c.has("_cv")) for (JsonElement e : Store.arr(c.getAsJsonObject("_cv"), "files")) {
                    JsonObject f = e.getAsJsonObject(), x = new JsonObject();
                    x.add("id", f.get("i"));
                    x.add("fileName", f.get("n"));
                    x.add("isMain", f.get("ip"));
                    x.add("extensionId", f.get("e"));
                    x.add("candidateId", c.get("id"));
                    files.add(x);
                }
                v.add("curriculumFiles", files);
                v.addProperty("canCreateAlert", true);
                addContact(v, o);
            }
            return v;
        });
        // An alert made from an applied offer: its title as the query, its place and category as filters; one per offer.
        sv.on("POST", "/v1/candidates/{candidateId}/jobOfferId/{jobOfferId}/alerts", r -> {
            JsonObject c = r.auth(r.p("candidateId")), o = offer(st, r.p("jobOfferId"));
            synchronized (st) {
                for (JsonElement a : Store.arr(c, "_alerts")) if (s(o, "id").equals(s(a.getAsJsonObject(), "jobOfferId"))) throw new Http(409, "Alert already existing");
                JsonObject a = new JsonObject();
                a.addProperty("id", st.newId("AL"));
                a.add("jobOfferId", o.get("id"));
                a.add("query", o.get("t"));
                a.add("locationId", o.get("_loc"));
                a.add("cityId", o.get("_city"));
                a.add("categoryId", o.get("_cat"));
                Store.arr(c, "_alerts").add(a);
                return s(a, "id");
            }
        });
        sv.on("POST", "/v1/candidates/{candidateId}/applications/{jobApplicationId}/curriculum-files", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            synchronized (st) {
                JsonObject app = null;
                for (JsonElement a : Store.arr(c, "_applications")) if (r.p("jobApplicationId").equals(s(a.getAsJsonObject(), "id"))) app = a.getAsJsonObject();
                if (app == null) throw new Http(404, "Job application not found");
                boolean known = false;
                if (c.has("_cv")) for (JsonElement e : Store.arr(c.getAsJsonObject("_cv"), "files")) known |= s(e.getAsJsonObject(), "i").equals(r.f("curriculumFileId"));
                if (!known) throw new Http(400, "Invalid curriculum file");
                app.addProperty("_curriculumFileId", r.f("curriculumFileId"));
            }
            return "ok";
        });
    }
}
