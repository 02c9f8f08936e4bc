/* Stand-in for the study platform's server (not to be had): answers the study part's API from its data file. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The study platform's endpoints (com.ixlavia.study.mvp.StudyApiService) over study.json. Every
 * request names an enrolment by user, class, termcourse and course, and is answered with state
 * "1" and its data, or state "0" and the reason: login and logout (adding up the online time),
 * the course's chapters and tasks, a task's activities and the user's standing in them, the study
 * situation against the class averages, the course's teachers, and questions asked.
 */
class StudyApi {
    private static final String[] TIPS = {"你还没有开始学习本课程，快去学习吧！", "你的学习进度落后于班级平均水平，请加油！",
            "学习状态正常，请继续保持！", "恭喜你已通过本课程考核！", "你是本课程的学霸，继续保持！"};
    private final JsonObject data;

    StudyApi(JsonObject data) {
        this.data = data;
    }

    interface Handler {
        JsonElement answer(JsonObject enrolment, Map<String, String> p);
    }

    static void register(SchoolServer server) {
        StudyApi api = new StudyApi(server.data("study"));
        api.route(server, "login", api::login);
        api.route(server, "logout", api::logout);
        api.route(server, "courseTasks", api::courseTasks);
        api.route(server, "taskActs", api::taskActs);
        api.route(server, "actCompletions", api::actCompletions);
        api.route(server, "situation", api::situation);
        api.route(server, "teachers", api::teachers);
        api.route(server, "addQuestion", api::addQuestion);
    }

    /** Answers with the handler's data, or state "0" when there is no such enrolment or the handler refuses. */
    void route(SchoolServer server, String name, Handler handler) {
        server.route("/mobileStudy/" + name + ".do", ex -> {
            Map<String, String> p = SchoolServer.params(ex);
            JsonObject enrolment = enrolment(p);
            JsonObject answer = new JsonObject();
            try {
                if (enrolment == null) throw new IllegalArgumentException("未选修该课程");
                answer.add("data", handler.answer(enrolment, p));
                answer.addProperty("state", "1");
                answer.addProperty("msg", "成功");
            } catch (IllegalArgumentException e) {
                answer.addProperty("state", "0");
                answer.addProperty("msg", e.getMessage());
            }
            SchoolServer.json(ex, answer);
        });
    }

    private JsonElement login(JsonObject enrolment, Map<String, String> p) {
        enrolment.addProperty("online", true);
        enrolment.addProperty("loginAt", System.currentTimeMillis());
        return null;
    }

    private JsonElement logout(JsonObject enrolment, Map<String, String> p) {
        if (enrolment.get("online").getAsBoolean()) {
            long minutes = (System.currentTimeMillis() - enrolment.get("loginAt").getAsLong()) / 60000;
            enrolment.addProperty("onlineMinutes", enrolment.get("onlineMinutes").getAsLong() + minutes);
            enrolment.addProperty("online", false);
        }
        return null;
    }

    /** The chapters as header rows, each followed by its tasks with the user's points and standing. */
    private JsonElement courseTasks(JsonObject enrolment, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement chapter : chapters(enrolment)) {
            rows.add(header(chapter.getAsJsonObject()));
            for (JsonElement element : chapter.getAsJsonObject().getAsJsonArray("tasks")) {
                JsonObject task = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String field : new String[]{"TASK_ID", "TASK_NAME", "DO_FINISH", "STARTED_DT", "FINISHED_DT"}) {
                    row.add(field, task.get(field));
                }
                List<JsonObject> required = required(task);
                int all = 0, mine = 0;
                for (JsonObject act : required) {
                    all += act.get("NEED_POINT").getAsInt();
                    mine += completion(enrolment, act).get("point").getAsInt();
                }
                row.addProperty("TASK_MUST_ACT_COUNT", String.valueOf(required.size()));
                row.addProperty("TASK_ALL_POINT", String.valueOf(all));
                row.addProperty("USERPOINT", String.valueOf(mine));
                row.addProperty("PRO_OVER", proOver(enrolment, required));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The open task's sections as header rows, each followed by its activities. */
    private JsonElement taskActs(JsonObject enrolment, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement section : openTask(enrolment, p.get("formMap.TASK_ID")).getAsJsonArray("sections")) {
            rows.add(header(section.getAsJsonObject()));
            rows.addAll(section.getAsJsonObject().getAsJsonArray("acts"));
        }
        return rows;
    }

    private JsonElement actCompletions(JsonObject enrolment, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement section : openTask(enrolment, p.get("formMap.TASK_ID")).getAsJsonArray("sections")) {
            for (JsonElement act : section.getAsJsonObject().getAsJsonArray("acts")) {
                rows.add(completion(enrolment, act.getAsJsonObject()));
            }
        }
        return rows;
    }

    /**
     * Grades, progress and online time, each against the average of the class's enrolments in the
     * course, and the state: 1 not begun, 2 behind the class's progress, 3 normal, 4 passed (all
     * required activities done with 60% of the points), 5 passed with 90%.
     */
    private JsonElement situation(JsonObject enrolment, Map<String, String> p) {
        double[] mine = standing(enrolment), average = new double[3];
        int classmates = 0;
        for (JsonElement element : data.getAsJsonArray("enrolments")) {
            JsonObject other = element.getAsJsonObject();
            if (same(other, enrolment, "CLASS_ID") && same(other, enrolment, "COURSE_ID")) {
                double[] standing = standing(other);
                for (int i = 0; i < 3; i++) average[i] += standing[i];
                classmates++;
            }
        }
        for (int i = 0; i < 3; i++) average[i] /= classmates;
        double all = mine[3];
        String state;
        if (enrolment.getAsJsonArray("completions").size() == 0 && mine[2] == 0) state = "1";
        else if (mine[1] == 100 && mine[0] >= 0.6 * all) state = mine[0] >= 0.9 * all ? "5" : "4";
        else state = mine[1] < average[1] ? "2" : "3";
        JsonObject s = new JsonObject();
        s.addProperty("STUDYSTATE", state);
        s.addProperty("TIPSMSG", TIPS[Integer.parseInt(state) - 1]);
        s.addProperty("MY_GRADES", number(mine[0]));
        s.addProperty("ALL_GRADES", number(all));
        trend(s, "GRADE", "已获成绩/课程总分", mine[0], average[0], "分");
        s.addProperty("MY_PROGRESS", number(mine[1]));
        trend(s, "PROGRESS", "必修活动完成进度", mine[1], average[1], "%");
        s.addProperty("MY_ONLINE_TIME", number(mine[2]));
        trend(s, "TIME", "累计在线时长", mine[2], average[2], "小时");
        return s;
    }

    /** The teachers of the course who serve the enrolment's class. */
    private JsonElement teachers(JsonObject enrolment, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement teacher : data.getAsJsonArray("teachers")) {
            JsonObject t = teacher.getAsJsonObject();
            if (t.getAsJsonArray("courses").contains(enrolment.get("COURSE_ID"))
                    && t.getAsJsonArray("classes").contains(enrolment.get("CLASS_ID"))) {
                rows.add(t);
            }
        }
        return rows;
    }

    private JsonElement addQuestion(JsonObject enrolment, Map<String, String> p) {
        String title = p.getOrDefault("formMap.SUBJECT_TITLE", "").trim();
        String content = p.getOrDefault("formMap.SUBJECT_CONTENT", "").trim();
        if (title.isEmpty() || content.isEmpty()) throw new IllegalArgumentException("请输入问题标题和内容");
        JsonArray questions = data.getAsJsonArray("questions");
        JsonObject question = new JsonObject();
        question.addProperty("SUBJECT_ID", "Q" + (questions.size() + 1));
        for (String field : new String[]{"USER_ID", "REALNAME", "CLASS_ID", "COURSE_ID", "TERMCOURSE_ID"}) {
            question.add(field, enrolment.get(field));
        }
        question.addProperty("SUBJECT_TITLE", title);
        question.addProperty("SUBJECT_CONTENT", content);
        question.addProperty("CREATED_DT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        questions.add(question);
        return null;
    }

    private JsonObject enrolment(Map<String, String> p) {
        for (JsonElement element : data.getAsJsonArray("enrolments")) {
            JsonObject e = element.getAsJsonObject();
            boolean match = true;
            for (String field : new String[]{"USER_ID", "CLASS_ID", "TERMCOURSE_ID", "COURSE_ID"}) {
                match &= e.get(field).getAsString().equals(p.get("formMap." + field));
            }
            if (match) return e;
        }
        return null;
    }

    private JsonArray chapters(JsonObject enrolment) {
        return data.getAsJsonObject("courses").getAsJsonObject(enrolment.get("COURSE_ID").getAsString()).getAsJsonArray("chapters");
    }

    JsonObject openTask(JsonObject enrolment, String taskId) {
        for (JsonElement chapter : chapters(enrolment)) {
            for (JsonElement task : chapter.getAsJsonObject().getAsJsonArray("tasks")) {
                if (task.getAsJsonObject().get("TASK_ID").getAsString().equals(taskId)) {
                    if (!"Y".equals(task.getAsJsonObject().get("DO_FINISH").getAsString())) throw new IllegalArgumentException("本章暂未开放");
                    return task.getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException("学习任务不存在");
    }

    /** A header row naming the chapter or section. */
    private static JsonObject header(JsonObject part) {
        JsonObject header = new JsonObject();
        header.add("pinnedHeaderName", part.get("name"));
        return header;
    }

    private static List<JsonObject> required(JsonObject task) {
        List<JsonObject> required = new ArrayList<>();
        for (JsonElement section : task.getAsJsonArray("sections")) {
            for (JsonElement act : section.getAsJsonObject().getAsJsonArray("acts")) {
                if ("Y".equals(act.getAsJsonObject().get("NEED_TYPE_CODE").getAsString())) required.add(act.getAsJsonObject());
            }
        }
        return required;
    }

    /** The user's record of the activity, or a not-begun one. */
    private static JsonObject completion(JsonObject enrolment, JsonObject act) {
        String actId = act.get("ACT_ID").getAsString();
        for (JsonElement completion : enrolment.getAsJsonArray("completions")) {
            if (completion.getAsJsonObject().get("act_id").getAsString().equals(actId)) return completion.getAsJsonObject();
        }
        JsonObject none = new JsonObject();
        none.addProperty("act_id", actId);
        none.addProperty("point", "0");
        none.addProperty("pro_over", "");
        return none;
    }

    /** "N" when a required activity failed, "Y" when all are done, "" when none is begun, else the mean progress. */
    private static String proOver(JsonObject enrolment, List<JsonObject> required) {
        int sum = 0;
        boolean begun = false;
        for (JsonObject act : required) {
            String over = completion(enrolment, act).get("pro_over").getAsString();
            if ("N".equals(over)) return "N";
            begun |= !over.isEmpty();
            sum += "Y".equals(over) ? 100 : over.isEmpty() ? 0 : Integer.parseInt(over);
        }
        if (!begun) return "";
        return sum == 100 * required.size() ? "Y" : String.valueOf(sum / required.size());
    }

    /** Points earned, percent of required activities done and online hours, over the open tasks; then the points there are. */
    private double[] standing(JsonObject enrolment) {
        int all = 0, points = 0, done = 0, count = 0;
        for (JsonElement chapter : chapters(enrolment)) {
            for (JsonElement task : chapter.getAsJsonObject().getAsJsonArray("tasks")) {
                if (!"Y".equals(task.getAsJsonObject().get("DO_FINISH").getAsString())) continue;
                for (JsonObject act : required(task.getAsJsonObject())) {
                    JsonObject completion = completion(enrolment, act);
                    all += act.get("NEED_POINT").getAsInt();
                    points += completion.get("point").getAsInt();
                    done += "Y".equals(completion.get("pro_over").getAsString()) ? 1 : 0;
                    count++;
                }
            }
        }
        double hours = Math.round(enrolment.get("onlineMinutes").getAsLong() / 6.0) / 10.0;
        return new double[]{points, count == 0 ? 0 : done * 100.0 / count, hours, all};
    }

    /** KEYMSG, KEYSTATE ("1" above the class average, "2" even, "3" below) and KEYAVGMSG (GRADESAVGMSG for GRADE). */
    private static void trend(JsonObject s, String key, String msg, double mine, double average, String unit) {
        String state = mine > average ? "1" : mine == average ? "2" : "3";
        s.addProperty(key + "MSG", msg);
        s.addProperty(key + "STATE", state);
        s.addProperty((key.equals("GRADE") ? "GRADES" : key) + "AVGMSG", new String[]{"高于", "持平", "低于"}[Integer.parseInt(state) - 1] + "班级平均 " + number(average) + unit);
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        return a.get(field).getAsString().equals(b.get(field).getAsString());
    }

    /** Whole numbers without decimals, others to one decimal. */
    private static String number(double value) {
        double rounded = Math.round(value * 10) / 10.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }
}
