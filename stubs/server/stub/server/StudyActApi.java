/* Stand-in for the study platform's server (not to be had): answers the study activities' API from its data file. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The endpoints of the study activities over study_act.json, on the enrolments, activities and
 * completions of study.json: e-boards (their activities, handing one in, its result), video
 * lessons (the lesson, a question answered, the lesson watched), questionnaires (the sheet, the
 * answers with everyone's percentages) and the course's resources to keep offline, whose files are
 * served too. Every request names an enrolment and is answered with state "1" and its data, or
 * state "0" and the reason; what is handed in is recorded as the user's completion of the activity.
 */
class StudyActApi {
    private final JsonObject study;
    private final JsonObject data;
    private final JsonObject oucpro;

    private StudyActApi(SchoolServer server) {
        study = server.data("study");
        data = server.data("study_act");
        oucpro = server.data("oucpro");
    }

    static void register(SchoolServer server) {
        StudyApi study = new StudyApi(server.data("study"));
        StudyActApi api = new StudyActApi(server);
        study.route(server, "eboard", api::eboard);
        study.route(server, "eboardSubmit", api::eboardSubmit);
        study.route(server, "eboardResult", api::eboardResult);
        study.route(server, "video", api::video);
        study.route(server, "videoAnswer", api::videoAnswer);
        study.route(server, "videoFinish", api::videoFinish);
        study.route(server, "questionnaire", api::questionnaire);
        study.route(server, "questionnaireSubmit", api::questionnaireSubmit);
        study.route(server, "offlineResources", api::offlineResources);
        for (String actId : api.data.getAsJsonObject("videos").keySet()) {
            server.route("/video/" + actId + ".mp4", ex -> api.videoFile(ex, actId));
        }
    }

    /** The board's activities with the user's points and standing in each. */
    private JsonElement eboard(JsonObject enrolment, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : board(enrolment, p)) {
            JsonObject act = act(enrolment, id.getAsString()), row = new JsonObject();
            for (String field : new String[]{"ACT_NAME", "ACT_TYPE_NAME", "NEED_TYPE_CODE", "NEED_POINT"}) {
                row.add(field, act.get(field));
            }
            JsonObject completion = completion(enrolment, id.getAsString());
            row.addProperty("POINT", completion == null ? "0" : completion.get("point").getAsString());
            row.addProperty("PRO_OVER", proOver(enrolment, id.getAsString()));
            rows.add(row);
        }
        return rows;
    }

    /** Done ("Y", worth the board's points) when every required activity of the board is done, else failed ("N"). */
    private JsonElement eboardSubmit(JsonObject enrolment, Map<String, String> p) {
        boolean done = true;
        for (JsonElement id : board(enrolment, p)) {
            done &= !"Y".equals(act(enrolment, id.getAsString()).get("NEED_TYPE_CODE").getAsString())
                    || "Y".equals(proOver(enrolment, id.getAsString()));
        }
        complete(enrolment, p.get("formMap.ACT_ID"), done ? "Y" : "N");
        return null;
    }

    private JsonElement eboardResult(JsonObject enrolment, Map<String, String> p) {
        String over = proOver(enrolment, p.get("formMap.ACT_ID"));
        if (!over.equals("Y") && !over.equals("N")) throw new IllegalArgumentException("尚未提交");
        JsonArray items = new JsonArray();
        for (JsonElement id : board(enrolment, p)) {
            JsonObject item = new JsonObject();
            item.addProperty("isSuccess", "Y".equals(proOver(enrolment, id.getAsString())) ? "Y" : "N");
            item.add("itemTitle", act(enrolment, id.getAsString()).get("ACT_NAME"));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", over);
        result.add("items", items);
        return result;
    }

    /** The lesson, seekable once watched, with its questions and the user's standing in each. */
    private JsonElement video(JsonObject enrolment, Map<String, String> p) {
        String actId = p.get("formMap.ACT_ID");
        JsonObject video = video(enrolment, actId), answer = new JsonObject();
        answer.addProperty("VIDEO_URL", "http://files.example/video/" + actId + ".mp4");
        answer.add("VIDEO_TIME", video.get("VIDEO_TIME"));
        answer.addProperty("SEEK_ABLE", "Y".equals(proOver(enrolment, actId)) ? "Y" : "N");
        JsonArray topics = new JsonArray();
        for (JsonElement element : video.getAsJsonArray("topics")) {
            JsonObject topic = element.getAsJsonObject().deepCopy(), row = new JsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement option : topic.remove("options").getAsJsonArray()) {
                JsonObject map = new JsonObject();
                map.add("map", option);
                options.add(map);
            }
            topic.addProperty("IS_RIGHT", isRight(enrolment, topic));
            row.add("topicBean", topic);
            row.add("optionList", options);
            topics.add(row);
        }
        answer.add("topicList", topics);
        return answer;
    }

    /** Right when the chosen options are exactly the right ones; the user's last answer counts. */
    private JsonElement videoAnswer(JsonObject enrolment, Map<String, String> p) {
        String answer = p.getOrDefault("formMap.ANSWER", "");
        if (answer.isEmpty()) throw new IllegalArgumentException("请选择答案");
        for (JsonElement element : video(enrolment, p.get("formMap.ACT_ID")).getAsJsonArray("topics")) {
            JsonObject topic = element.getAsJsonObject();
            if (topic.get("QASTORE_ID").getAsString().equals(p.get("formMap.QASTORE_ID"))) {
                Set<String> right = new HashSet<>();
                for (JsonElement option : topic.getAsJsonArray("options")) {
                    if ("Y".equals(option.getAsJsonObject().get("IS_ANSWER").getAsString())) {
                        right.add(option.getAsJsonObject().get("OPTION_ID").getAsString());
                    }
                }
                String isRight = right.equals(new HashSet<>(Arrays.asList(answer.split(",")))) ? "Y" : "N";
                data.getAsJsonObject("videoAnswers").addProperty(enrolment.get("USER_ID").getAsString() + "/" + topic.get("QASTORE_ID").getAsString(), isRight);
                return new JsonPrimitive(isRight);
            }
        }
        throw new IllegalArgumentException("题目不存在");
    }

    /** The lesson is watched: done, and each question answered right or not. */
    private JsonElement videoFinish(JsonObject enrolment, Map<String, String> p) {
        String actId = p.get("formMap.ACT_ID");
        JsonArray results = new JsonArray();
        for (JsonElement element : video(enrolment, actId).getAsJsonArray("topics")) {
            JsonObject result = new JsonObject();
            result.addProperty("isSuccess", "Y".equals(isRight(enrolment, element.getAsJsonObject())) ? "Y" : "N");
            result.add("itemTitle", element.getAsJsonObject().get("QASTORE_CONTENT"));
            results.add(result);
        }
        complete(enrolment, actId, "Y");
        return results;
    }

    private JsonElement questionnaire(JsonObject enrolment, Map<String, String> p) {
        return sheet(enrolment, p.get("formMap.ACT_ID"));
    }

    /** One option for a radio question, one or more for a checkbox one; the user's last answers count. */
    private JsonElement questionnaireSubmit(JsonObject enrolment, Map<String, String> p) {
        String actId = p.get("formMap.ACT_ID");
        List<String> chosen = Arrays.asList(p.getOrDefault("formMap.RESULT_IDS", "").split(","));
        JsonArray answers = new JsonArray(), questions = questions(enrolment, actId);
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = questions.get(i).getAsJsonObject();
            int count = 0;
            for (JsonElement option : question.getAsJsonArray("options")) {
                JsonElement id = option.getAsJsonObject().get("RESULT_ID");
                if (chosen.contains(id.getAsString())) {
                    answers.add(id);
                    count++;
                }
            }
            if (count == 0 || count > 1 && "radio".equals(question.get("QUESTION_TYPE").getAsString())) {
                throw new IllegalArgumentException("请回答第" + (i + 1) + "题");
            }
        }
        JsonObject byUser = data.getAsJsonObject("questionnaireAnswers").getAsJsonObject(actId);
        if (byUser == null) data.getAsJsonObject("questionnaireAnswers").add(actId, byUser = new JsonObject());
        byUser.add(enrolment.get("USER_ID").getAsString(), answers);
        complete(enrolment, actId, "Y");
        return sheet(enrolment, actId);
    }

    /** The course's video lessons that have a file, with the course's name and each file's size. */
    private JsonElement offlineResources(JsonObject enrolment, Map<String, String> p) {
        String courseName = "";
        for (JsonElement course : oucpro.getAsJsonObject("courses").getAsJsonArray(enrolment.get("USER_ID").getAsString())) {
            if (course.getAsJsonObject().get("id").getAsString().equals(enrolment.get("TERMCOURSE_ID").getAsString())) {
                courseName = course.getAsJsonObject().get("name").getAsString();
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject act : acts(enrolment)) {
            JsonObject video = data.getAsJsonObject("videos").getAsJsonObject(act.get("ACT_ID").getAsString());
            if (video != null && video.has("FILE_SIZE")) {
                JsonObject row = new JsonObject();
                row.add("COURSE_ID", enrolment.get("COURSE_ID"));
                row.addProperty("COURSE_NAME", courseName);
                row.add("ACT_ID", act.get("ACT_ID"));
                row.add("ACT_NAME", act.get("ACT_NAME"));
                row.addProperty("RESOURCE_URL", "http://files.example/video/" + act.get("ACT_ID").getAsString() + ".mp4");
                row.add("resoureceSize", video.get("FILE_SIZE"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** FILE_SIZE bytes of the lesson's video, or 404 once it has no file. */
    private void videoFile(HttpExchange ex, String actId) throws IOException {
        JsonElement size = data.getAsJsonObject("videos").getAsJsonObject(actId).get("FILE_SIZE");
        if (size == null) {
            SchoolServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] bytes = new byte[size.getAsInt()];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + actId.hashCode());
            SchoolServer.send(ex, 200, "video/mp4", bytes);
        }
    }

    /** The questionnaire's questions; once the user has answered, each option's share of all answers in whole percent. */
    private JsonObject sheet(JsonObject enrolment, String actId) {
        JsonObject byUser = data.getAsJsonObject("questionnaireAnswers").getAsJsonObject(actId);
        boolean submitted = byUser != null && byUser.has(enrolment.get("USER_ID").getAsString());
        JsonArray questions = new JsonArray();
        for (JsonElement element : questions(enrolment, actId)) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            JsonArray options = new JsonArray();
            for (JsonElement option : question.remove("options").getAsJsonArray()) {
                if (submitted) {
                    int count = 0;
                    for (Map.Entry<String, JsonElement> answers : byUser.entrySet()) {
                        count += answers.getValue().getAsJsonArray().contains(option.getAsJsonObject().get("RESULT_ID")) ? 1 : 0;
                    }
                    option.getAsJsonObject().addProperty("PERCENTAGE", String.valueOf(Math.round(count * 100.0 / byUser.size())));
                }
                JsonObject map = new JsonObject();
                map.add("map", option);
                options.add(map);
            }
            question.add("options", options);
            questions.add(question);
        }
        JsonObject sheet = new JsonObject();
        sheet.addProperty("SUBMITTED", submitted ? "Y" : "N");
        sheet.add("questions", questions);
        return sheet;
    }

    /** Every activity of the enrolment's course. */
    private List<JsonObject> acts(JsonObject enrolment) {
        List<JsonObject> acts = new ArrayList<>();
        JsonObject course = study.getAsJsonObject("courses").getAsJsonObject(enrolment.get("COURSE_ID").getAsString());
        for (JsonElement chapter : course.getAsJsonArray("chapters")) {
            for (JsonElement task : chapter.getAsJsonObject().getAsJsonArray("tasks")) {
                for (JsonElement section : task.getAsJsonObject().getAsJsonArray("sections")) {
                    for (JsonElement act : section.getAsJsonObject().getAsJsonArray("acts")) acts.add(act.getAsJsonObject());
                }
            }
        }
        return acts;
    }

    private JsonObject act(JsonObject enrolment, String actId) {
        for (JsonObject act : acts(enrolment)) {
            if (act.get("ACT_ID").getAsString().equals(actId)) return act;
        }
        throw new IllegalArgumentException("学习活动不存在");
    }

    private JsonArray board(JsonObject enrolment, Map<String, String> p) {
        return content(enrolment, p.get("formMap.ACT_ID"), "eboards").getAsJsonArray();
    }

    private JsonObject video(JsonObject enrolment, String actId) {
        return content(enrolment, actId, "videos").getAsJsonObject();
    }

    private JsonArray questions(JsonObject enrolment, String actId) {
        return content(enrolment, actId, "questionnaires").getAsJsonArray();
    }

    /** The content of one of the course's activities, from the part of study_act.json for its kind. */
    private JsonElement content(JsonObject enrolment, String actId, String kind) {
        act(enrolment, actId);
        JsonElement content = data.getAsJsonObject(kind).get(actId);
        if (content == null) throw new IllegalArgumentException("学习活动不存在");
        return content;
    }

    /** The user's answer to a video lesson's question: "Y", "N", or "" while unanswered. */
    private String isRight(JsonObject enrolment, JsonObject topic) {
        JsonElement isRight = data.getAsJsonObject("videoAnswers").get(enrolment.get("USER_ID").getAsString() + "/" + topic.get("QASTORE_ID").getAsString());
        return isRight == null ? "" : isRight.getAsString();
    }

    private JsonObject completion(JsonObject enrolment, String actId) {
        for (JsonElement completion : enrolment.getAsJsonArray("completions")) {
            if (completion.getAsJsonObject().get("act_id").getAsString().equals(actId)) return completion.getAsJsonObject();
        }
        return null;
    }

    /** "Y" done, "N" failed, "" not begun, or else the progress in percent. */
    private String proOver(JsonObject enrolment, String actId) {
        JsonObject completion = completion(enrolment, actId);
        return completion == null ? "" : completion.get("pro_over").getAsString();
    }

    /** Records the user's completion of the activity: done ("Y") earns its points, failed ("N") none. */
    private void complete(JsonObject enrolment, String actId, String over) {
        JsonObject completion = completion(enrolment, actId);
        if (completion == null) {
            enrolment.getAsJsonArray("completions").add(completion = new JsonObject());
            completion.addProperty("act_id", actId);
        }
        String points = act(enrolment, actId).get("NEED_POINT").getAsString();
        completion.addProperty("point", over.equals("Y") && !points.isEmpty() ? points : "0");
        completion.addProperty("pro_over", over);
    }
}
