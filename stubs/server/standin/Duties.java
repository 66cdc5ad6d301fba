package standin;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The department-duties system's paths (below "jcms267/interface/"): departments, the duty list of
 * a department's sub-column and a duty's content.
 */
class Duties {

    private static final String PATH = "jcms267/interface/";

    static void register(final StandInServer server) {
        server.route(PATH + "getdepartment.jsp", params -> server.array("duties/departments.json").toString());
        server.route(PATH + "getlist.jsp", params -> {
            JSONArray duties = server.array("duties/list.json");
            JSONArray found = new JSONArray();
            for (int i = 0; i < duties.length(); i++) {
                if (duties.getJSONObject(i).getString("columnid").equals(params.get("columnid"))) {
                    found.put(duties.getJSONObject(i));
                }
            }
            return Services.page(found, params).toString();
        });
        // no "articleContent" for an unknown duty
        server.route(PATH + "getcontent.jsp", params -> {
            JSONObject content = server.object("duties/contents.json").optJSONObject(params.get("infoid"));
            return content == null ? "{}" : new JSONObject().put("articleContent", content).toString();
        });
    }
}
