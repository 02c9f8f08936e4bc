/* Stand-in for the study platform's server (not to be had): answers the study tools' API from its data file. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The study tools' endpoints (com.ixlavia.study.mvp.StudyApiService) over study_tools.json, for
 * the enrolment (study.json) that the request names by user, class, termcourse and course: the
 * course's questions to the teachers with their answers, comments, materials and introduction,
 * and the user's bookmarks and notes. Lists come newest first, paged ones 10 to a page; what is
 * posted is kept and listed back. Answers are state "1" with the data, or state "0" and the reason.
 */
class StudyToolsApi {
    private static final int PAGE_SIZE = 10;
    private final JsonObject data;
    private final JsonObject study;

    private StudyToolsApi(JsonObject data, JsonObject study) {
        this.data = data;
        this.study = study;
    }

    static void register(SchoolServer server) {
        StudyApi study = new StudyApi(server.data("study"));
        StudyToolsApi api = new StudyToolsApi(server.data("study_tools"), server.data("study"));
        study.route(server, "questions", api::questions);
        study.route(server, "questionReplies", api::questionReplies);
        study.route(server, "comments", api::comments);
        study.route(server, "addComment", api::addComment);
        study.route(server, "courseData", api::courseData);
        study.route(server, "courseIntro", api::courseIntro);
        study.route(server, "markers", api::markers);
        study.route(server, "notes", api::notes);
        study.route(server, "saveNote", api::saveNote);
    }

    /** TYPE 1: answered, 2: not yet answered, 3: asked by the user, 4: the common questions. */
    private JsonElement questions(JsonObject enrolment, Map<String, String> p) {
        String user = enrolment.get("USER_ID").getAsString();
        Predicate<JsonObject> type;
        switch (p.getOrDefault("formMap.TYPE", "")) {
            case "1": type = q -> replies(q).size() > 0; break;
            case "2": type = q -> replies(q).size() == 0; break;
            case "3": type = q -> q.get("USER_ID").getAsString().equals(user); break;
            case "4": type = q -> q.has("IS_FAQ") && q.get("IS_FAQ").getAsString().equals("Y"); break;
            default: throw new IllegalArgumentException("答疑类型不存在");
        }
        return page(select(questions(enrolment), type), p);
    }

    private JsonElement questionReplies(JsonObject enrolment, Map<String, String> p) {
        for (JsonObject question : questions(enrolment)) {
            if (question.get("SUBJECT_ID").getAsString().equals(p.get("formMap.SUBJECT_ID"))) return replies(question);
        }
        throw new IllegalArgumentException("问题不存在");
    }

    /** The course's comments, or one task's when TASK_ID is given. */
    private JsonElement comments(JsonObject enrolment, Map<String, String> p) {
        String task = p.getOrDefault("formMap.TASK_ID", "");
        return page(select(course(data.getAsJsonArray("comments"), enrolment),
                c -> task.isEmpty() || c.get("TASK_ID").getAsString().equals(task)), p);
    }

    private JsonElement addComment(JsonObject enrolment, Map<String, String> p) {
        String content = p.getOrDefault("formMap.COMMENTCONTENT", "").trim();
        if (content.isEmpty()) throw new IllegalArgumentException("评论内容不能为空");
        JsonObject comment = authored(enrolment);
        comment.addProperty("TASK_ID", p.getOrDefault("formMap.TASK_ID", ""));
        comment.addProperty("IMG_PATH", "");
        comment.addProperty("COMMENTCONTENT", content);
        data.getAsJsonArray("comments").add(comment);
        return null;
    }

    private JsonElement courseData(JsonObject enrolment, Map<String, String> p) {
        JsonElement materials = data.getAsJsonObject("materials").get(enrolment.get("COURSE_ID").getAsString());
        return materials == null ? new JsonArray() : materials;
    }

    private JsonElement courseIntro(JsonObject enrolment, Map<String, String> p) {
        JsonElement intro = data.getAsJsonObject("intros").get(enrolment.get("COURSE_ID").getAsString());
        if (intro == null) throw new IllegalArgumentException("暂无课程简介");
        return intro;
    }

    /** The user's bookmarks in the course whose title holds SEARCH. */
    private JsonElement markers(JsonObject enrolment, Map<String, String> p) {
        String search = p.getOrDefault("formMap.SEARCH", "");
        return page(select(own(data.getAsJsonArray("markers"), enrolment),
                m -> m.get("MARKS_TITLE").getAsString().contains(search)), p);
    }

    /** IS_MINE Y: the user's notes in the course; else the classmates' notes they share. */
    private JsonElement notes(JsonObject enrolment, Map<String, String> p) {
        List<JsonObject> notes = "Y".equals(p.get("formMap.IS_MINE")) ? own(data.getAsJsonArray("notes"), enrolment)
                : select(course(data.getAsJsonArray("notes"), enrolment), n -> !mine(n, enrolment) && n.get("IS_COMMUNION").getAsString().equals("Y"));
        JsonArray rows = new JsonArray();
        notes.forEach(rows::add);
        return rows;
    }

    /** A new note without NOTE_ID, else the user's note of that id changed. */
    private JsonElement saveNote(JsonObject enrolment, Map<String, String> p) {
        String title = p.getOrDefault("formMap.NOTE_TITLE", "").trim();
        String content = p.getOrDefault("formMap.NOTE_CONTENT", "").trim();
        String communion = p.getOrDefault("formMap.IS_COMMUNION", "");
        if (title.isEmpty() || content.isEmpty()) throw new IllegalArgumentException("标题和内容不能为空");
        if (!communion.equals("Y") && !communion.equals("N")) throw new IllegalArgumentException("请选择公开或私密");
        JsonArray notes = data.getAsJsonArray("notes");
        String id = p.getOrDefault("formMap.NOTE_ID", "");
        JsonObject note = null;
        if (id.isEmpty()) {
            note = authored(enrolment);
            note.addProperty("NOTE_ID", "N" + (notes.size() + 1));
            notes.add(note);
        } else {
            for (JsonObject n : own(notes, enrolment)) {
                if (n.get("NOTE_ID").getAsString().equals(id)) note = n;
            }
            if (note == null) throw new IllegalArgumentException("笔记不存在");
        }
        note.addProperty("NOTE_TITLE", title);
        note.addProperty("NOTE_CONTENT", content);
        note.addProperty("IS_COMMUNION", communion);
        return note;
    }

    /** This data file's questions and those asked through study.json's addQuestion, in the course. */
    private List<JsonObject> questions(JsonObject enrolment) {
        JsonArray all = new JsonArray();
        all.addAll(data.getAsJsonArray("questions"));
        all.addAll(study.getAsJsonArray("questions"));
        return course(all, enrolment);
    }

    private static JsonArray replies(JsonObject question) {
        return question.has("REPLIES") ? question.getAsJsonArray("REPLIES") : new JsonArray();
    }

    /** A new row by the enrolment's user in its course, made now. */
    private static JsonObject authored(JsonObject enrolment) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"USER_ID", "REALNAME", "COURSE_ID"}) {
            row.add(field, enrolment.get(field));
        }
        row.addProperty("CREATED_DT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return row;
    }

    /** The rows of the enrolment's course, newest first. */
    private static List<JsonObject> course(JsonArray rows, JsonObject enrolment) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("COURSE_ID").equals(enrolment.get("COURSE_ID"))) selected.add(row.getAsJsonObject());
        }
        selected.sort(Comparator.comparing((JsonObject row) -> row.get("CREATED_DT").getAsString()).reversed());
        return selected;
    }

    private static List<JsonObject> own(JsonArray rows, JsonObject enrolment) {
        return select(course(rows, enrolment), row -> mine(row, enrolment));
    }

    private static boolean mine(JsonObject row, JsonObject enrolment) {
        return row.get("USER_ID").equals(enrolment.get("USER_ID"));
    }

    private static List<JsonObject> select(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject row : rows) {
            if (test.test(row)) selected.add(row);
        }
        return selected;
    }

    /** Page PAGE (from 1) of the rows, and the number of pages (at least 1). */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        int page;
        try {
            page = Integer.parseInt(p.getOrDefault("formMap.PAGE", "1"));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("页码有误");
        }
        if (page < 1) throw new IllegalArgumentException("页码有误");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("TOTAL_PAGE", String.valueOf(Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        answer.add("LIST", list);
        return answer;
    }
}
