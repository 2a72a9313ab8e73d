// Backend replacement (the app's REST server can't be had): cv endpoints (curriculum sections, attached files, photo, phone verification).
package com.valvitor.syvitro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valvitor.syvitro.backend.BackendServer.Http;
import com.valvitor.syvitro.backend.BackendServer.Req;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static com.valvitor.syvitro.backend.Store.s;

/**
 * Each candidate's CV is kept in its "_cv" object: educations and experiences in the shape of the app's
 * Education/JobExperience entities, languages as CurriculumResponse.Language, skills as keys of the skills
 * dictionary (39), files as CvFile (i, n, ip), the photo bytes in "_photo".
 */
final class CvApi {
    private CvApi() {}

    static final int SKILLS = 39;
    static final String[] FILE_TYPES = {"pdf", "doc", "docx", "odt", "rtf", "txt"};

    static void register(BackendServer sv) {
        final Store st = sv.store();
        JsonObject seed = Store.load("cv.json").getAsJsonObject();

        // One-page CV and its completeness.
        sv.on("GET", "/v1/p/{portal}/cv/g/c/{candidate}/{cv}", r -> summary(st, cv(r.auth(r.p("candidate")))));
        sv.on("GET", "/v1/p/{portal}/cv/c/{candidate}", r -> {
            JsonObject cv = cv(r.auth(r.p("candidate"))), o = new JsonObject();
            JsonArray rd = new JsonArray();
            if (Store.arr(cv, "experiences").size() == 0) rd.add(4);
            if (Store.arr(cv, "educations").size() == 0) rd.add(2);
            if (Store.arr(cv, "languages").size() == 0) rd.add(5);
            o.addProperty("t", rd.size() == 0 ? "" : seed.get("incomplete").getAsString());
            o.add("rd", rd);
            return o;
        });

        // Educations and experiences: read, save (new id or replace), delete; v1 lists for the legacy editor.
        sv.on("GET", "/v1/candidates/{candidateId}/curriculums/{cv}/educations/{id}", r -> one(r, "educations"));
        // A current job is answered with the v1 "until now" end date, 1900-01-01, besides isCurrentJob.
        sv.on("GET", "/v1/candidates/{candidateId}/curriculums/{cv}/job-experiences/{id}/e", r -> {
            JsonObject e = one(r, "experiences").deepCopy();
            if (Store.b(e, "isCurrentJob")) e.addProperty("endedOn", "1900-01-01T00:00:00");
            return e;
        });
        sv.on("DELETE", "/v1/candidates/{candidateId}/curriculums/{cv}/educations/{id}", r -> remove(cv(r.auth(r.p("candidateId"))), "educations", "id", r.p("id")));
        sv.on("POST", "/v2/cv/e", r -> save(st, r, "educations", r.obj(), "ED", "studyLevel"));
        sv.on("POST", "/v2/cv/je/e", r -> save(st, r, "experiences", r.obj(), "EX", "companyName"));
        sv.on("DELETE", "/v2/p/{portalId}/c/{candidateId}/cv/{cv}/je/{id}", r -> remove(cv(r.auth(r.p("candidateId"))), "experiences", "id", r.p("id")));
        sv.on("GET", "/v1/candidates/{candidateId}/curriculums/{cv}/educations", r -> list(cv(r.auth(r.p("candidateId"))), "educations"));
        sv.on("GET", "/v1/candidates/{candidateId}/curriculums/{cv}/job-experiences", r -> list(cv(r.auth(r.p("candidateId"))), "experiences"));
        // v1 forms: ids and dates as the legacy editor sends them.
        sv.on("POST", "/v1/candidates/{candidateId}/curriculums/{cv}/job-experiences", r -> {
            JsonObject e = v1(r, "encryptedJobExperienceId");
            e.addProperty("companyName", r.f("companyName"));
            e.add("position", entry(st.dictionary(61, r.portal(), 0, null), BackendServer.toInt(r.f("positionId")), r.f("position")));
            e.add("location", entry(st.dictionary(2, r.portal(), 0, null), BackendServer.toInt(r.f("provinceId")), null));
            e.addProperty("description", r.f("description"));
            e.addProperty("isCurrentJob", e.get("endedOn").isJsonNull());
            return save(st, r, "experiences", e, "EX", "companyName");
        });
        sv.on("POST", "/v1/candidates/{candidateId}/curriculums/{cv}/educations", r -> {
            JsonObject e = v1(r, "encryptedEducationId");
            e.add("studyLevel", entry(st.dictionary(15, r.portal(), 0, null), BackendServer.toInt(r.f("studyLevelId")), null));
            e.add("studyStatus", entry(st.dictionary(72, 0, 0, null), BackendServer.toInt(r.f("studyStatusId")), null));
            e.add("specialization", entry(st.dictionary(16, r.portal(), 0, null), BackendServer.toInt(r.f("specializationId")), null));
            e.addProperty("institution", r.f("institution"));
            e.addProperty("isCurrentEducation", BackendServer.toInt(r.f("studyStatusId")) == 1);
            return save(st, r, "educations", e, "ED", "studyLevel");
        });

        // Languages: one entry per language (a new level replaces it); v1 list in the domain Language shape.
        sv.on("POST", "/v2/cv/c/l", r -> {
            JsonObject l = r.obj();
            JsonObject cv = cv(r.auth(s(l, "candidateId")));
            return saveLanguage(st, cv, Store.i(l, "languageId"), Store.i(l, "levelId"));
        });
        sv.on("POST", "/v1/candidates/{candidateId}/curriculums/{cv}/languages", r ->
                saveLanguage(st, cv(r.auth(r.p("candidateId"))), BackendServer.toInt(r.f("languageId")), BackendServer.toInt(r.f("languageLevelId"))));
        sv.on("DELETE", "/v1/candidates/{candidateId}/curriculums/{cv}/languages/{id}", r -> remove(cv(r.auth(r.p("candidateId"))), "languages", "id", r.p("id")));
        sv.on("GET", "/v1/candidates/{candidateId}/curriculums/{cv}/languages", r -> {
            JsonArray items = new JsonArray();
            synchronized (CvApi.class) {
                for (JsonElement e : Store.arr(cv(r.auth(r.p("candidateId"))), "languages")) {
                    JsonObject l = e.getAsJsonObject(), o = new JsonObject();
                    o.add("id", l.get("id"));
                    o.add("language", Store.kv(Store.i(l, "languageId"), s(l, "languageValue")));
                    o.add("languageLevel", Store.kv(Store.i(l, "levelId"), s(l, "levelValue")));
                    items.add(o);
                }
            }
            return Store.page(items, items.size());
        });

        // Skills: the posted keys replace the stored set.
        sv.on("POST", "/v1/candidates/{candidateId}/curriculums/{cv}/skills", r -> {
            JsonObject cv = cv(r.auth(r.p("candidateId")));
            JsonArray keys = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonPrimitive k = new JsonPrimitive(BackendServer.toInt(e.getAsString()));
                if (skillName(st, k.getAsInt()) == null) throw new Http(400, "Invalid skill " + e.getAsString());
                if (!keys.contains(k)) keys.add(k);
            }
            synchronized (CvApi.class) { cv.add("skills", keys); }
            return "ok";
        });
        sv.on("GET", "/v1/candidates/{candidateId}/curriculums/{cv}/skills", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : Store.arr(cv(r.auth(r.p("candidateId"))), "skills")) {
                JsonObject o = new JsonObject(), sk = new JsonObject();
                int k = skillKey(st, e);
                sk.addProperty("id", "SK" + k);
                sk.add("skill", Store.kv(k, skillName(st, k)));
                o.add("skill", sk);
                items.add(o);
            }
            return Store.page(items, items.size());
        });

        // Attached CV files.
        sv.on("POST", "/v2/cv/{candidateId}/u/{userId}", r -> {
            JsonObject cv = cv(r.auth(r.p("candidateId"))), f = new JsonObject();
            BackendServer.Part p = r.parts.get("Data");
            if (p == null) throw new Http(400, "No file");
            String name = p.filename == null ? "" : p.filename, ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            f.addProperty("n", name);
            if (!java.util.Arrays.asList(FILE_TYPES).contains(ext)) { f.addProperty("e", 1); f.addProperty("em", "Formato de archivo no válido"); return f; }
            if (p.data.length == 0) { f.addProperty("e", 2); f.addProperty("em", "Archivo vacío"); return f; }
            synchronized (CvApi.class) {
                JsonArray files = Store.arr(cv, "files");
                if (files.size() >= seed.get("maxFiles").getAsInt()) { f.addProperty("e", 3); f.addProperty("em", "Número máximo de archivos alcanzado"); return f; }
                for (JsonElement e : files) e.getAsJsonObject().addProperty("ip", false);
                f.addProperty("i", st.newId("FI"));
                f.addProperty("ip", true);
                f.addProperty("e", 0);
                f.addProperty("_size", p.data.length);
                files.add(f);
            }
            return Store.view(f);
        });
        sv.on("POST", "/v1/cv/{fileId}/d", r -> { remove(cv(r.auth()), "files", "i", r.p("fileId")); return "ok"; });
        sv.on("POST", "/v1/cv/{candidateId}/s/{fileId}", r -> setMain(cv(r.auth(r.p("candidateId"))), r.p("fileId")));
        sv.on("POST", "/v1/cv/{candidateId}/nd", r -> setMain(cv(r.auth(r.p("candidateId"))), null));
        sv.on("GET", "/v1/cv/{candidateId}", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : Store.arr(cv(r.auth(r.p("candidateId"))), "files")) items.add(Store.view(e.getAsJsonObject()));
            return Store.page(items, items.size());
        });
        sv.on("GET", "/v1/candidates/{candidateId}/curriculums/{cv}", r -> {
            JsonObject c = r.auth(r.p("candidateId")), o = new JsonObject();
            o.addProperty("id", s(c, "curriculumId"));
            o.addProperty("userId", s(c, "userId"));
            o.addProperty("candidateId", s(c, "id"));
            JsonObject cv = cv(c);
            int done = 0;
            for (String k : new String[]{"educations", "experiences", "languages", "skills"}) if (Store.arr(cv, k).size() > 0) done++;
            o.addProperty("percentageCompleted", 20 + done * 20);
            o.addProperty("statusId", done == 4 ? 2 : 1);
            return o;
        });
        sv.on("GET", "/v1/wftoken", r -> { r.auth(r.q("idc")); return Store.token(); });

        // Profile photo (multipart part "Data"): stored, answered with its address.
        sv.on("POST", "/v1/candidates/{candidateId}/profile-photos", r -> {
            JsonObject c = r.auth(r.p("candidateId"));
            BackendServer.Part p = r.parts.get("Data");
            if (p == null || p.data.length == 0) throw new Http(400, "No image");
            String url = sv.url() + "/photos/" + s(c, "id") + "/" + Store.token() + ".jpg";
            synchronized (st) {
                c.addProperty("_photo", java.util.Base64.getEncoder().encodeToString(p.data));
                c.addProperty("photo", url);
            }
            return url;
        });

        // Personal information (form; phoneNumbers may repeat).
        sv.on("POST", "/v2/candidates/", r -> {
            JsonObject c = r.auth(r.f("encryptedId"));
            String name = r.f("name");
            if (name == null || name.trim().isEmpty()) throw new Http(400, "Invalid Name");
            List<String> phones = new ArrayList<>();
            for (String kv : r.body.split("&"))
                if (kv.startsWith("phoneNumbers=")) phones.add(URLDecoder.decode(kv.substring(13), "UTF-8"));
            synchronized (st) {
                c.addProperty("name", name.trim());
                if (r.f("surname") != null) c.addProperty("surname", r.f("surname"));
                c.addProperty("contactName", name.trim() + (r.f("surname") == null ? "" : " " + r.f("surname")));
                if (r.f("desiredPosition") != null) c.add("desiredPosition", entry(st.dictionary(61, r.portal(), 0, null), BackendServer.toInt(r.f("desiredPositionId")), r.f("desiredPosition")));
                if (r.f("birthDate") != null) c.addProperty("birthDate", r.f("birthDate").replace('/', '-') + "T00:00:00");
                if (r.f("nin") != null) c.addProperty("nin", r.f("nin"));
                if (r.f("ninTypeId") != null) c.addProperty("ninTypeId", BackendServer.toInt(r.f("ninTypeId")));
                JsonObject a = c.has("address") ? c.getAsJsonObject("address") : new JsonObject();
                int[] dicts = {4, 2, 9};
                String[] parts = {"country", "province", "city"};
                for (int i = 0; i < 3; i++)
                    if (r.f("address." + parts[i] + "Id") != null)
                        a.add(parts[i], entry(st.dictionary(dicts[i], i == 0 ? 0 : r.portal(), 0, null), BackendServer.toInt(r.f("address." + parts[i] + "Id")), null));
                c.add("address", a);
                JsonArray nums = new JsonArray();
                for (int i = 0; i < 2; i++) {
                    JsonObject ph = new JsonObject();
                    String[] pp = i < phones.size() ? phones.get(i).split("-", 2) : new String[]{"", ""};
                    JsonObject old = c.getAsJsonObject("phone" + (i + 1));
                    boolean same = old != null && pp[1].equals(s(old, "ph")) && pp[0].equals(s(old, "p"));
                    ph.addProperty("dc", same ? s(old, "dc") : prefixCountry(seed, pp[0]));
                    ph.addProperty("p", pp[0]);
                    ph.addProperty("ph", pp[1]);
                    ph.addProperty("iv", same && Store.b(old, "iv") || "2".equals(r.f("Phone" + (i + 1) + "VerificationStatus")) && same);
                    ph.addProperty("cvp", same && Store.b(old, "cvp"));
                    c.add("phone" + (i + 1), ph);
                    if (!pp[1].isEmpty()) nums.add(pp[1]);
                }
                c.add("phoneNumbers", nums);
            }
            return s(c, "id");
        });

        // Phone verification: 200 send a code, 201 already verified, 401 not a valid mobile number, 418 a landline.
        sv.on("GET", "/v1/p/{portal_id}/gpp", r -> seed.get("prefixes"));
        sv.on("POST", "/v1/pv/check", r -> {
            JsonObject b = r.obj(), c = r.auth(s(b, "caid"));
            String[] pp = String.valueOf(s(b, "ph")).split("-", 2);
            String num = pp.length > 1 ? pp[1] : "";
            if (!num.matches("[0-9]{6,15}")) throw new Http(401, "Invalid phone");
            if (pp[0].replace("+", "").equals("34") && num.matches("[89].*")) throw new Http(418, "Fixed phone");
            JsonObject ph = phone(c, num);
            if (ph != null && Store.b(ph, "iv")) throw new Http(201, "Verified");
            return "ok";
        });
        sv.on("POST", "/v1/pv/verify", r -> {
            JsonObject b = r.obj(), c = r.auth(s(b, "caid"));
            String[] pp = String.valueOf(s(b, "ph")).split("-", 2);
            JsonObject ph = phone(c, pp.length > 1 ? pp[1] : "");
            if (ph == null) throw new Http(404, "Unknown phone");
            synchronized (st) { ph.addProperty("iv", true); }
            return "ok";
        });
        sv.on("POST", "/v1/pv/invalid", r -> { r.auth(s(r.obj(), "caid")); st.save("invalidPhones", r); return "ok"; });
    }

    /** The candidate's CV, made on first use; the seed's languages and skill names are turned into the stored shape. */
    static synchronized JsonObject cv(JsonObject c) {
        if (!c.has("_cv")) c.add("_cv", new JsonObject());
        JsonObject cv = c.getAsJsonObject("_cv");
        if (!cv.has("_ready")) {
            JsonArray langs = new JsonArray();
            for (JsonElement e : Store.arr(cv, "languages")) {
                JsonObject l = e.getAsJsonObject();
                langs.add(l.has("language") ? language(s(l, "id"), l.getAsJsonObject("language"), l.getAsJsonObject("level")) : l);
            }
            cv.add("languages", langs);
            Store.arr(cv, "educations"); Store.arr(cv, "experiences"); Store.arr(cv, "files"); Store.arr(cv, "skills");
            cv.addProperty("_ready", true);
        }
        return cv;
    }

    static JsonObject language(String id, JsonObject lang, JsonObject level) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("languageId", Store.i(lang, "Key"));
        n.addProperty("languageValue", s(lang, "Value"));
        n.addProperty("levelId", Store.i(level, "Key"));
        n.addProperty("levelValue", s(level, "Value"));
        n.addProperty("title", s(lang, "Value") + " - " + s(level, "Value"));
        return n;
    }

    static JsonObject summary(Store st, JsonObject cv) {
        synchronized (CvApi.class) {
            JsonObject o = new JsonObject();
            JsonArray ex = new JsonArray(), ed = new JsonArray(), sk = new JsonArray(), files = new JsonArray();
            for (JsonElement e : Store.arr(cv, "experiences")) {
                JsonObject x = e.getAsJsonObject();
                ex.add(item(s(x, "id"), value(x, "position") + " en " + s(x, "companyName"),
                        year(x, "startedOn") + " - " + (Store.b(x, "isCurrentJob") ? "Actualidad" : year(x, "endedOn"))));
            }
            for (JsonElement e : Store.arr(cv, "educations")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject spec = x.has("specialization") && x.get("specialization").isJsonObject() ? x.getAsJsonObject("specialization") : null;
                String title = spec != null && Store.i(spec, "Key") != 0 ? s(spec, "Value") : value(x, "studyLevel") + " en " + s(x, "institution");
                ed.add(item(s(x, "id"), title, year(x, "startedOn") + " - " + (Store.b(x, "isCurrentEducation") ? "Formación actual" : year(x, "endedOn"))));
            }
            for (JsonElement e : Store.arr(cv, "skills")) {
                JsonObject x = new JsonObject();
                int k = skillKey(st, e);
                x.addProperty("id", k);
                x.addProperty("title", skillName(st, k));
                sk.add(x);
            }
            for (JsonElement e : Store.arr(cv, "files")) {
                JsonObject f = e.getAsJsonObject(), x = new JsonObject();
                x.addProperty("id", s(f, "i"));
                x.addProperty("name", s(f, "n"));
                x.addProperty("isMain", Store.b(f, "ip"));
                files.add(x);
            }
            o.add("experiences", ex);
            o.add("educations", ed);
            o.add("languages", Store.arr(cv, "languages").deepCopy());
            o.add("skills", sk);
            o.add("cvFiles", files);
            return o;
        }
    }

    static JsonObject item(String id, String title, String subtitle) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id); o.addProperty("title", title); o.addProperty("subtitle", subtitle);
        return o;
    }

    static String value(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonObject() ? s(o.getAsJsonObject(k), "Value") : null; }
    static String year(JsonObject o, String k) { String d = s(o, k); return d == null || d.length() < 4 ? "" : d.substring(0, 4); }

    /** A stored skill is a key of the skills dictionary (the seed may name it instead). */
    static int skillKey(Store st, JsonElement e) {
        if (e.getAsJsonPrimitive().isNumber()) return e.getAsInt();
        for (JsonElement d : st.dictionary(SKILLS, 0, 0, null))
            if (e.getAsString().equals(s(d.getAsJsonObject(), "Value"))) return Store.i(d.getAsJsonObject(), "Key");
        return 0;
    }

    static String skillName(Store st, int key) {
        for (JsonElement e : st.dictionary(SKILLS, 0, 0, null))
            if (Store.i(e.getAsJsonObject(), "Key") == key) return s(e.getAsJsonObject(), "Value");
        return null;
    }

    /** One entry of a section by the path's id, or 404. */
    static JsonObject one(Req r, String kind) {
        JsonObject e = find(cv(r.auth(r.p("candidateId"))), kind, "id", r.p("id"));
        if (e == null) throw new Http(404, "Not found");
        return e;
    }

    static JsonObject list(JsonObject cv, String kind) {
        synchronized (CvApi.class) { return Store.page(Store.arr(cv, kind).deepCopy(), Store.arr(cv, kind).size()); }
    }

    static JsonObject find(JsonObject cv, String kind, String key, String id) {
        for (JsonElement e : Store.arr(cv, kind)) if (id != null && id.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    /** Removes an entry; answers its id, or 404. */
    static String remove(JsonObject cv, String kind, String key, String id) {
        synchronized (CvApi.class) {
            JsonObject e = find(cv, kind, key, id);
            if (e == null) throw new Http(404, "Not found");
            Store.arr(cv, kind).remove(e);
            return id;
        }
    }

    /** Stores a posted entry of the candidate named in it (a new id, or the entry with the same id replaced); answers its id. */
    static String save(Store st, Req r, String kind, JsonObject e, String prefix, String required) {
        JsonObject cv = cv(r.auth(s(e, "candidateId")));
        JsonElement req = e.get(required);
        if (req == null || req.isJsonNull() || (req.isJsonObject() ? Store.i(req.getAsJsonObject(), "Key") == 0 : req.getAsString().trim().isEmpty()))
            throw new Http(400, "Missing " + required);
        synchronized (CvApi.class) {
            String id = s(e, "id");
            JsonObject old = find(cv, kind, "id", id);
            if (id != null && !id.isEmpty() && old == null) throw new Http(404, "Not found");
            if (old == null) e.addProperty("id", id = st.newId(prefix));
            else Store.arr(cv, kind).remove(old);
            e.addProperty("curriculumId", s(r.auth(), "curriculumId"));
            Store.arr(cv, kind).add(e);
            return id;
        }
    }

    static String saveLanguage(Store st, JsonObject cv, int languageId, int levelId) {
        String lang = name(st.dictionary(20, 0, 0, null), languageId), level = name(st.dictionary(21, 0, 0, null), levelId);
        if (lang == null || level == null) throw new Http(400, "Invalid language");
        synchronized (CvApi.class) {
            JsonArray l = Store.arr(cv, "languages");
            for (int i = l.size() - 1; i >= 0; i--) if (Store.i(l.get(i).getAsJsonObject(), "languageId") == languageId) l.remove(i);
            String id = st.newId("LA");
            l.add(language(id, Store.kv(languageId, lang), Store.kv(levelId, level)));
            return id;
        }
    }

    /** The dictionary entry with that key, or else the one with that value (key 0 when none). */
    static JsonObject entry(JsonArray dict, int key, String value) {
        for (JsonElement e : dict) {
            JsonObject o = e.getAsJsonObject();
            if (key != 0 ? Store.i(o, "Key") == key : Store.fold(s(o, "Value")).equals(Store.fold(value))) return o;
        }
        return Store.kv(key, value);
    }

    static String name(JsonArray dict, int key) {
        for (JsonElement e : dict) if (Store.i(e.getAsJsonObject(), "Key") == key) return s(e.getAsJsonObject(), "Value");
        return null;
    }

    static String setMain(JsonObject cv, String fileId) {
        synchronized (CvApi.class) {
            if (fileId != null && find(cv, "files", "i", fileId) == null) throw new Http(404, "Not found");
            for (JsonElement e : Store.arr(cv, "files")) e.getAsJsonObject().addProperty("ip", fileId != null && fileId.equals(s(e.getAsJsonObject(), "i")));
            return "ok";
        }
    }

    /** The common fields of a v1 form: entry id, owner and the dates (yyyy/MM/dd; 1900 marks "until now"). */
    static JsonObject v1(Req r, String idKey) {
        JsonObject e = new JsonObject();
        e.addProperty("id", r.f(idKey));
        e.addProperty("candidateId", r.p("candidateId"));
        e.addProperty("userId", r.f("encryptedUserId"));
        for (String k : new String[]{"startedOn", "endedOn"}) {
            String d = r.f(k);
            e.addProperty(k, d == null || d.isEmpty() || d.startsWith("1900") ? null : d.replace('/', '-') + "T00:00:00");
        }
        return e;
    }

    static JsonObject phone(JsonObject c, String num) {
        for (String k : new String[]{"phone1", "phone2"})
            if (c.has(k) && c.get(k).isJsonObject() && num.equals(s(c.getAsJsonObject(k), "ph"))) return c.getAsJsonObject(k);
        return null;
    }

    static String prefixCountry(JsonObject seed, String prefix) {
        for (JsonElement e : seed.getAsJsonArray("prefixes"))
            if (prefix.replace("+", "").equals(s(e.getAsJsonObject(), "p").replace("+", ""))) return s(e.getAsJsonObject(), "_code");
        return "";
    }
}
