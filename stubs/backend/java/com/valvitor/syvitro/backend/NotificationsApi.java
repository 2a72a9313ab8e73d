// Backend replacement (the app's REST server can't be had): notification endpoints (company of a "go" link).
package com.valvitor.syvitro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.backend.BackendServer.Http;

import static com.valvitor.syvitro.backend.Store.s;

final class NotificationsApi {
    private NotificationsApi() {}

    static String slug(String s) { return Store.fold(s).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", ""); }

    static void register(BackendServer sv) {
        final Store st = sv.store();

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
