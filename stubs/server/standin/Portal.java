package standin;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The portal's paths (BaseConfig.HTTP_URL, below "jmportal/").
 */
class Portal {

    static void register(final StandInServer server) {
        // flag 0 reports the client alive; flag 1 asks for the splash entries
        server.route("jmportal/interfaces/splash.do", params -> {
            JSONObject reply = new JSONObject();
            if (!"1".equals(params.get("flag"))) {
                return reply.put("result", "true").toString();
            }
            JSONArray entries = server.array("splash.json");
            JSONArray resource = new JSONArray();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                resource.put(new JSONObject()
                        .put("imageurl", server.base() + "images/" + entry.getString("image"))
                        .put("text", entry.getString("text"))
                        .put("link", server.base() + "pages/" + entry.getString("page")));
            }
            return reply.put("resource", resource).toString();
        });
        // the latest version; the app compares it with its own
        server.route("jmportal/interfaces/version.do", params -> {
            JSONObject latest = server.object("version.json");
            return new JSONObject().put("version", latest.getString("version"))
                    .put("message", latest.getString("message"))
                    .put("url", server.base() + "pages/" + latest.getString("page")).toString();
        });
    }
}
