package standin;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home's frames (the bottom bar): first.do gives the frames of the request's site.
 */
class Home {

    static void register(final StandInServer server) {
        server.route("jmportal/interfaces/first.do", params -> {
            JSONArray frames = server.object("home/frames.json").optJSONArray(params.get("siteid"));
            if (frames == null) {
                return new JSONObject().put("modecode", "404").put("message", "站点不存在").toString();
            }
            return new JSONObject().put("resource", frames).toString();
        });
    }
}
