/* Stand-in for the school's server (not to be had): answers the app's API from its data file. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app shell's endpoints (com.ixlavia.oucpro.mvp.ApiService) over oucpro.json: accounts and
 * activation, the update check, courses and their learn pages, notices with search and read marks.
 */
class OucProApi {
    private final JsonObject data;

    private OucProApi(JsonObject data) {
        this.data = data;
    }

    static void register(SchoolServer server) {
        OucProApi api = new OucProApi(server.data("oucpro"));
        server.route("/mobileTerminal/newMobileLogin.do", ex -> SchoolServer.json(ex, api.login(SchoolServer.params(ex))));
        server.route("/mobileTerminal/newMobileActivate.do", ex -> SchoolServer.json(ex, api.activate(SchoolServer.params(ex))));
        server.route("/appstore/getnewapp.do", ex -> SchoolServer.json(ex, api.newVersion(SchoolServer.params(ex))));
        server.route("/studentCourse/courseList.do", ex -> SchoolServer.json(ex, api.courseList(SchoolServer.params(ex))));
        server.route("/mobileTerminal/getZsolLearnUrl.do", ex -> SchoolServer.json(ex, api.learnUrl(SchoolServer.params(ex))));
        server.route("/mobileTerminal/mobileBulletin.do", ex -> SchoolServer.json(ex, api.noticeList(SchoolServer.params(ex))));
        server.route("/mobileTerminal/mobileBulletinDetail.do", ex -> SchoolServer.json(ex, api.noticeDetail(SchoolServer.params(ex))));
        server.route("/learn/course.do", api::learnPage);
        server.route("/photo/avatar.png", ex -> SchoolServer.file(ex, "/stub/server/avatar.png", "image/png"));
        server.route("/appstore/STUDY_APP.apk", ex -> SchoolServer.file(ex, "/stub/server/STUDY_APP.apk",
                "application/vnd.android.package-archive"));
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject user = user("ACCOUNT", p.get("formMap.account"));
        JsonObject answer = new JsonObject();
        if (user == null || !user.get("PASSWORD").getAsString().equals(p.get("formMap.password"))) {
            answer.addProperty("state", "0");
            answer.addProperty("error", "账号或密码错误");
        } else if ("2".equals(user.get("state").getAsString())) {
            answer.addProperty("state", "2");
            answer.addProperty("CONTENT", data.get("admissionNotice").getAsString());
        } else {
            answer.addProperty("state", "1");
            answer.addProperty("msg", "登录成功");
            answer.add("userInfo", user);
        }
        return answer;
    }

    private JsonObject activate(Map<String, String> p) {
        JsonObject user = user("ACCOUNT", p.get("formMap.account"));
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("state", "0");
            answer.addProperty("error", "账号不存在");
            return answer;
        }
        user.addProperty("state", "1");
        answer.addProperty("state", "1");
        answer.addProperty("msg", "账号激活成功");
        answer.add("userInfo", user);
        return answer;
    }

    private JsonObject newVersion(Map<String, String> p) {
        JsonObject version = data.getAsJsonObject("version");
        JsonObject answer = new JsonObject();
        if (!version.get("appcode").getAsString().equals(p.get("formMap.appcode"))) {
            answer.addProperty("code", "0");
            answer.addProperty("msg", "应用不存在");
            return answer;
        }
        boolean below = compareVersions(p.getOrDefault("formMap.version", "0"), version.get("minVersion").getAsString()) < 0;
        answer.addProperty("code", "1");
        answer.addProperty("msg", "成功");
        answer.addProperty("userVersion", version.get("userVersion").getAsString());
        answer.addProperty("mustUpdate", below ? "Y" : "N");
        answer.addProperty("upDataLog", version.get("upDataLog").getAsString());
        answer.addProperty("url", version.get("url").getAsString());
        return answer;
    }

    private JsonObject courseList(Map<String, String> p) {
        JsonArray courses = courses(p.get("sid"));
        JsonObject answer = new JsonObject();
        if (courses == null) {
            answer.addProperty("result", "0");
            answer.addProperty("message", "用户不存在");
            return answer;
        }
        int done = 0, scoreTotal = 0, scorePoint = 0;
        for (JsonElement course : courses) {
            int credit = course.getAsJsonObject().get("credit").getAsInt();
            scoreTotal += credit;
            if (course.getAsJsonObject().get("progress").getAsDouble() >= 100) {
                done++;
                scorePoint += credit;
            }
        }
        JsonArray info = new JsonArray();
        info.add(studyInfo("课程总数", String.valueOf(courses.size())));
        info.add(studyInfo("已完成课程", String.valueOf(done)));
        info.add(studyInfo("总学分", String.valueOf(scoreTotal)));
        info.add(studyInfo("已获学分", String.valueOf(scorePoint)));
        answer.addProperty("result", "1");
        answer.addProperty("message", "成功");
        answer.add("courseStudyInfo", info);
        answer.add("dataList", page(courses, p.get("pageNo"), p.get("pageSize")));
        answer.addProperty("pageNo", p.get("pageNo"));
        answer.addProperty("pageSize", p.get("pageSize"));
        answer.addProperty("total", String.valueOf(courses.size()));
        return answer;
    }

    private JsonObject learnUrl(Map<String, String> p) throws UnsupportedEncodingException {
        String userId = p.get("formMap.userId"), courseId = p.get("formMap.courseId");
        JsonObject course = webCourse(userId, courseId);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", course == null ? 0 : 1);
        if (course != null) {
            answer.addProperty("learnUrl", data.get("learnUrl").getAsString() + "?userId="
                    + URLEncoder.encode(userId, "UTF-8") + "&courseId=" + URLEncoder.encode(courseId, "UTF-8"));
        }
        return answer;
    }

    private void learnPage(HttpExchange ex) throws IOException {
        Map<String, String> p = SchoolServer.params(ex);
        JsonObject course = webCourse(p.get("userId"), p.get("courseId"));
        if (course == null) {
            SchoolServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = course.get("name").getAsString();
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1><p>学习进度：" + course.get("progress").getAsString() + "%</p></body></html>";
        SchoolServer.send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject noticeList(Map<String, String> p) throws UnsupportedEncodingException {
        String userId = p.get("formMap.USERID");
        String keyword = p.getOrDefault("formMap.SEACH_VALUE", "");
        // The app URL-encodes the keyword before the form encoding, so it arrives encoded once more.
        if (keyword.matches(".*(%[0-9A-Fa-f]{2}|\\+).*")) keyword = URLDecoder.decode(keyword, "UTF-8");
        boolean known = user("USERID", userId) != null;
        JsonArray matches = new JsonArray();
        if (known) {
            for (JsonElement element : data.getAsJsonArray("notices")) {
                JsonObject notice = element.getAsJsonObject();
                if (!notice.get("BULLETIN_TITLE").getAsString().contains(keyword)) continue;
                JsonObject row = new JsonObject();
                for (String field : new String[]{"BULLETINID", "BULLETIN_DATE", "BULLETIN_TITLE", "BULLETIN_TYPE", "CREATED_DT", "CREATOR", "ISNEW"}) {
                    row.add(field, notice.get(field));
                }
                row.addProperty("IS_READ", notice.getAsJsonArray("readBy").contains(new JsonPrimitive(userId)) ? "Y" : "N");
                matches.add(row);
            }
        }
        int size = Integer.parseInt(p.get("pagination.pageCount"));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("count", String.valueOf(matches.size()));
        pagination.addProperty("current", p.get("pagination.current"));
        pagination.addProperty("pageCount", String.valueOf(size));
        pagination.addProperty("pages", String.valueOf((matches.size() + size - 1) / size));
        JsonObject answer = new JsonObject();
        answer.addProperty("STATUS", known ? "1" : "0");
        answer.addProperty("MSG", known ? "成功" : "用户不存在");
        answer.add("bulletin", page(matches, p.get("pagination.current"), p.get("pagination.pageCount")));
        answer.add("pagination", pagination);
        return answer;
    }

    private JsonObject noticeDetail(Map<String, String> p) {
        String userId = p.get("formMap.USERID");
        JsonObject answer = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (!notice.get("BULLETINID").getAsString().equals(p.get("formMap.BULLETINID"))) continue;
            for (String field : new String[]{"BULLETINID", "BULLETIN_CONTENT", "BULLETIN_TITLE", "CLASSID", "CLASSNAME", "CREATED_DT", "CREATOR"}) {
                answer.add(field, notice.get(field));
            }
            JsonArray readBy = notice.getAsJsonArray("readBy");
            if (user("USERID", userId) != null && !readBy.contains(new JsonPrimitive(userId))) readBy.add(userId);
        }
        return answer;
    }

    private JsonObject user(String field, String value) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get(field).getAsString().equals(value)) return user.getAsJsonObject();
        }
        return null;
    }

    private JsonArray courses(String userId) {
        JsonElement courses = userId == null ? null : data.getAsJsonObject("courses").get(userId);
        return courses == null ? null : courses.getAsJsonArray();
    }

    /** The user's course with this courseId when it is on the web platform ("3"), else null. */
    private JsonObject webCourse(String userId, String courseId) {
        JsonArray courses = courses(userId);
        if (courses == null) return null;
        for (JsonElement element : courses) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("courseId").getAsString().equals(courseId) && "3".equals(course.get("synchroplatform").getAsString())) {
                return course;
            }
        }
        return null;
    }

    private static JsonObject studyInfo(String name, String value) {
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        info.addProperty("value", value);
        return info;
    }

    /** Page pageNo (from 1) of pageSize rows. */
    private static JsonArray page(JsonArray rows, String pageNo, String pageSize) {
        int size = Integer.parseInt(pageSize);
        int from = (Integer.parseInt(pageNo) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) page.add(rows.get(i));
        return page;
    }

    /** Compares dotted version numbers part by part ("1.10" is above "1.9"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) return diff;
        }
        return 0;
    }
}
