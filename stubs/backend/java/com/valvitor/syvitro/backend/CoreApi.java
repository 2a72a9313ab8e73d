// Backend replacement (the app's REST server can't be had): start, portal, dictionary, device, login, register, legal and password endpoints.
package com.valvitor.syvitro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.backend.BackendServer.Handler;
import com.valvitor.syvitro.backend.BackendServer.Http;

import java.util.Map;

import static com.valvitor.syvitro.backend.Store.s;

final class CoreApi {
    static void register(BackendServer sv) {
        final Store st = sv.store();

        // Portal configuration; the Observable overload swaps the hash and cid values, so either may hold the hash.
        sv.on("GET", "/v5/pc/{portalId}/{versionId}/{platformId}/{appId}/g", r -> {
            String cid = r.q("cid"), hash = r.q("hash");
            JsonObject c = st.candidates.get(cid);
            JsonObject cfg = st.portalConfig(r.pi("portalId"), c != null ? c : st.candidates.get(hash));
            if (cfg == null) throw new Http(404, "Unknown portal");
            String h = Store.hex("SHA-1", cfg.toString());
            if (h.equals(hash) || h.equals(cid)) throw new Http(304, null);
            cfg.addProperty("hash", h);
            cfg.addProperty("apiHttpHostName", sv.url());
            cfg.addProperty("scv", sv.url() + "/v/suggest");
            JsonObject o = new JsonObject();
            o.add("portalConfig", cfg);
            o.addProperty("hash", h);
            return o;
        });
        sv.on("POST", "/v1/ads", r -> st.ads);
        sv.on("GET", "/v1/dictionary", r -> st.dictionary(r.qi("dictionaryId"), r.qi("portalId"), r.qi("dependantKey"), null));
        sv.on("POST", "/v1/dictionary/{id}/portal/{portal}/dependentdictionary/{dep}/suggest",
                r -> st.dictionary(r.pi("id"), r.pi("portal"), r.pi("dep"), r.f("suggest") == null ? "" : r.f("suggest")));
        sv.on("GET", "/v1/p/{portal_id}/k/{keys}", r -> {
            JsonObject o = new JsonObject();
            for (String k : r.p("keys").split(",")) if (st.literals.has(k.trim())) o.add(k.trim(), st.literals.get(k.trim()));
            return o;
        });

        // Device, tracking and error reports: recorded in store().saved(kind).
        sv.sink("POST", "/v1/device/install", "installs");
        sv.sink("POST", "/v2/device/campaign", "campaigns");
        sv.sink("POST", "/v3/users/device-token/e", "expiredDeviceTokens");
        sv.sink("POST", "/v1/tracking/activity", "tracking");
        sv.sink("POST", "/v1/kinesis/{domain}/{name}", "kinesis");
        sv.sink("POST", "/v1/exceptions", "exceptions");
        for (String p : new String[]{"/v1/kpi", "/v1/kpiAction", "/v1/kpi/n/{type}", "/v1/c/od", "/v1/c/ct"}) sv.sink("POST", p, "kpi");
        sv.on("POST", "/v2/device-token", r -> {
            JsonObject b = r.obj();
            if (s(b, "t") == null || s(b, "t").isEmpty()) throw new Http(400, "Invalid Device Token");
            st.save("deviceTokens", r);
            JsonObject o = new JsonObject();
            o.addProperty("i", s(b, "i"));
            o.addProperty("t", s(b, "t"));
            return o;
        });
        sv.on("POST", "/v1/device/referrer", r -> {
            String ref = s(r.obj(), "r");
            st.save("referrers", r);
            for (Map.Entry<String, JsonElement> e : st.referrers.entrySet()) {
                if (ref == null || !ref.contains(e.getKey())) continue;
                JsonObject cred = st.credentials(st.candidates.get(s(e.getValue().getAsJsonObject(), "candidate")));
                cred.addProperty("rd", Store.i(e.getValue().getAsJsonObject(), "rd"));
                return cred;
            }
            throw new Http(404, "Unknown referrer");
        });

        // Login and sessions.
        sv.on("POST", "/v4/auth/token/{isFirstActionAfterInstall}/{loginFrom}", r -> {
            JsonObject b = r.obj();
            JsonObject c = st.byEmail(Store.first(b, "username", "email", "userName", "user", "mail", "login", "e", "u"));
            if (c == null || !Store.passwordMatches(s(c, "_password"), Store.first(b, "password", "pass", "pwd", "encryptedPassword", "p")))
                throw new Http(401, "Invalid credentials");
            return st.credentials(c);
        });
        sv.on("POST", "/v4/a", r -> {
            r.auth();
            JsonObject c = st.byEmail(Store.first(r.obj(), "email", "username", "userName", "mail", "e", "u"));
            if (c == null) throw new Http(404, "Unknown user");
            return st.credentials(c);
        });
        sv.on("POST", "/v1/user/email", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("isRegistered", st.byEmail(s(r.obj(), "emailAddress")) != null);
            return o;
        });
        // No Firebase user is ever linked to a candidate here.
        sv.on("POST", "/v1/user/firebaseToken", r -> { throw new Http(404, "Not found"); });
        sv.on("POST", "/v1/vp", r -> {
            String p = Store.decrypt(s(r.obj(), "value"));
            if (p == null) throw new Http(400, "Contraseña no válida");
            if (p.length() < 4 || p.length() > 20) throw new Http(400, "La contraseña debe tener entre 4 y 20 caracteres");
            return "ok";
        });
        Handler register = r -> {
            String email = r.f("email"), pw = r.f("password"), name = r.f("contactName");
            if (email == null || !email.trim().matches(AccountApi.EMAIL)) throw new Http(400, "Invalid Email");
            String clear = Store.decrypt(pw);
            if (pw == null || pw.isEmpty() || clear != null && (clear.length() < 4 || clear.length() > 20)) throw new Http(400, "Invalid Password");
            if (name == null || name.trim().isEmpty()) throw new Http(400, "Invalid Name");
            if (st.byEmail(email) != null) throw new Http(403, "Already registered");
            JsonObject c = st.newCandidate(email, name.trim(), pw, r.portal(), "true".equals(r.f("acceptPolicyGDPR")), "true".equals(r.f("acceptInfoGDPR")));
            JsonObject o = new JsonObject();
            o.addProperty("EncryptedUserId", s(c, "userId"));
            o.addProperty("EncryptedCandidateId", s(c, "id"));
            o.addProperty("EncryptedCurricululmId", s(c, "curriculumId"));
            o.addProperty("Verified", false);
            return o;
        };
        sv.on("POST", "/v2/users/{isFirstActionAfterInstall}/{registerFrom}", register);
        sv.on("POST", "/v3/users/{isFirstActionAfterInstall}/{registerFrom}", register);

        // Candidate and user.
        sv.on("GET", "/v3/p/{id_portal}/candidates/{candidateId}", r -> Store.view(r.auth(r.p("candidateId"))));
        sv.on("GET", "/v1/candidates/{candidateId}/applications/ids", r -> {
            JsonArray items = new JsonArray();
            synchronized (st) {
                for (JsonElement a : Store.arr(r.auth(r.p("candidateId")), "_applications")) {
                    JsonObject o = new JsonObject();
                    o.add("id", a.getAsJsonObject().get("id"));
                    o.add("jobOfferId", a.getAsJsonObject().get("jobOfferId"));
                    o.add("isReapplicable", a.getAsJsonObject().get("isReapplicable"));
                    o.add("applicationDate", a.getAsJsonObject().get("applicationDate"));
                    o.add("candidateStatusId", a.getAsJsonObject().get("candidateStatusId"));
                    items.add(o);
                }
            }
            return Store.page(items, items.size());
        });
        sv.on("GET", "/v2/ca/c/nm/{candidateId}", r -> AccountApi.unread(st, r.auth(r.p("candidateId"))));
        sv.on("GET", "/v1/users/{userId}", r -> {
            JsonObject c = r.auth(r.p("userId")), o = new JsonObject();
            o.addProperty("id", s(c, "userId"));
            o.addProperty("username", s(c, "email"));
            o.addProperty("name", s(c, "contactName"));
            o.addProperty("email", s(c, "email"));
            o.addProperty("statusId", Store.i(c, "statusId"));
            return o;
        });
        sv.on("GET", "/v1/users/{userId}/settings", r -> st.settings(r.auth(r.p("userId"))));
        sv.on("GET", "/v2/p/{id_portal}/u/{userId}/c/{candidateId}/s", r -> st.settings(r.auth(r.p("candidateId"))));
        sv.on("POST", "/v1/users/{userId}/settings", r -> {
            JsonObject c = r.auth(r.p("userId")), b = r.obj();
            b.addProperty("userId", s(c, "userId"));
            synchronized (st) { c.add("_settings", b); }
            return "ok";
        });
        sv.on("GET", "/v1/verify/{candidateId}/resend", r -> {
            r.auth(r.p("candidateId"));
            st.save("mailVerification", r);
            return "ok";
        });
        sv.on("POST", "/v1/u/{portal_id}/legal", r -> {
            JsonObject c = r.auth();
            st.save("legal", r);
            synchronized (st) {
                c.addProperty("_legalAccepted", "1".equals(r.f("apgdpr")));
                c.addProperty("_acceptInfo", "1".equals(r.f("aigdpr")));
            }
            return "ok";
        });

        // Remember password: send stores a reset token per e-mail (read it from store().resetTokens), check answers the e-mail, set changes the password.
        sv.on("POST", "/v1/p/{id_portal}/rp/send", r -> {
            JsonObject c = st.byEmail(r.str());
            if (c == null) throw new Http(401, "Invalid email");
            st.resetTokens.put(Store.token(), s(c, "email"));
            st.save("rememberPassword", r);
            return "ok";
        });
        sv.on("GET", "/v1/p/{id_portal}/rp/check/{token}", r -> {
            String email = st.resetTokens.get(r.p("token"));
            if (email == null) throw new Http(404, "Invalid token");
            return email;
        });
        sv.on("POST", "/v1/p/{id_portal}/rp/set/{token}", r -> {
            String email = st.resetTokens.get(r.p("token")), p = Store.plain(r.str());
            if (email == null) throw new Http(404, "Invalid token");
            if (p == null || p.length() < 4 || p.length() > 20) throw new Http(400, "Invalid Password");
            st.resetTokens.remove(r.p("token"));
            synchronized (st) { st.byEmail(email).addProperty("_password", p); }
            return "ok";
        });
    }
}
