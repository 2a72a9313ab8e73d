// Backend replacement (the app's REST server can't be had): account endpoints (chat, settings, e-mail, password, delete CV, contact).
package com.valvitor.syvitro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.backend.BackendServer.Http;

import java.util.Map;

import static com.valvitor.syvitro.backend.Store.s;

final class AccountApi {
    private AccountApi() {}

    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    static void register(BackendServer sv) {
        final Store st = sv.store();
        // Seed conversations of each candidate (account.json), kept on the candidate as "_conversations".
        for (Map.Entry<String, JsonElement> e : Store.load("account.json").getAsJsonObject().getAsJsonObject("conversations").entrySet())
            if (st.candidates.containsKey(e.getKey())) st.candidates.get(e.getKey()).add("_conversations", e.getValue());

        // Chat: conversations and messages of the candidate owning the token.
        sv.on("POST", "/v1/ca/c/lc", r -> {
            JsonArray items = new JsonArray();
            synchronized (st) {
                for (JsonElement x : Store.arr(r.auth(s(r.obj(), "iC")), "_conversations")) {
                    JsonObject c = x.getAsJsonObject(), o = new JsonObject();
                    JsonArray ms = Store.arr(c, "_messages");
                    for (String k : new String[]{"iC", "c", "nCo", "lCo"}) o.add(k, c.get(k));
                    o.addProperty("t", ms.size() == 0 ? "" : s(ms.get(ms.size() - 1).getAsJsonObject(), "f"));
                    o.addProperty("p", unread(c));
                    items.add(o);
                }
            }
            return Store.page(items, items.size());
        });
        sv.on("POST", "/v1/ca/c/lm", r -> {
            JsonObject b = r.obj();
            synchronized (st) {
                JsonObject c = conversation(r.auth(s(b, "iC")), s(b, "i"));
                for (JsonElement m : Store.arr(c, "_messages")) m.getAsJsonObject().addProperty("_unread", false);
                return messages(c);
            }
        });
        sv.on("POST", "/v1/ca/c/am", r -> {
            JsonObject b = r.obj();
            String text = s(b, "m");
            synchronized (st) {
                JsonObject cand = r.auth(s(b, "iC")), c = conversation(cand, s(b, "i"));
                if (Store.i(c, "s") == 3 || Store.i(c, "type") == 2) throw new Http(403, "Conversation closed");
                if (text == null || text.trim().isEmpty()) throw new Http(400, "Empty message");
                JsonArray ms = Store.arr(c, "_messages");
                JsonObject m = new JsonObject();
                m.addProperty("iM", Integer.parseInt(st.newId("")));
                String now = Store.date(0);
                m.addProperty("f", CompanyApi.day(now) + " " + now.substring(11, 16));
                m.addProperty("uT", 1);
                m.addProperty("sM", 1);
                m.addProperty("s", s(cand, "contactName"));
                m.addProperty("m", text.trim());
                m.addProperty("p", "");
                ms.add(m);
                return messages(c);
            }
        });
        sv.on("POST", "/v1/ca/c/dc", r -> {
            String id = s(r.obj(), "i");
            synchronized (st) {
                JsonArray l = Store.arr(r.auth(), "_conversations");
                for (int i = 0; i < l.size(); i++)
                    if (id != null && id.equals(s(l.get(i).getAsJsonObject(), "iC"))) { l.remove(i); return "OK"; }
            }
            throw new Http(404, "Unknown conversation");
        });

        // Notification switches and CV visibility, kept in the user settings.
        sv.on("POST", "/v1/une/p/{portalId}/u/{userId}/t/{type}", r -> notification(st, r, true));
        sv.on("POST", "/v1/und/p/{portalId}/u/{userId}/t/{type}", r -> notification(st, r, false));
        sv.on("POST", "/v1/cpe/p/{id_portal}/c/{candidateId}", r -> visibility(st, r, true));
        sv.on("POST", "/v1/cpd/p/{id_portal}/c/{candidateId}", r -> visibility(st, r, false));

        // Delete the CV: the candidate and its sessions are removed.
        sv.on("DELETE", "/v1/ud/p/{portalId}/u/{userId}/c/{candidateId}", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            if (!r.p("userId").equals(s(c, "userId"))) throw new Http(403, "Forbidden");
            synchronized (st) {
                st.candidates.remove(s(c, "id"));
                st.tokens.values().removeIf(s(c, "id")::equals);
            }
            return "ok";
        });

        sv.on("POST", "/v1/uue/p/{id_portal}", r -> {
            JsonObject b = r.obj(), c = r.auth(s(b, "candidateId"));
            String email = s(b, "email");
            if (email == null || !email.trim().matches(EMAIL)) throw new Http(400, "invalid email");
            synchronized (st) {
                JsonObject other = st.byEmail(email);
                if (other != null && other != c) throw new Http(400, "email in use");
                c.addProperty("email", email.trim());
            }
            return "ok";
        });
        // The old password must match before the new one (sent clear, hashed or RSA-encrypted) is kept.
        sv.on("POST", "/v1/uup/p/{id_portal}", r -> {
            JsonObject b = r.obj(), c = r.auth(s(b, "u"));
            String np = Store.plain(s(b, "np"));
            synchronized (st) {
                if (!Store.passwordMatches(s(c, "_password"), s(b, "cp"))) throw new Http(400, "invalid current password");
                if (np == null || np.isEmpty()) throw new Http(400, "Invalid Password");
                c.addProperty("_password", np);
            }
            return "ok";
        });

        // Contact form and company claims: stored under saved("contacts").
        sv.on("POST", "/v1/contact", r -> {
            JsonObject b = r.obj();
            if (s(b, "e") == null || !s(b, "e").trim().matches(EMAIL)) throw new Http(400, "Invalid Email");
            if (s(b, "m") == null || s(b, "m").trim().isEmpty()) throw new Http(400, "Empty message");
            if (!Store.b(b, "apgdpr")) throw new Http(400, "Privacy policy not accepted");
            st.save("contacts", r);
            return "ok";
        });
    }

    /** Unread company messages of all the candidate's conversations (GET /v2/ca/c/nm/{candidateId}). */
    static int unread(Store st, JsonObject candidate) {
        synchronized (st) {
            int n = 0;
            for (JsonElement c : Store.arr(candidate, "_conversations")) n += unread(c.getAsJsonObject());
            return n;
        }
    }

    static int unread(JsonObject conversation) {
        int n = 0;
        for (JsonElement m : Store.arr(conversation, "_messages")) if (Store.b(m.getAsJsonObject(), "_unread")) n++;
        return n;
    }

    static JsonObject conversation(JsonObject candidate, String id) {
        for (JsonElement c : Store.arr(candidate, "_conversations"))
            if (id != null && id.equals(s(c.getAsJsonObject(), "iC"))) return c.getAsJsonObject();
        throw new Http(404, "Unknown conversation");
    }

    /** MessagesPaginatedListResult shape. */
    static JsonObject messages(JsonObject c) {
        JsonArray items = new JsonArray();
        for (JsonElement m : Store.arr(c, "_messages")) items.add(Store.view(m.getAsJsonObject()));
        JsonObject o = Store.page(items, items.size());
        for (String k : new String[]{"c", "nCo", "iCv", "iCo", "iU", "iO", "s"}) o.add(k, c.get(k));
        o.add("t", c.get("type"));
        return o;
    }

    static Object notification(Store st, BackendServer.Req r, boolean on) {
        String key;
        switch (r.pi("type")) {
            case 1: key = "alertsEnabled"; break;
            case 2: key = "matchEnabled"; break;
            case 3: key = "recentSearches"; break;
            case 4: key = "chatEnabled"; break;
            case 12: key = "followCompaniesEnabled"; break;
            default: throw new Http(400, "Unknown notification type");
        }
        JsonObject c = r.auth(r.p("userId"));
        synchronized (st) {
            JsonObject set = st.settings(c);
            if (!set.has("notifications") || !set.get("notifications").isJsonObject()) set.add("notifications", new JsonObject());
            set.getAsJsonObject("notifications").addProperty(key, on);
        }
        return "ok";
    }

    static Object visibility(Store st, BackendServer.Req r, boolean visible) {
        JsonObject c = r.auth(r.p("candidateId"));
        synchronized (st) { st.settings(c).addProperty("privacyEnabled", visible); }
        return "ok";
    }
}
