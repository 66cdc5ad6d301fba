package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The search in an info list (searchinfolist.do), the push messages (pushinfolist.do) and the vendor's weather (weather.do, area.do below "vendor/jmp_3.0/").
 */
class Lists {

    static void register(final StandInServer server) {
        // the items of resourceid (the channels' data) whose title holds keyword; page counts from 1, num items a page
        server.route("jmportal/interfaces/searchinfolist.do", params -> {
            String rid = params.get("resourceid");
            String keyword = params.getOrDefault("keyword", "");
            int num = Integer.parseInt(params.get("num"));
            int skip = (Integer.parseInt(params.get("page")) - 1) * num;
            JSONArray items = server.object("channels/infos.json").optJSONArray(rid);
            JSONArray titles = new JSONArray();
            for (int i = 0, found = 0; items != null && i < items.length() && titles.length() < num; i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.getString("titletext").contains(keyword) && found++ >= skip) {
                    if (!item.optString("imageurl").isEmpty()) {
                        item.put("imageurl", server.base() + item.getString("imageurl"));
                    }
                    titles.put(item.put("orderid", i + 1));
                }
            }
            return new JSONObject().put("resource", new JSONArray().put(new JSONObject()
                    .put("resourceid", rid).put("resname", "").put("resourcetitle", titles))).toString();
        });
        // newest first; type 1 from sendtime on (the first page), type 0 the ones sent before sendtime (the next page)
        server.route("jmportal/interfaces/pushinfolist.do", params -> {
            long sendtime = Long.parseLong(params.get("sendtime"));
            boolean next = "0".equals(params.get("type"));
            int size = Integer.parseInt(params.get("page"));
            JSONArray all = server.array("lists/messages.json");
            List<JSONObject> sorted = new ArrayList<>();
            for (int i = 0; i < all.length(); i++) {
                sorted.add(all.getJSONObject(i));
            }
            sorted.sort((a, b) -> Long.compare(b.optLong("sendtime"), a.optLong("sendtime")));
            JSONArray titles = new JSONArray();
            for (JSONObject message : sorted) {
                long sent = message.getLong("sendtime");
                if (titles.length() < size && (next ? sent < sendtime : sent <= sendtime)) {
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
