/* Stand-in for the study platform's server (not to be had): answers the exam and practice endpoints from its data file. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exams and practices (com.ixlavia.study.mvp.StudyApiService getExam, getPractice, submitAnswers)
 * over study_exam.json: a paper is answered to be done ("doWork" / "doTest") until the user has
 * handed it in, then with the graded answers ("workResult" / "testComplete"), unless asked again
 * (IS_DO_AGAIN "Y"). Handed-in answers are graded from the paper, kept per user and activity, and
 * the points go to the user's standing in study.json. Requests name an enrolment of study.json and
 * an activity of an open task of its course.
 */
class StudyExamApi {
    private final JsonObject study;
    private final JsonObject exams;

    private StudyExamApi(JsonObject study, JsonObject exams) {
        this.study = study;
        this.exams = exams;
    }

    private interface Handler {
        JsonElement answer(JsonObject enrolment, JsonObject act, Map<String, String> p);
    }

    static void register(SchoolServer server) {
        StudyExamApi api = new StudyExamApi(server.data("study"), server.data("study_exam"));
        api.route(server, "exam", api::paper);
        api.route(server, "practice", api::paper);
        api.route(server, "submitAnswers", api::submit);
    }

    /** Answers with the handler's data, or state "0" and the reason the request is refused. */
    private void route(SchoolServer server, String name, Handler handler) {
        server.route("/mobileStudy/" + name + ".do", ex -> {
            Map<String, String> p = SchoolServer.params(ex);
            JsonObject answer = new JsonObject();
            try {
                JsonObject enrolment = enrolment(p);
                answer.add("data", handler.answer(enrolment, act(enrolment, p), p));
                answer.addProperty("state", "1");
                answer.addProperty("msg", "成功");
            } catch (IllegalArgumentException e) {
                answer.addProperty("state", "0");
                answer.addProperty("msg", e.getMessage());
            }
            SchoolServer.json(ex, answer);
        });
    }

    private JsonElement paper(JsonObject enrolment, JsonObject act, Map<String, String> p) {
        JsonObject paper = paper(act).deepCopy();
        JsonObject result = "Y".equals(p.get("formMap.IS_DO_AGAIN")) ? null : result(enrolment, act);
        boolean exam = "BACT002".equals(act.get("ACT_TYPE").getAsString());
        paper.addProperty("returnApp", result == null ? (exam ? "doWork" : "doTest") : (exam ? "workResult" : "testComplete"));
        if (result != null) {
            paper.add("RESULT", result.get("RESULT"));
        }
        return paper;
    }

    /**
     * Grades each answer (topicId, answer) against its question: options and order all right, or a
     * share of the points per fill-in blank; keeps them as the user's result and standing.
     */
    private JsonElement submit(JsonObject enrolment, JsonObject act, Map<String, String> p) {
        Map<String, JsonObject> topics = topics(paper(act));
        JsonObject graded = new JsonObject();
        double score = 0;
        for (JsonElement element : JsonParser.parseString(p.getOrDefault("formMap.ANSWERS", "[]")).getAsJsonArray()) {
            JsonObject given = element.getAsJsonObject();
            JsonObject topic = topics.get(given.get("topicId").getAsString());
            if (topic == null) throw new IllegalArgumentException("题目不存在");
            String answer = given.has("answer") ? given.get("answer").getAsString() : "";
            double points = Math.round(grade(topic, answer) * 10) / 10.0;
            JsonObject r = new JsonObject();
            r.add("QASTORE_TYPE", topic.getAsJsonObject("map").get("QASTORE_TYPE"));
            r.addProperty("ANSWER", answer);
            if (points > 0) r.addProperty("CATCH_POINT", points == Math.rint(points) ? String.valueOf((long) points) : String.valueOf(points));
            graded.add(given.get("topicId").getAsString(), r);
            score += points;
        }
        JsonObject result = result(enrolment, act);
        if (result == null) {
            result = new JsonObject();
            result.add("USER_ID", enrolment.get("USER_ID"));
            result.add("ACT_ID", act.get("ACT_ID"));
            exams.getAsJsonArray("results").add(result);
        }
        result.add("RESULT", graded);
        result.addProperty("SCORE", score);
        JsonArray completions = enrolment.getAsJsonArray("completions");
        for (int i = completions.size() - 1; i >= 0; i--) {
            if (completions.get(i).getAsJsonObject().get("act_id").equals(act.get("ACT_ID"))) completions.remove(i);
        }
        JsonObject completion = new JsonObject();
        completion.add("act_id", act.get("ACT_ID"));
        completion.addProperty("point", String.valueOf(Math.round(score)));
        completion.addProperty("pro_over", "Y");
        completions.add(completion);
        return null;
    }

    /** The points an answer catches; questions and files wait for a teacher, so catch none here. */
    private static double grade(JsonObject topic, String answer) {
        JsonObject info = topic.getAsJsonObject("map");
        double point = info.get("SUBJECT_POINT").getAsDouble();
        switch (info.get("QASTORE_TYPE").getAsString()) {
            case "radio":
            case "whether":
            case "checkbox":
            case "pull":
                return answer.equals(String.join(",", rightOptions(topic))) ? point : 0;
            case "fill":
                String[] blanks = info.get("QASTORE_ANS_TEMP").getAsString().split(",");
                String[] given = answer.split(",", -1);
                double caught = 0;
                for (int i = 0; i < blanks.length && i < given.length; i++) {
                    if (Arrays.asList(blanks[i].split("&")).contains(given[i])) caught += point / blanks.length;
                }
                return caught;
            default:
                return 0;
        }
    }

    /** The ids of the right options in order: those marked "Y", or a drag question's by their place. */
    private static List<String> rightOptions(JsonObject topic) {
        List<JsonObject> right = new ArrayList<>();
        for (JsonElement option : topic.getAsJsonArray("optionList")) {
            String mark = option.getAsJsonObject().getAsJsonObject("map").get("IS_ANSWER").getAsString();
            if (!"N".equals(mark)) right.add(option.getAsJsonObject().getAsJsonObject("map"));
        }
        right.sort((a, b) -> a.get("IS_ANSWER").getAsString().compareTo(b.get("IS_ANSWER").getAsString()));
        List<String> ids = new ArrayList<>();
        for (JsonObject option : right) ids.add(option.get("OPTION_ID").getAsString());
        return ids;
    }

    /** The paper's questions by id, integrated questions' parts among them. */
    private static Map<String, JsonObject> topics(JsonObject paper) {
        Map<String, JsonObject> topics = new HashMap<>();
        for (Map.Entry<String, JsonElement> list : paper.entrySet()) {
            if (!list.getKey().endsWith("List") || !list.getValue().isJsonArray()) continue;
            for (JsonElement topic : list.getValue().getAsJsonArray()) {
                JsonObject t = topic.getAsJsonObject();
                if (t.has("subTopicList")) {
                    for (JsonElement part : t.getAsJsonArray("subTopicList")) {
                        topics.put(part.getAsJsonObject().getAsJsonObject("map").get("QASTORE_ID").getAsString(), part.getAsJsonObject());
                    }
                } else {
                    topics.put(t.getAsJsonObject("map").get("QASTORE_ID").getAsString(), t);
                }
            }
        }
        return topics;
    }

    private JsonObject paper(JsonObject act) {
        JsonObject paper = exams.getAsJsonObject("papers").getAsJsonObject(act.get("ACT_ID").getAsString());
        if (paper == null) throw new IllegalArgumentException("试卷暂未发布");
        return paper;
    }

    private JsonObject result(JsonObject enrolment, JsonObject act) {
        for (JsonElement element : exams.getAsJsonArray("results")) {
            JsonObject r = element.getAsJsonObject();
            if (r.get("USER_ID").equals(enrolment.get("USER_ID")) && r.get("ACT_ID").equals(act.get("ACT_ID"))) return r;
        }
        return null;
    }

    private JsonObject enrolment(Map<String, String> p) {
        for (JsonElement element : study.getAsJsonArray("enrolments")) {
            JsonObject e = element.getAsJsonObject();
            boolean match = true;
            for (String field : new String[]{"USER_ID", "CLASS_ID", "TERMCOURSE_ID", "COURSE_ID"}) {
                match &= e.get(field).getAsString().equals(p.get("formMap." + field));
            }
            if (match) return e;
        }
        throw new IllegalArgumentException("未选修该课程");
    }

    /** The exam or practice activity ACT_ID of the open task TASK_ID of the enrolment's course. */
    private JsonObject act(JsonObject enrolment, Map<String, String> p) {
        for (JsonElement chapter : study.getAsJsonObject("courses").getAsJsonObject(enrolment.get("COURSE_ID").getAsString()).getAsJsonArray("chapters")) {
            for (JsonElement task : chapter.getAsJsonObject().getAsJsonArray("tasks")) {
                JsonObject t = task.getAsJsonObject();
                if (!t.get("TASK_ID").getAsString().equals(p.get("formMap.TASK_ID"))) continue;
                if (!"Y".equals(t.get("DO_FINISH").getAsString())) throw new IllegalArgumentException("本章暂未开放");
                for (JsonElement section : t.getAsJsonArray("sections")) {
                    for (JsonElement act : section.getAsJsonObject().getAsJsonArray("acts")) {
                        JsonObject a = act.getAsJsonObject();
                        if (a.get("ACT_ID").getAsString().equals(p.get("formMap.ACT_ID"))
                                && Arrays.asList("BACT002", "BACT003").contains(a.get("ACT_TYPE").getAsString())) return a;
                    }
                }
            }
        }
        throw new IllegalArgumentException("测验不存在");
    }
}
