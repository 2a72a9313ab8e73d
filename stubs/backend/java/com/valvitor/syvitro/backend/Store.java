// Backend replacement (the app's REST server can't be had): in-memory data seeded from backend/*.json; keys starting with "_" never leave the server.
package com.valvitor.syvitro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class Store {
    public static final String DATE = "yyyy-MM-dd'T'HH:mm:ss";
    public final Map<Integer, JsonObject> portals = new LinkedHashMap<>();
    public JsonObject ads, dictionaries, literals, referrers;
    public JsonArray companies, offers;
    public final Map<String, JsonObject> candidates = new LinkedHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>(), resetTokens = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> saved = new LinkedHashMap<>();
    private int seq = 100;
    private static PrivateKey key;

    static Store seed() {
        Store st = new Store();
        JsonObject p = load("portals.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("portals").entrySet()) {
            JsonObject cfg = p.getAsJsonObject("default").deepCopy();
            for (Map.Entry<String, JsonElement> o : e.getValue().getAsJsonObject().entrySet()) cfg.add(o.getKey(), o.getValue());
            cfg.addProperty("portalId", Integer.parseInt(e.getKey()));
            st.portals.put(Integer.parseInt(e.getKey()), cfg);
        }
        st.ads = p.getAsJsonObject("ads");
        st.dictionaries = load("dictionaries.json").getAsJsonObject();
        st.literals = load("literals.json").getAsJsonObject();
        st.companies = load("companies.json").getAsJsonArray();
        st.offers = load("offers.json").getAsJsonArray();
        for (JsonElement o : st.offers) {
            String d = date(-o.getAsJsonObject().get("_daysAgo").getAsInt());
            o.getAsJsonObject().addProperty("d", CompanyApi.day(d));
            o.getAsJsonObject().addProperty("_date", d);
        }
        JsonObject c = load("candidates.json").getAsJsonObject();
        for (JsonElement e : c.getAsJsonArray("candidates")) st.candidates.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        st.referrers = c.getAsJsonObject("referrers");
        return st;
    }

    static JsonElement load(String name) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/" + name);
        if (in == null) throw new IllegalStateException("missing seed backend/" + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    // ---- helpers ----
    public static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
    public static int i(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
    public static boolean b(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }
    public static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }
    /** First non-empty string among the given keys. */
    public static String first(JsonObject o, String... keys) {
        for (String k : keys) { String v = s(o, k); if (v != null && !v.isEmpty()) return v; }
        return null;
    }
    /** Copy without the server-only "_" keys. */
    public static JsonObject view(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue());
        return v;
    }
    public static JsonObject kv(int key, String value) {
        JsonObject o = new JsonObject(); o.addProperty("Key", key); o.addProperty("Value", value); return o;
    }
    /** PaginatedListResult / ListResult shape. */
    public static JsonObject page(JsonArray items, int total) {
        JsonObject o = new JsonObject(); o.add("items", items); o.addProperty("total", total); return o;
    }
    public static String date(int days) { return new SimpleDateFormat(DATE).format(new Date(System.currentTimeMillis() + days * 86400000L)); }
    public static String token() { return UUID.randomUUID().toString().replace("-", ""); }
    public static String fold(String s) { return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(); }
    public synchronized String newId(String prefix) { return prefix + String.format("%04d", ++seq); }

    public static String hex(String alg, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    // ---- passwords: RSA/ECB/PKCS1Padding, base64 cipher text, key in backend/rsa_private_key.txt ----
    public static synchronized String decrypt(String cipherText) {
        if (cipherText == null) return null;
        try {
            if (key == null) {
                InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/rsa_private_key.txt");
                byte[] der = Base64.getMimeDecoder().decode(BackendServer.readAll(in));
                key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            }
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(cipherText.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) { return null; }
    }
    /** The clear text when the value is RSA cipher text, else the value as sent. */
    public static String plain(String v) { String d = decrypt(v); return d != null ? d : v; }
    /** Clear, RSA-encrypted, or an MD5/SHA-1/SHA-256 hex digest of the same password all match. */
    public static boolean passwordMatches(String stored, String sent) {
        String a = plain(stored), b = plain(sent);
        if (a == null || b == null || a.isEmpty()) return false;
        if (a.equals(b)) return true;
        for (String alg : new String[]{"MD5", "SHA-1", "SHA-256"})
            if (hex(alg, a).equalsIgnoreCase(b) || hex(alg, b).equalsIgnoreCase(a)) return true;
        return false;
    }

    // ---- candidates and sessions ----
    public synchronized JsonObject byEmail(String email) {
        if (email == null) return null;
        for (JsonObject c : candidates.values()) if (email.trim().equalsIgnoreCase(s(c, "email"))) return c;
        return null;
    }
    public synchronized JsonObject byToken(String token) { String id = token == null ? null : tokens.get(token); return id == null ? null : candidates.get(id); }

    /** UserCredentials for a new session of the candidate. */
    public synchronized JsonObject credentials(JsonObject c) {
        String t = token();
        tokens.put(t, s(c, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("p", i(c, "_portal"));
        o.addProperty("rd", 0);
        o.addProperty("mustRenewLegalConditions", b(c, "_legalAccepted") ? 0 : 1);
        o.addProperty("encryptedToken", t);
        o.add("candidate", view(c));
        return o;
    }

    public synchronized JsonObject newCandidate(String email, String name, String password, int portal, boolean policy, boolean info) {
        JsonObject c = new JsonObject();
        String id = newId("CA");
        c.addProperty("id", id);
        c.addProperty("userId", "US" + id.substring(2));
        c.addProperty("curriculumId", "CV" + id.substring(2));
        c.addProperty("name", name);
        c.addProperty("contactName", name);
        c.addProperty("email", email.trim());
        c.add("desiredPosition", kv(0, ""));
        c.add("phoneNumbers", new JsonArray());
        c.addProperty("ninTypeId", 0);
        c.addProperty("mailVerified", false);
        c.addProperty("productId", 0);
        c.addProperty("statusId", 1);
        c.addProperty("_password", plain(password));
        c.addProperty("_portal", portal);
        c.addProperty("_legalAccepted", policy);
        c.addProperty("_acceptInfo", info);
        candidates.put(id, c);
        return c;
    }

    public synchronized JsonObject settings(JsonObject c) {
        if (!c.has("_settings")) {
            JsonObject n = new JsonObject();
            for (String k : new String[]{"alertsEnabled", "matchEnabled", "chatEnabled", "followCompaniesEnabled"}) n.addProperty(k, true);
            JsonObject o = new JsonObject();
            o.addProperty("userId", s(c, "userId"));
            o.addProperty("privacyEnabled", true);
            o.add("notifications", n);
            c.add("_settings", o);
        }
        return c.getAsJsonObject("_settings");
    }

    /** Test code only: the seed and the API never grant premium. */
    public synchronized void setPremium(String candidateId, boolean premium) { candidates.get(candidateId).addProperty("productId", premium ? 1 : 0); }

    // ---- portal, dictionaries ----
    public synchronized JsonObject portalConfig(int portalId, JsonObject candidate) {
        JsonObject cfg = portals.get(portalId);
        if (cfg == null) return null;
        cfg = cfg.deepCopy();
        if (candidate != null && !b(candidate, "_legalAccepted")) cfg.addProperty("mustRenewLegalConditions", 1);
        return cfg;
    }

    /** Dictionary entries [key, value, parentKey?]; a string entry names another dictionary id of the same scope. */
    public synchronized JsonArray dictionary(int id, int portal, int dependantKey, String suggest) {
        JsonElement e = null;
        if (portal > 0) {
            JsonObject own = dictionaries.getAsJsonObject("portals").getAsJsonObject(String.valueOf(portal));
            if (own != null) e = own.get(String.valueOf(id));
            if (e == null) e = dictionaries.getAsJsonObject("portal").get(String.valueOf(id));
        } else e = dictionaries.getAsJsonObject("global").get(String.valueOf(id));
        if (e != null && e.isJsonPrimitive()) return dictionary(e.getAsInt(), portal, dependantKey, suggest);
        JsonArray out = new JsonArray();
        if (e == null) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            JsonArray a = x.getAsJsonArray();
            if (dependantKey > 0 && a.size() > 2 && a.get(2).getAsInt() != dependantKey) continue;
            if (suggest != null && !fold(a.get(1).getAsString()).contains(fold(suggest).trim())) continue;
            out.add(kv(a.get(0).getAsInt(), a.get(1).getAsString()));
        }
        return out;
    }

    // ---- records of posted data ----
    public synchronized void save(String kind, BackendServer.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("path", r.path);
        o.add("params", BackendServer.GSON.toJsonTree(r.params));
        o.add("query", BackendServer.GSON.toJsonTree(r.query));
        JsonElement body;
        if (!r.form.isEmpty()) body = BackendServer.GSON.toJsonTree(r.form);
        else try { body = r.json(); } catch (Exception e) { body = new JsonPrimitive(r.body); }
        o.add("body", body);
        JsonObject c = byToken(r.header(BackendServer.AUTH_HEADER));
        if (c != null) o.addProperty("candidateId", s(c, "id"));
        List<JsonObject> l = saved.get(kind);
        if (l == null) saved.put(kind, l = new ArrayList<>());
        l.add(o);
    }
    public synchronized List<JsonObject> saved(String kind) {
        List<JsonObject> l = saved.get(kind);
        return l == null ? new ArrayList<JsonObject>() : new ArrayList<>(l);
    }
}
