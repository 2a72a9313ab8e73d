// Backend replacement (the app's REST server can't be had): tracking endpoints (KPI, Kinesis, collector, user activity and exception sinks are in CoreApi) and the portal's web pages that web hits fetch.
package com.valvitor.syvitro.backend;

import com.google.gson.JsonObject;

final class TrackingApi {
    private TrackingApi() {}

    static void register(BackendServer sv) {
        final Store st = sv.store();
        // Web-hit paths of each portal's web pages (home, job list, job detail), below the portal's web host (httpHostName).
        for (JsonObject cfg : st.portals.values()) {
            cfg.addProperty("pth", "/web/inicio");
            cfg.addProperty("ptp", "/web/ofertas");
            cfg.addProperty("ptd", "/web/oferta");
        }
        sv.on("GET", "/web/{page}", r -> {
            st.save("webHits", r);
            return "ok";
        });
    }
}
