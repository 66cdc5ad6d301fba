package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The province system's paths (BaseConfig.HTTP_DY_URL, below "province/jmportal/"): the power
 * lists (administrative powers, centrally managed, reviewed and forwarded) and an item's sub-items.
 */
class Province {

    private static final String PATH = "province/jmportal/interfaces/";

    static void register(final StandInServer server) {
        server.route(PATH + "getXzqlList.do", params -> list(server, "xzql", params));
        server.route(PATH + "getZycglList.do", params -> list(server, "zycgl", params));
        server.route(PATH + "getShzblList.do", params -> list(server, "shzbl", params));
        server.route(PATH + "getZxList.do", params -> {
            JSONArray powers = server.array("province/powers.json");
            JSONArray found = new JSONArray();
            for (int i = 0; i < powers.length(); i++) {
                if (params.get("zxid").equals(powers.getJSONObject(i).optString("parent"))) {
                    found.put(powers.getJSONObject(i));
                }
            }
            return reply(found, params);
        });
    }

    // type and deptid narrow the list when given; word searches the titles
    private static String list(StandInServer server, String list, Map<String, String> params) throws Exception {
        JSONArray powers = server.array("province/powers.json");
        JSONArray found = new JSONArray();
        for (int i = 0; i < powers.length(); i++) {
            JSONObject power = powers.getJSONObject(i);
            if (list.equals(power.optString("list")) && matches(params.get("type"), power.getString("type"))
                    && matches(params.get("deptid"), power.getString("deptid"))
                    && power.getString("title").contains(params.getOrDefault("word", ""))) {
                found.put(power);
            }
        }
        return reply(found, params);
    }

    private static boolean matches(String asked, String value) {
        return asked == null || asked.isEmpty() || asked.equals(value);
    }

    private static String reply(JSONArray found, Map<String, String> params) throws Exception {
        return new JSONObject().put("result", true).put("resourcetitle", Services.page(found, params)).toString();
    }
}
