// Backend replacement (the app's REST server can't be had): notification endpoints (new offers of recent searches, company of a "go" link).
package com.valvitor.syvitro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvitor.syvitro.backend.BackendServer.Http;

import static com.valvitor.syvitro.backend.Store.s;

final class NotificationsApi {
    private NotificationsApi() {}

    static String slug(String s) { return Store.fold(s).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", ""); }

    static void register(BackendServer sv) {
        final Store st = sv.store();
        final JsonObject seed = Store.load("notifications.json").getAsJsonObject();

        // Per recent search: the portal's offers with its words in the title published after the search was last run.
        sv.on("GET", "/v2/rc/{portalId}/g", r -> {
            int portal = r.pi("portalId");
            if (!st.portals.containsKey(portal)) throw new Http(404, "Unknown portal");
            JsonArray totals = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.q("recentSearches")).getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject();
                int n = 0;
                for (JsonElement o : st.offers) {
                    JsonObject x = o.getAsJsonObject();
                    if (Store.i(x, "_portal") == portal && Store.fold(s(x, "t")).contains(Store.fold(s(q, "q")))
                            && s(x, "_date").compareTo(String.valueOf(s(q, "dls"))) > 0) n++;
                }
                JsonObject t = new JsonObject();
                t.add("id", q.get("id"));
                t.addProperty("total", n);
                totals.add(t);
            }
            JsonObject o = new JsonObject();
            o.add("newJobsOnLastSearches", totals);
            o.add("recentSearchesTaskConfiguration", seed.get("recentSearchesTaskConfiguration"));
            return o;
        });
        // The company whose name gives the path of a company link ("/tecnologias-alba" for "Tecnologías Alba S.L.").
        sv.on("GET", "/v1/company/find", r -> {
            String name = slug(r.q("name"));
            for (JsonElement e : st.companies) {
                JsonObject c = e.getAsJsonObject();
                String n = slug(s(c, "c"));
                if (!name.isEmpty() && (n.equals(name) || n.startsWith(name + "-"))) {
                    JsonObject m = new JsonObject();
                    m.add("id", c.get("ic"));
                    m.add("masterId", c.get("im"));
                    return m;
                }
            }
            throw new Http(404, "Company not found");
        });
    }
}
