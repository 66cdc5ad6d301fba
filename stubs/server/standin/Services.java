package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.util.Map;

/**
 * The services system's paths (BaseConfig.HTTP_ZWFW, below "tzzw/"): departments by channel,
 * service types, service items, service guides, power lists and power items.
 */
class Services {

    private static final String PATH = "tzzw/app/interface/";

    static void register(final StandInServer server) {
        server.route(PATH + "getColumnList.do", params -> new JSONObject()
                .put("resource", server.object("services/columns.json").optJSONArray(params.get("channelid")))
                .toString());
        server.route(PATH + "getXzlx.do", params -> new JSONObject()
                .put("result", server.object("services/types.json").optJSONArray(params.get("columnid")))
                .toString());
        // "" for a page past the end
        server.route(PATH + "getItemList.do", params -> {
            JSONArray items = server.array("services/items.json");
            JSONArray found = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.getString("columnid").equals(params.get("columnid"))
                        && item.getString("lxid").equals(params.get("lxid"))) {
                    found.put(item);
                }
            }
            JSONArray page = page(found, params);
            return new JSONObject().put("result", page.length() == 0 ? "" : page).toString();
        });
        // an unknown item fails
        server.route(PATH + "getBsznList.do", params -> {
            JSONObject guide = server.object("services/guides.json").optJSONObject(params.get("infoid"));
            if (guide == null) {
                throw new FileNotFoundException("no service item " + params.get("infoid"));
            }
            return new JSONObject().put("result", guide).toString();
        });
        server.route(PATH + "qlqd.do", params -> {
            JSONArray powers = server.array("services/powers.json");
            JSONArray found = new JSONArray();
            String type = params.getOrDefault("type", "");
            String keyword = params.getOrDefault("keyword", "");
            for (int i = 0; i < powers.length(); i++) {
                JSONObject power = powers.getJSONObject(i);
                if (power.getString("department").equals(params.get("department"))
                        && (type.isEmpty() || type.equals(power.getString("type")))
                        && power.getString("title").contains(keyword)) {
                    found.put(power);
                }
            }
            return new JSONObject().put("result", page(found, params)).toString();
        });
        server.route(PATH + "qlqdEntity.do", params -> {
            JSONArray powers = server.array("services/powers.json");
            for (int i = 0; i < powers.length(); i++) {
                if (powers.getJSONObject(i).getString("infoid").equals(params.get("infoid"))) {
                    return new JSONObject().put("result", powers.getJSONObject(i)).toString();
                }
            }
            return new JSONObject().put("result", JSONObject.NULL).toString();
        });
    }

    /** The rows of page pagenum (from 1) of pagesize rows. */
    static JSONArray page(JSONArray all, Map<String, String> params) throws Exception {
        int size = Integer.parseInt(params.get("pagesize"));
        int from = (Integer.parseInt(params.get("pagenum")) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = Math.max(from, 0); i < all.length() && i < from + size; i++) {
            page.put(all.get(i));
        }
        return page;
    }
}
