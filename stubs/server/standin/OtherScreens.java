package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The portal's paths that the other version's screens call: the feedback of a login id (paged by
 * the last id seen, newest first) and its submission, and the tip-off upload.
 */
class OtherScreens {

    static void register(final StandInServer server) {
        // the data set plus what was submitted since the server started
        final JSONArray[] opinions = new JSONArray[1];
        server.route("jmportal/interfaces/opinion/list.do", params -> {
            JSONArray all = opinions(server, opinions);
            String user = params.getOrDefault("loginid", "");
            String lastId = params.getOrDefault("lastid", "");
            long last = lastId.isEmpty() ? Long.MAX_VALUE : Long.parseLong(lastId);
            int size = Integer.parseInt(params.getOrDefault("pagesize", "10"));
            JSONArray page = new JSONArray();
            for (int i = all.length() - 1; i >= 0 && page.length() < size; i--) {
                JSONObject item = all.getJSONObject(i);
                if (user.equals(item.getString("user")) && Long.parseLong(item.getString("id")) < last) {
                    page.put(item);
                }
            }
            return new JSONObject().put("resource", page).toString();
        });
        server.route("jmportal/interfaces/opinion/submit.do", params -> {
            String content = params.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                return new JSONObject().put("result", "false").put("message", "反馈内容为空").toString();
            }
            JSONArray all = opinions(server, opinions);
            all.put(new JSONObject().put("id", String.valueOf(all.length() + 1))
                    .put("user", params.getOrDefault("loginid", "")).put("content", content)
                    .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("reply", ""));
            return new JSONObject().put("result", "true").toString();
        });
        // multipart: text fields, and each file part's name mapped to its file name
        server.route("jmportal/interfaces/fact/upload.do", params -> {
            String content = params.getOrDefault("content", "").trim();
            String contact = params.getOrDefault("contact", "");
            JSONArray sorts = server.array("fact/sorts.json");
            String sortName = null;
            for (int i = 0; i < sorts.length(); i++) {
                if (sorts.getJSONObject(i).getString("id").equals(params.get("sortid"))) {
                    sortName = sorts.getJSONObject(i).getString("name");
                }
            }
            if (content.isEmpty() || contact.length() > 30 || sortName == null) {
                return new JSONObject().put("result", "false").put("message", "报料信息不完整").toString();
            }
            int files = 0;
            while (params.containsKey("file" + files)) {
                files++;
            }
            return new JSONObject().put("result", "true")
                    .put("message", "已收到您的" + sortName + "报料，附件" + files + "个").toString();
        });
    }

    private static synchronized JSONArray opinions(StandInServer server, JSONArray[] opinions) throws Exception {
        if (opinions[0] == null) {
            opinions[0] = server.array("opinion/opinions.json");
        }
        return opinions[0];
    }
}
