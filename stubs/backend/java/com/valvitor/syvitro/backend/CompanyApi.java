// Backend replacement (the app's REST server can't be had): company endpoints; averages, rankings and salary figures come from the stored ratings and salaries (seed backend/company.json, kept in store().saved("companyRatings"/"companySalaries"/"companyPhotos")).
package com.valvitor.syvitro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.backend.BackendServer.Http;
import com.valvitor.syvitro.backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.valvitor.syvitro.backend.Store.i;
import static com.valvitor.syvitro.backend.Store.s;

final class CompanyApi {
    private CompanyApi() {}

    static void register(BackendServer sv) {
        final Store st = sv.store();
        final JsonObject seed = Store.load("company.json").getAsJsonObject(), profiles = seed.getAsJsonObject("profiles");
        for (String kind : new String[]{"ratings", "salaries"}) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray(kind)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("_daysAgo")) dated(o, -i(o, "_daysAgo"));
                l.add(o);
            }
            st.saved.put(kind.equals("ratings") ? "companyRatings" : "companySalaries", l);
        }
        List<JsonObject> photos = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : profiles.entrySet())
            if (e.getValue().getAsJsonObject().has("photos"))
                for (JsonElement u : e.getValue().getAsJsonObject().getAsJsonArray("photos")) photos.add(photo(e.getKey(), u.getAsString()));
        st.saved.put("companyPhotos", photos);
        final Api a = new Api(st, profiles);

        // Browser: search by name (or the top ten when empty) in a company size, best rated first.
        sv.on("GET", "/v1/p/{id_portal}/v/find", r -> a.ranking(r.pi("id_portal"), r.q("q"), r.qi("cs"), r.qi("p"), r.qi("ipp")));
        sv.on("GET", "/v1/p/{id_portal}/v/top", r -> a.ranking(r.pi("id_portal"), null, 0, 1, 10));
        sv.on("GET", "/v/suggest", r -> {
            JsonArray out = new JsonArray();
            String q = Store.fold(r.q("q")).trim();
            for (JsonObject c : a.companies(r.qi("p")))
                if (!q.isEmpty() && Store.fold(s(c, "c")).contains(q)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("key", s(c, "im"));
                    o.addProperty("value", s(c, "c"));
                    out.add(o);
                }
            return out;
        });
        sv.on("GET", "/v1/p/{id_portal}/v/i", r -> {
            JsonObject c = st.byToken(r.header(BackendServer.AUTH_HEADER));
            return a.view(a.find(r), c != null && s(c, "id").equals(r.q("caid")) ? c : null);
        });

        // Follow / unfollow: kept on the candidate as _follows [{id, ic, im}].
        sv.on("POST", "/v1/f/c", r -> {
            JsonObject b = r.obj(), c = r.auth(s(b, "candidateId")), co = a.find(s(b, "companyId"), s(b, "companyMasterId"));
            synchronized (st) {
                if (a.followOf(c, s(co, "ic")) != null) throw new Http(409, "Already following");
                JsonObject f = new JsonObject();
                f.addProperty("id", st.newId("FO"));
                f.addProperty("ic", s(co, "ic"));
                f.addProperty("im", s(co, "im"));
                Store.arr(c, "_follows").add(f);
                return s(f, "id");
            }
        });
        sv.on("DELETE", "/v1/p/{id_portal}/f/{follower_id}/c/{company_id}/d", r -> a.unfollow(r.auth(), r.p("follower_id"), "ic", r.p("company_id")));
        sv.on("DELETE", "/v1/p/{id_portal}/f/{encryptedFollowId}/m/{encryptedMasterId}/d", r -> a.unfollow(r.auth(), r.p("encryptedFollowId"), "im", r.p("encryptedMasterId")));

        sv.on("GET", "/v3/p/{id_portal}/v/d", r -> {
            JsonObject c = a.find(r), p = a.profile(c), o = new JsonObject(), res = new JsonObject(), mv = new JsonObject();
            res.addProperty("d", s(p, "d"));
            res.addProperty("l", s(c, "l"));
            res.addProperty("e", s(p, "e"));
            res.addProperty("i", s(c, "ca"));
            o.add("resume", res);
            o.add("salaries", a.salaries(s(c, "ic"), 0, 1, 3));
            if (p.has("m")) { mv.addProperty("m", s(p, "m")); mv.addProperty("v", s(p, "v")); o.add("mission", mv); }
            o.add("awards", p.has("awards") ? p.get("awards") : new JsonArray());
            o.add("ratings", a.ratings(s(c, "ic"), 0, 0, 1, 2));
            return o;
        });
        BackendServer.Handler offers = r -> {
            List<JsonObject> l = new ArrayList<>();
            synchronized (st) {
                for (JsonElement e : st.offers)
                    if (r.p("companyId").equals(s(e.getAsJsonObject(), "idc")) && i(e.getAsJsonObject(), "_portal") == r.qi("p")) l.add(Store.view(e.getAsJsonObject()));
            }
            JsonObject o = a.page(l, r.qi("page"), r.qi("itemsPerPage"));
            o.add("Company", a.view(a.find(r.p("companyId"), null), null));
            return o;
        };
        sv.on("GET", "/v4/jobs/c/{companyId}", offers);
        sv.on("GET", "/v4/jobs/ca/{candidate_id}/c/{companyId}", r -> { r.auth(r.p("candidate_id")); return offers.handle(r); });

        // Ratings: list with computed summary, filter dictionaries, reports.
        sv.on("GET", "/v2/p/{id_portal}/v/r", r -> a.ratings(s(a.find(r), "ic"), r.qi("loci"), r.qi("cati"), r.qi("p"), r.qi("ipp")));
        sv.on("GET", "/v1/p/{id_portal}/v/vcat", r -> a.values(a.of("companyRatings", s(a.find(r), "ic")), "_cati", "_cat", "_loci", r.qi("loci")));
        sv.on("GET", "/v1/p/{id_portal}/v/vloc", r -> a.values(a.of("companyRatings", s(a.find(r), "ic")), "_loci", "l", "_cati", r.qi("cati")));
        sv.on("POST", "/v2/p/{id_portal}/v/rei", r -> {
            JsonObject b = r.obj(), c = r.auth(s(b, "caid")), o = new JsonObject();
            synchronized (st) {
                JsonObject rating = null;
                for (JsonObject x : st.saved("companyRatings")) if (x.get("ie").getAsString().equals(s(b, "id"))) rating = x;
                boolean again = false;
                for (JsonObject x : st.saved("ratingReports")) again |= s(c, "id").equals(s(x, "candidateId")) && s(b, "id").equals(s(x.getAsJsonObject("body"), "id"));
                o.addProperty("status", rating != null && !again && i(b, "rid") > 0);
                o.addProperty("message", rating == null ? "Valoración no encontrada" : again ? "Ya has denunciado esta valoración"
                        : i(b, "rid") > 0 ? "Gracias, revisaremos la valoración" : "Indica un motivo");
                if (Store.b(o, "status")) st.save("ratingReports", r);
            }
            return o;
        });

        // The candidate's own rating: read, then add or replace (a salary given is stored as a salary report).
        sv.on("GET", "/v1/p/{portal_id}/v/get", r -> {
            JsonObject c = r.auth(), co = a.find(r.q("ic"), r.q("im"));
            JsonObject mine = a.mine(c, s(co, "ic"));
            return mine == null ? new JsonObject() : mine.get("_data");
        });
        sv.on("POST", "/v1/p/{portal_id}/v/add", r -> {
            JsonObject b = r.obj(), c = r.auth(s(b, "candidateId")), co = a.find(s(b, "companyId"), s(b, "masterId"));
            JsonObject rt = b.has("r") ? b.getAsJsonObject("r") : new JsonObject(), pos = obj(b, "position"), cat = obj(b, "category"), loc = obj(b, "location");
            String summary = s(rt, "s"), text = s(rt, "rCm"), position = first(pos, "Value", "value");
            if (summary == null || summary.trim().isEmpty() || text == null || text.trim().length() < 50 || position == null || position.trim().isEmpty()
                    || !b.has("startedOn") || !b.has("endedOn") && !Store.b(b, "isCurrentJob"))
                throw new Http(400, "Faltan datos de la valoración");
            for (String k : new String[]{"rC", "rE", "rS", "rO"}) if (i(rt, k) < 1 || i(rt, k) > 5) throw new Http(400, "Valora de 1 a 5 estrellas");
            synchronized (st) {
                JsonObject old = a.mine(c, s(co, "ic")), v = rt.deepCopy();
                if (old != null) st.saved.get("companyRatings").remove(old);
                v.addProperty("ie", old != null ? s(old, "ie") : st.newId("VA"));
                v.addProperty("ic", s(co, "ic"));
                v.addProperty("p", position.trim());
                v.addProperty("l", first(loc, "Value", "value"));
                v.addProperty("iic", Store.b(b, "isCurrentJob") ? "Empleado actual" : "Ex empleado");
                dated(v, 0);
                v.addProperty("_loci", key(loc));
                v.addProperty("_cati", key(cat));
                v.addProperty("_cat", first(cat, "Value", "value"));
                v.addProperty("_candidate", s(c, "id"));
                b.addProperty("id", s(v, "ie"));
                v.add("_data", b);
                st.saved.get("companyRatings").add(v);
                if (i(b, "salary") > 0 && key(pos) > 0) {
                    JsonObject sal = new JsonObject();
                    sal.addProperty("ic", s(co, "ic"));
                    sal.addProperty("carId", key(pos));
                    sal.addProperty("car", position.trim());
                    sal.addProperty("cati", key(cat));
                    sal.addProperty("cat", first(cat, "Value", "value"));
                    sal.addProperty("v", i(b, "salary"));
                    st.saved.get("companySalaries").add(sal);
                }
                return s(v, "ie");
            }
        });

        // Salaries per position (grouped by category), their categories, and one position across companies.
        sv.on("GET", "/v2/p/{id_portal}/v/s", r -> a.salaries(s(a.find(r), "ic"), r.qi("cati"), r.qi("p"), r.qi("ipp")));
        sv.on("GET", "/v1/p/{id_portal}/v/scat/{ic}", r -> a.values(a.of("companySalaries", s(a.find(r.p("ic"), null), "ic")), "cati", "cat", null, 0));
        sv.on("GET", "/v1/p/{id_portal}/v/sc", r -> {
            List<JsonObject> rows = new ArrayList<>(), all = new ArrayList<>();
            for (JsonObject c : a.companies(r.pi("id_portal")))
                for (JsonObject g : a.positions(s(c, "ic"), 0))
                    if (i(g, "carId") == r.qi("c")) {
                        g.addProperty("ic", s(c, "ic"));
                        g.addProperty("im", s(c, "im"));
                        g.addProperty("cn", s(c, "c"));
                        rows.add(g);
                        all.addAll(a.of("companySalaries", s(c, "ic")));
                    }
            rows.sort(Comparator.comparingInt((JsonObject g) -> -i(g, "m")));
            all.removeIf(x -> i(x, "carId") != r.qi("c"));
            JsonObject o = a.page(rows, r.qi("p"), r.qi("ipp")), sum = a.summary();
            if (!all.isEmpty()) { JsonObject g = a.group(all); sum.add("m", g.get("m")); sum.add("r", g.get("r")); sum.addProperty("car", s(all.get(0), "car")); }
            o.add("Sum", sum);
            return o;
        });

        sv.on("GET", "/v2/p/{id_portal}/v/b", r -> {
            JsonObject o = new JsonObject(), p = a.profile(a.find(r));
            o.add("items", p.has("benefits") ? p.get("benefits") : new JsonArray());
            return o;
        });
        sv.on("GET", "/v2/p/{id_portal}/v/p", r -> {
            JsonArray urls = new JsonArray();
            for (JsonObject x : a.of("companyPhotos", s(a.find(r), "ic"))) urls.add(s(x, "url"));
            int ipp = Math.max(1, r.qi("ipp")), from = (Math.max(1, r.qi("p")) - 1) * ipp;
            JsonArray items = new JsonArray();
            for (int n = from; n < Math.min(urls.size(), from + ipp); n++) items.add(urls.get(n));
            JsonObject o = new JsonObject();
            o.add("Items", items);
            o.addProperty("Total", urls.size());
            return o;
        });
        // Upload: multipart part "cp" holding a PNG or JPEG picture.
        sv.on("POST", "/v1/p/{id_portal}/v/up", r -> {
            JsonObject c = r.auth(r.q("caid")), co = a.find(r.q("ic"), r.q("im"));
            BackendServer.Part p = r.parts.get("cp");
            byte[] d = p == null ? new byte[0] : p.data;
            boolean png = d.length > 8 && d[0] == (byte) 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G', jpg = d.length > 3 && d[0] == (byte) 0xFF && d[1] == (byte) 0xD8;
            if (!png && !jpg) throw new Http(400, "Imagen no válida");
            synchronized (st) {
                String id = st.newId("FT");
                JsonObject x = photo(s(co, "ic"), "https://img.syvitro-es.example/companies/" + s(co, "ic") + "/" + id + (png ? ".png" : ".jpg"));
                x.addProperty("_candidate", s(c, "id"));
                x.addProperty("_bytes", d.length);
                st.saved.get("companyPhotos").add(x);
                return "ok";
            }
        });
    }

    /** A rating's date: shown as dd/MM/yyyy, ordered by _ts. */
    static void dated(JsonObject o, int days) {
        String ts = Store.date(days);
        o.addProperty("_ts", ts);
        o.addProperty("rD", day(ts));
    }

    static String day(String ts) { return ts.substring(8, 10) + "/" + ts.substring(5, 7) + "/" + ts.substring(0, 4); }

    static JsonObject photo(String ic, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("ic", ic);
        o.addProperty("url", url);
        return o;
    }

    static JsonObject obj(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject(); }
    static String first(JsonObject o, String... k) { return Store.first(o, k); }
    static int key(JsonObject kv) { return kv.has("Key") && !kv.get("Key").isJsonNull() ? i(kv, "Key") : i(kv, "key"); }

    static final class Api {
        final Store st; final JsonObject profiles;
        Api(Store st, JsonObject profiles) { this.st = st; this.profiles = profiles; }

        List<JsonObject> companies(int portal) {
            List<JsonObject> l = new ArrayList<>();
            synchronized (st) { for (JsonElement e : st.companies) if (i(e.getAsJsonObject(), "_portal") == portal) l.add(e.getAsJsonObject()); }
            return l;
        }
        JsonObject find(Req r) { return find(r.q("ic"), r.q("im")); }
        /** By company id when given, else by master id; 404 when none. */
        JsonObject find(String ic, String im) {
            synchronized (st) {
                for (JsonElement e : st.companies) {
                    JsonObject c = e.getAsJsonObject();
                    if (ic != null && !ic.isEmpty() ? ic.equals(s(c, "ic")) : im != null && im.equals(s(c, "im"))) return c;
                }
            }
            throw new Http(404, "Empresa no encontrada");
        }
        JsonObject profile(JsonObject c) { return profiles.has(s(c, "ic")) ? profiles.getAsJsonObject(s(c, "ic")) : new JsonObject(); }
        List<JsonObject> of(String kind, String ic) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.saved(kind)) if (ic.equals(s(x, "ic"))) l.add(x);
            return l;
        }
        JsonObject followOf(JsonObject cand, String ic) {
            if (cand != null) for (JsonElement f : Store.arr(cand, "_follows")) if (ic.equals(s(f.getAsJsonObject(), "ic"))) return f.getAsJsonObject();
            return null;
        }
        Object unfollow(JsonObject cand, String followId, String by, String value) {
            synchronized (st) {
                JsonArray fs = Store.arr(cand, "_follows");
                for (int n = 0; n < fs.size(); n++)
                    if (followId.equals(s(fs.get(n).getAsJsonObject(), "id")) && value.equals(s(fs.get(n).getAsJsonObject(), by))) { fs.remove(n); return "ok"; }
            }
            throw new Http(404, "Not following");
        }
        JsonObject mine(JsonObject cand, String ic) {
            for (JsonObject x : of("companyRatings", ic)) if (s(cand, "id").equals(s(x, "_candidate"))) return x;
            return null;
        }
        static double avg(List<JsonObject> l, String k) {
            double sum = 0; int n = 0;
            for (JsonObject x : l) if (i(x, k) > 0) { sum += i(x, k); n++; }
            return n == 0 ? 0 : Math.round(sum / n * 100) / 100.0;
        }

        /** The Company shape with counts and average computed from the stored data. */
        JsonObject view(JsonObject c, JsonObject cand) {
            String ic = s(c, "ic");
            JsonObject o = Store.view(c), p = profile(c), f;
            List<JsonObject> rs = of("companyRatings", ic);
            int offers = 0;
            synchronized (st) {
                for (JsonElement e : st.offers) if (ic.equals(s(e.getAsJsonObject(), "idc"))) offers++;
                f = followOf(cand, ic);
            }
            o.addProperty("ra", avg(rs, "rC"));
            o.addProperty("rt", rs.size());
            o.addProperty("no", offers);
            o.addProperty("nf", of("companyPhotos", ic).size());
            int ns = of("companySalaries", ic).size();
            o.addProperty("ns", ns);
            o.addProperty("sa", ns > 0);
            o.addProperty("ba", p.has("benefits"));
            o.addProperty("fid", f == null ? null : s(f, "id"));
            return o;
        }

        JsonObject ranking(int portal, String q, int size, int page, int ipp) {
            List<JsonObject> l = new ArrayList<>();
            boolean top = q == null || q.trim().isEmpty();
            for (JsonObject c : companies(portal))
                if ((size == 0 || i(profile(c), "_size") == size) && (top || Store.fold(s(c, "c")).contains(Store.fold(q).trim()))) l.add(view(c, null));
            l.sort(Comparator.comparingDouble((JsonObject c) -> -c.get("ra").getAsDouble()).thenComparingInt(c -> -i(c, "rt")));
            if (top && l.size() > 10) l = l.subList(0, 10);
            JsonObject o = page(l, page, ipp);
            if (l.isEmpty() && !top) o.addProperty("ErrorMessage", q.trim());
            return o;
        }

        JsonObject page(List<JsonObject> l, int page, int ipp) {
            JsonArray items = new JsonArray();
            int size = ipp <= 0 ? 20 : ipp, from = (Math.max(1, page) - 1) * size;
            for (int n = from; n < Math.min(l.size(), from + size); n++) items.add(l.get(n));
            return Store.page(items, l.size());
        }

        /** CompanyRatingsResponse: Info (per aspect: average, count, % of 1..5 stars; % recommending), Total, Items. */
        JsonObject ratings(String ic, int loci, int cati, int page, int ipp) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : of("companyRatings", ic)) if ((loci == 0 || i(x, "_loci") == loci) && (cati == 0 || i(x, "_cati") == cati)) l.add(x);
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "_ts")).reversed());
            JsonObject info = new JsonObject(), o = new JsonObject();
            for (String k : new String[]{"rC", "rE", "rCe", "rS", "rO"}) {
                JsonObject b = new JsonObject();
                int n = 0; int[] stars = new int[6];
                for (JsonObject x : l) if (i(x, k) > 0) { n++; stars[i(x, k)]++; }
                for (int s = 1; s <= 5; s++) b.addProperty("ps" + s, n == 0 ? 0 : stars[s] * 100f / n);
                b.addProperty("a", avg(l, k));
                b.addProperty("t", n);
                info.add(k, b);
            }
            int rec = 0;
            for (JsonObject x : l) if (i(x, "rR") == 2) rec++;
            info.addProperty("rRt", rec);
            info.addProperty("rRp", l.isEmpty() ? 0 : rec * 100 / l.size());
            JsonObject p = page(l, page, ipp);
            JsonArray items = new JsonArray();
            for (JsonElement x : p.getAsJsonArray("items")) items.add(Store.view(x.getAsJsonObject()));
            o.add("Info", info);
            o.addProperty("Total", l.size());
            o.add("Items", items);
            return o;
        }

        /** KeyValuePairs of the distinct key/name found in the list, optionally within another key's value. */
        JsonArray values(List<JsonObject> l, String key, String name, String within, int value) {
            TreeMap<Integer, String> m = new TreeMap<>();
            for (JsonObject x : l) if (within == null || value == 0 || i(x, within) == value) m.put(i(x, key), s(x, name));
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, String> e : m.entrySet()) out.add(Store.kv(e.getKey(), e.getValue()));
            return out;
        }

        /** One position's figures: number of reports, average, and people per salary (ranges). */
        JsonObject group(List<JsonObject> reports) {
            JsonObject g = new JsonObject();
            JsonObject r0 = reports.get(0);
            for (String k : new String[]{"car", "carId", "cat", "cati"}) g.add(k, r0.get(k));
            TreeMap<Integer, Integer> ranges = new TreeMap<>();
            long sum = 0;
            for (JsonObject x : reports) { sum += i(x, "v"); ranges.merge(Math.round(i(x, "v") / 1000f) * 1000, 1, Integer::sum); }
            JsonArray r = new JsonArray();
            for (Map.Entry<Integer, Integer> e : ranges.entrySet()) { JsonObject o = new JsonObject(); o.addProperty("t", e.getValue()); o.addProperty("s", e.getKey()); r.add(o); }
            g.addProperty("num", reports.size());
            g.addProperty("m", sum / reports.size());
            g.add("r", r);
            return g;
        }

        List<JsonObject> positions(String ic, int cati) {
            TreeMap<String, List<JsonObject>> by = new TreeMap<>();
            for (JsonObject x : of("companySalaries", ic))
                if (cati == 0 || i(x, "cati") == cati) by.computeIfAbsent(String.format("%05d %05d", i(x, "cati"), i(x, "carId")), k -> new ArrayList<>()).add(x);
            List<JsonObject> l = new ArrayList<>();
            for (List<JsonObject> g : by.values()) l.add(group(g));
            return l;
        }

        JsonObject summary() {
            JsonObject sum = new JsonObject();
            sum.addProperty("lit", "Salarios aportados por los candidatos");
            sum.addProperty("d", day(Store.date(0)));
            return sum;
        }

        JsonObject salaries(String ic, int cati, int page, int ipp) {
            JsonObject o = page(positions(ic, cati), page, ipp);
            o.add("Sum", summary());
            return o;
        }
    }
}
