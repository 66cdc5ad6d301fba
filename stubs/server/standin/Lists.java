package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The push messages (pushinfolist.do) and the vendor's weather (weather.do, area.do below "vendor/jmp_3.0/").
 */
class Lists {

    static void register(final StandInServer server) {
        // newest first; type 1 from sendtime on (the first page), type 0 the ones sent before sendtime (the next page)
        server.route("jmportal/interfaces/pushinfolist.do", params -> {
            long sendtime = Long.parseLong(params.get("sendtime"));
            boolean next = "0".equals(params.get("type"));
            int page = Integer.parseInt(params.get("page"));
            JSONArray all = server.array("lists/messages.json");
            List<JSONObject> sorted = new ArrayList<>();
            for (int i = 0; i < all.length(); i++) {
                sorted.add(all.getJSONObject(i));
            }
            sorted.sort((a, b) -> Long.compare(b.optLong("sendtime"), a.optLong("sendtime")));
            JSONArray titles = new JSONArray();
            for (JSONObject message : sorted) {
                long sent = message.getLong("sendtime");
                if (titles.length() < page && (next ? sent < sendtime : sent <= sendtime)) {
                    titles.put(message);
                }
            }
            return new JSONObject().put("resourcetitle", titles).toString();
        });
        server.route("vendor/jmp_3.0/interfaces/weather.do", params -> {
            JSONObject city = server.object("lists/weather.json").optJSONObject(params.get("citycode"));
            if (city == null) {
                return new JSONObject().put("modecode", "404").put("message", "城市不存在").toString();
            }
            return city.toString();
        });
        server.route("vendor/jmp_3.0/interfaces/area.do", params -> {
            JSONObject cities = server.object("lists/weather.json");
            JSONArray list = new JSONArray();
            for (Iterator<String> codes = cities.keys(); codes.hasNext(); ) {
                String code = codes.next();
                list.put(new JSONObject().put("citycode", code).put("cityname", cities.getJSONObject(code).getString("cityname")));
            }
            return new JSONObject().put("city", list).toString();
        });
    }
}
