/* Stand-in for the live classes' server (not to be had): answers the live part's API from its data file. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The live part's endpoints (com.ixlavia.geesen.mvp.LiveApiService) over live.json: the live
 * classes of a term, platform and course, latest first, page by page, each with its room's
 * addresses, its password and the people who joined it; a join recorded (once per user), and a
 * view of a replay recorded. The rooms' own hosts (live.example, vod.example) reach this server
 * through the proxy.
 */
class LiveApi {
    private static final String LIVE = "http://live.example/training/site/s/";
    private static final String VOD = "http://vod.example/training/site/v/";
    private final JsonArray sessions;
    private final JsonArray users;

    private LiveApi(JsonObject data, JsonObject oucpro) {
        sessions = data.getAsJsonArray("sessions");
        users = oucpro.getAsJsonArray("users");
    }

    static void register(SchoolServer server) {
        LiveApi api = new LiveApi(server.data("live"), server.data("oucpro"));
        server.route("/training/api/liveList", ex -> SchoolServer.json(ex, api.liveList(SchoolServer.params(ex))));
        server.route("/training/api/recordJoin", ex -> SchoolServer.json(ex, api.record(SchoolServer.params(ex), "members")));
        server.route("/training/api/viewRecord", ex -> SchoolServer.json(ex, api.record(SchoolServer.params(ex), "views")));
    }

    /** Page pageIndex (from 1) of pageSize classes, and how many there are; the first or a next page alike. */
    private JsonObject liveList(Map<String, String> p) {
        if (!"first".equals(p.get("requestType")) && !"next".equals(p.get("requestType"))) {
            throw new IllegalArgumentException("requestType");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : sessions) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("term").getAsString().equals(p.get("sessionId")) && s.get("platform").getAsString().equals(p.get("platformId"))
                    && s.get("course").getAsString().equals(p.get("courseType"))) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparing((JsonObject s) -> s.get("start").getAsString()).reversed());
        int size = Integer.parseInt(p.get("pageSize"));
        int from = Math.min((Integer.parseInt(p.get("pageIndex")) - 1) * size, found.size());
        JsonArray page = new JsonArray();
        for (JsonObject s : found.subList(from, Math.min(from + size, found.size()))) {
            page.add(info(s));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.add("liveInfos", page);
        return answer;
    }

    /** A class as the app's BeanLiveInfo; its members by picture (the user's photo, if known) and name. */
    private JsonObject info(JsonObject s) {
        String start = s.get("start").getAsString();
        String room = s.get("room").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("courseName", s.get("courseName").getAsString());
        info.addProperty("teacherName", s.get("teacher").getAsString());
        info.addProperty("startTime", start);
        info.addProperty("endTime", s.get("end").getAsString());
        info.addProperty("month", String.valueOf(Integer.parseInt(start.substring(5, 7))));
        info.addProperty("date", start.substring(8, 10));
        info.addProperty("liveUrl", LIVE + room);
        info.addProperty("url", VOD + room);
        info.addProperty("token", s.get("token").getAsString());
        JsonArray items = new JsonArray();
        for (JsonElement m : s.getAsJsonArray("members")) {
            JsonObject item = new JsonObject();
            item.addProperty("label", photo(m.getAsJsonObject().get("USER_ID").getAsString()));
            item.addProperty("content", m.getAsJsonObject().get("USER_NAME").getAsString());
            items.add(item);
        }
        info.addProperty("tutorCount", items.size());
        JsonObject members = new JsonObject();
        members.add("items", items);
        info.add("members", members);
        return info;
    }

    private String photo(String userId) {
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("USERID").getAsString().equals(userId)) {
                return u.getAsJsonObject().get("PHOTO").getAsString();
            }
        }
        return "";
    }

    /** Keeps the user's join (once) or view of the class whose room number is ACTIVITY_MARK; answers how many there are. */
    private JsonObject record(Map<String, String> p, String list) {
        String userId = p.get("USER_ID");
        if (userId == null || userId.isEmpty()) {
            throw new IllegalArgumentException("USER_ID");
        }
        JsonArray records = null;
        for (JsonElement e : sessions) {
            if (e.getAsJsonObject().get("room").getAsString().equals(p.get("ACTIVITY_MARK"))) {
                records = e.getAsJsonObject().getAsJsonArray(list);
            }
        }
        if (records == null) {
            throw new IllegalArgumentException("ACTIVITY_MARK");
        }
        boolean known = false;
        for (JsonElement r : records) {
            known |= r.getAsJsonObject().get("USER_ID").getAsString().equals(userId);
        }
        if (list.equals("views") || !known) {
            JsonObject record = new JsonObject();
            for (String key : new String[]{"USER_ID", "USER_NAME", "MOBILE", "DATA_SOURCE"}) {
                record.addProperty(key, p.get(key));
            }
            record.addProperty("at", System.currentTimeMillis());
            records.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", records.size());
        return answer;
    }
}
