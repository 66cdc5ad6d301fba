package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu's portal paths: feedback (list and upload) and the recommend code.
 */
class SideMenu {

    /** feedback uploaded while the stand-in runs, kept beside the data set */
    private static final List<JSONObject> uploaded = new ArrayList<>();

    static void register(final StandInServer server) {
        // a user's feedback, newest first; type 2 continues before sendtime (ms); page = page size
        server.route("jmportal/interfaces/feedback/list.do", params -> {
            String name = params.getOrDefault("loginname", "");
            String sendtime = params.getOrDefault("sendtime", "");
            boolean older = "2".equals(params.get("type")) && !sendtime.isEmpty();
            List<JSONObject> mine = new ArrayList<>();
            JSONArray all = server.array("feedback/list.json");
            synchronized (uploaded) {
                for (JSONObject item : uploaded) {
                    all.put(item);
                }
            }
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = all.getJSONObject(i);
                if (name.equals(item.getString("loginname"))
                        && (!older || Long.parseLong(item.getString("vc_createtime")) < Long.parseLong(sendtime))) {
                    mine.add(item);
                }
            }
            mine.sort((a, b) -> Long.compare(b.optLong("vc_createtime"), a.optLong("vc_createtime")));
            int size = Integer.parseInt(params.getOrDefault("page", "10"));
            JSONArray resource = new JSONArray();
            for (JSONObject item : mine.subList(0, Math.min(size, mine.size()))) {
                resource.put(item);
            }
            return new JSONObject().put("resource", resource).toString();
        });
        // new feedback: content is required
        server.route("jmportal/interfaces/feedback/uploadfeed.do", params -> {
            String content = params.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                return new JSONObject().put("result", "false").put("message", "反馈内容为空").toString();
            }
            synchronized (uploaded) {
                uploaded.add(new JSONObject().put("loginname", params.getOrDefault("loginname", ""))
                        .put("vc_content", content).put("vc_contact", params.getOrDefault("contact", ""))
                        .put("vc_createtime", String.valueOf(System.currentTimeMillis()))
                        .put("vc_reply", ""));
            }
            return new JSONObject().put("result", "true").put("message", "反馈成功").toString();
        });
        // a recommend code is taken when it is one of the data set's codes
        server.route("jmportal/interfaces/sharercom/recommendadd.do", params -> {
            String code = params.getOrDefault("code", "");
            JSONArray codes = server.array("recommend/codes.json");
            for (int i = 0; i < codes.length(); i++) {
                if (codes.getJSONObject(i).getString("code").equals(code)) {
                    return new JSONObject().put("result", "true").put("message", codes.getJSONObject(i).getString("message"))
                            .put("recomcode", code).toString();
                }
            }
            return new JSONObject().put("result", "false").put("message", "推广码不存在").toString();
        });
    }
}
