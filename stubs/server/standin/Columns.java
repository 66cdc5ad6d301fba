package standin;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The column pages' path: each column's card, its first items (page is the card size) after the
 * orderid given, from the channels' items.
 */
class Columns {

    static void register(final StandInServer server) {
        server.route("jmportal/interfaces/cardinfolist.do", params -> {
            int size = Integer.parseInt(params.getOrDefault("page", "2"));
            int after = params.getOrDefault("orderid", "").isEmpty() ? 0 : Integer.parseInt(params.get("orderid"));
            JSONObject infos = server.object("channels/infos.json");
            JSONArray resource = new JSONArray();
            for (String rid : String.valueOf(params.get("resourceid")).split(",")) {
                JSONArray items = infos.optJSONArray(rid);
                JSONArray card = new JSONArray();
                for (int i = after; items != null && i < items.length() && card.length() < size; i++) {
                    card.put(new JSONObject(items.getJSONObject(i).toString()).put("orderid", i + 1));
                }
                resource.put(new JSONObject().put("resourceid", rid).put("resourcetitle", card));
            }
            return new JSONObject().put("resource", resource).toString();
        });
    }
}
