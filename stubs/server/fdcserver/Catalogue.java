/*
 * Part of the backend replacement (see FdcServer): the read-only catalogue calls, answered
 * from seed.json, with the per-user flags joined in from State.
 */
package fdcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Catalogue {
    /** notes a page of page_note_list */
    static final int NOTE_PAGE = 10;

    static void register(FdcServer s) {
        s.route("act:now_version", r -> {
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("info", s.seed.get("version"));
            return o;
        });
        s.route("act:app_picture", r -> {
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("picture_list", s.seed.get("banners"));
            return o;
        });
        s.route("act:fdcfabric_magazine", r -> {
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("info", s.seed.get("magazines"));
            return o;
        });
        // type 2: hot goods, type 1: new goods; num a page
        s.route("s:app.Store/New_Arrivals", r -> {
            String flag = "2".equals(r.get("type")) ? "hot" : "new";
            JsonArray goods = new JsonArray();
            for (JsonElement g : s.seed.getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get(flag).getAsInt() == 1) {
                    goods.add(g);
                }
            }
            return FdcServer.state(200, "ok", FdcServer.page(goods, r.getInt("page", 1), r.getInt("num", 3)));
        });
        s.route("s:app.Store/page_note_list", r -> {
            JsonArray notes = FdcServer.page(s.seed.getAsJsonArray("notes"), r.getInt("page", 1), NOTE_PAGE);
            if (notes.size() == 0) {
                return FdcServer.state(400, "没有更多内容", new JsonArray());
            }
            for (JsonElement e : notes) {
                joinNote(s, e.getAsJsonObject(), r.get("user_id"));
            }
            return FdcServer.state(200, "ok", notes);
        });
    }

    static JsonObject store(FdcServer s, int vendId) {
        for (JsonElement e : s.seed.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("vend_id").getAsInt() == vendId) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** A note with its store and the user's like flag. */
    static void joinNote(FdcServer s, JsonObject note, String userId) {
        JsonObject store = store(s, note.get("vend_id").getAsInt());
        for (String k : new String[]{"vend_shop_name", "vend_logo", "storeid"}) {
            note.add(k, store.get(k));
        }
        note.addProperty("is_praise", s.state.praisesOf(userId).contains(note.get("note_id").getAsInt()) ? 1 : 0);
    }
}
