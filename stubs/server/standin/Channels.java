package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The channels' paths: columns (cates, nextlevelcates, chancates), info lists, an item's detail
 * and body, and the leader profile. Each reply carries a flag computed from the data it holds.
 */
class Channels {

    static void register(final StandInServer server) {
        StandInServer.Route columns = params -> {
            String id = params.containsKey("channelid") ? params.get("channelid") : params.get("cateid");
            JSONArray list = server.object("channels/columns.json").optJSONArray(id);
            if (list == null) {
                list = new JSONArray();
            }
            return new JSONObject().put("flag", "c" + Integer.toHexString(list.toString().hashCode()))
                    .put("resource", list).toString();
        };
        server.route("jmportal/interfaces/cates.do", columns);
        server.route("jmportal/interfaces/nextlevelcates.do", columns);
        server.route("jmportal/interfaces/chancates.do", columns);

        // resourceid may name several resources ("110,601"); page is the page size; type 2 with
        // an orderid gives the items after that one (type 0 too: the info list's next page)
        server.route("jmportal/interfaces/infolist.do", params -> {
            int size = Integer.parseInt(params.getOrDefault("page", "10"));
            String after = !"1".equals(params.get("type")) ? params.getOrDefault("orderid", "") : "";
            JSONArray resource = new JSONArray();
            StringBuilder all = new StringBuilder();
            for (String rid : String.valueOf(params.get("resourceid")).split(",")) {
                JSONArray items = items(server, rid);
                JSONArray page = new JSONArray();
                for (int i = 0; i < items.length() && page.length() < size; i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (after.isEmpty() || item.getInt("orderid") > Integer.parseInt(after)) {
                        page.put(item);
                    }
                }
                all.append(items);
                resource.put(new JSONObject().put("resourceid", rid).put("resname", resname(server, rid))
                        .put("infonum", items.length()).put("resourcetitle", page));
            }
            return new JSONObject().put("flag", "i" + Integer.toHexString(all.toString().hashCode()))
                    .put("resource", resource).toString();
        });
        // an item's fields; with no titleid the resource's first item (a column's single article)
        server.route("jmportal/interfaces/infodetail.do", params -> {
            JSONObject item = find(server, params.get("resourceid"), params.get("titleid"));
            if (item == null) {
                return notFound();
            }
            return item.put("resourceid", params.get("resourceid"))
                    .put("resname", resname(server, params.get("resourceid"))).toString();
        });
        server.route("jmportal/interfaces/infocontent.do", params -> {
            JSONObject item = find(server, params.get("resourceid"), params.get("titleid"));
            if (item == null) {
                return notFound();
            }
            String content = item.optString("content", "<p>" + item.getString("titletext") + "</p>");
            return new JSONObject().put("titleid", item.getString("titleid")).put("content", content).toString();
        });
        server.route("jmportal/interfaces/GetCustAndGenInfos.do", params -> {
            JSONObject leader = server.object("channels/leaders.json")
                    .optJSONObject(params.get("nCataId") + "/" + params.get("vc_jd"));
            return leader == null ? notFound() : leader.toString();
        });
    }

    private static String notFound() throws org.json.JSONException {
        return new JSONObject().put("modecode", "404").put("message", "信息不存在").toString();
    }

    /** A resource's items, each with its orderid, and its image and link made absolute. */
    private static JSONArray items(StandInServer server, String rid) throws Exception {
        JSONArray items = server.object("channels/infos.json").optJSONArray(rid);
        JSONArray out = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            item.put("orderid", i + 1);
            for (String key : new String[]{"imageurl", "url"}) {
                if (!item.optString(key).isEmpty()) {
                    item.put(key, server.base() + item.getString(key));
                }
            }
            out.put(item);
        }
        return out;
    }

    private static JSONObject find(StandInServer server, String rid, String titleid) throws Exception {
        JSONArray items = items(server, rid);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (titleid == null || titleid.isEmpty() || titleid.equals(item.getString("titleid"))) {
                return item;
            }
        }
        return null;
    }

    private static String resname(StandInServer server, String rid) throws Exception {
        JSONObject all = server.object("channels/columns.json");
        for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
            JSONArray list = all.getJSONArray(keys.next());
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("resourceid").equals(rid)) {
                    return list.getJSONObject(i).getString("resourcename");
                }
            }
        }
        return "";
    }
}
