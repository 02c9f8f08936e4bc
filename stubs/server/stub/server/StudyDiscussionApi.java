/* Stand-in for the study platform's server (not to be had): its topic discussions and case analyses, from study_discussion.json. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The forums and case analyses of study_discussion.json, each under the ACT_ID of its activity in
 * study.json, reached through an open task of the enrolment's course. A forum's rules: a main
 * reply has a title and at least MAIN_WORD_COUNT characters; nobody comments on their own reply;
 * MAIN_COUNT main replies and LAYER_COUNT comments of the user's complete the activity, for its
 * points. A case analysis is the user's to edit while ungraded, to rewrite (back to grading) once
 * failed under 60, and stays once passed. Replies and comments are kept newest first.
 */
class StudyDiscussionApi {
    private final JsonObject data;
    private final StudyApi study;

    private StudyDiscussionApi(JsonObject data, StudyApi study) {
        this.data = data;
        this.study = study;
    }

    static void register(SchoolServer server) {
        StudyApi study = new StudyApi(server.data("study"));
        StudyDiscussionApi api = new StudyDiscussionApi(server.data("study_discussion"), study);
        study.route(server, "forumDetail", api::forumDetail);
        study.route(server, "forumReplies", api::forumReplies);
        study.route(server, "addForumReply", api::addForumReply);
        study.route(server, "addForumComment", api::addForumComment);
        study.route(server, "updateReply", api::updateReply);
        study.route(server, "caseAnalyses", api::caseAnalyses);
    }

    /** The forum's topic and rules, with its main replies in all and the user's main replies and comments. */
    private JsonElement forumDetail(JsonObject enrolment, Map<String, String> p) {
        JsonObject forum = forum(enrolment, p), act = act(enrolment, p);
        JsonObject info = forum.getAsJsonObject("FORUMINFO").deepCopy();
        info.add("NEED_TYPE_CODE", act.get("NEED_TYPE_CODE"));
        info.add("NEED_POINT", act.get("NEED_POINT"));
        int[] mine = counts(forum, user(enrolment));
        JsonObject content = new JsonObject();
        content.add("FORUMINFO", info);
        content.addProperty("FORUM_COUNT", String.valueOf(forum.getAsJsonArray("replies").size()));
        content.addProperty("MY_COUNT", String.valueOf(mine[0]));
        content.addProperty("MY_REPLAY_COUNT", String.valueOf(mine[1]));
        JsonObject detail = new JsonObject();
        detail.add("forumInfo", content);
        return detail;
    }

    /** SCOPE "all": every main reply; "mine": the user's; "commented": those the user commented on. */
    private JsonElement forumReplies(JsonObject enrolment, Map<String, String> p) {
        String scope = p.get("formMap.SCOPE"), user = user(enrolment);
        JsonArray rows = new JsonArray();
        for (JsonElement element : forum(enrolment, p).getAsJsonArray("replies")) {
            JsonObject reply = element.getAsJsonObject();
            boolean commented = false;
            for (JsonElement comment : reply.getAsJsonArray("REPLY_LIST")) {
                commented |= author(comment.getAsJsonObject().getAsJsonObject("map")).equals(user);
            }
            if ("all".equals(scope) || "mine".equals(scope) && author(reply).equals(user) || "commented".equals(scope) && commented) {
                rows.add(reply);
            }
        }
        return rows;
    }

    private JsonElement addForumReply(JsonObject enrolment, Map<String, String> p) {
        JsonObject forum = forum(enrolment, p);
        JsonObject reply = new JsonObject();
        reply.addProperty("FORUM_REPLY_ID", p.get("formMap.ACT_ID") + "-R" + (forum.getAsJsonArray("replies").size() + 1));
        reply.add("USER_ID", enrolment.get("USER_ID"));
        reply.add("USER_NAME", enrolment.get("REALNAME"));
        reply.addProperty("IMG_PATH", "");
        write(forum, reply, p);
        reply.add("REPLY_LIST", new JsonArray());
        forum.add("replies", newestFirst(reply, forum.getAsJsonArray("replies")));
        complete(enrolment, p, forum);
        return null;
    }

    /** The new comment, in the form the reply lists carry it. */
    private JsonElement addForumComment(JsonObject enrolment, Map<String, String> p) {
        JsonObject forum = forum(enrolment, p);
        JsonObject reply = find(forum.getAsJsonArray("replies"), "FORUM_REPLY_ID", p.get("formMap.FORUM_REPLY_ID"));
        String content = p.getOrDefault("formMap.REPLY_CONTENT", "").trim();
        if (content.isEmpty()) throw new IllegalArgumentException("请输入评论内容");
        if (author(reply).equals(user(enrolment))) throw new IllegalArgumentException("不能评论自己的回复");
        JsonObject map = new JsonObject();
        map.add("USER_ID", enrolment.get("USER_ID"));
        map.add("USER_NAME", enrolment.get("REALNAME"));
        map.addProperty("REPLY_TITLE", "回复 " + reply.get("USER_NAME").getAsString());
        map.addProperty("FORUM_CONTENT", content);
        map.addProperty("CREATED_DT", now());
        JsonObject comment = new JsonObject();
        comment.add("map", map);
        reply.add("REPLY_LIST", newestFirst(comment, reply.getAsJsonArray("REPLY_LIST")));
        complete(enrolment, p, forum);
        return comment;
    }

    /** A new title and content for the user's forum reply (BACT004) or case analysis (BACT006). */
    private JsonElement updateReply(JsonObject enrolment, Map<String, String> p) {
        String replyId = p.get("formMap.REPLY_ID");
        if ("BACT004".equals(p.get("formMap.ACT_TYPE"))) {
            JsonObject forum = forum(enrolment, p);
            write(forum, mine(enrolment, find(forum.getAsJsonArray("replies"), "FORUM_REPLY_ID", replyId)), p);
        } else if ("BACT006".equals(p.get("formMap.ACT_TYPE"))) {
            JsonObject analysis = mine(enrolment, find(analyses(enrolment, p), "REPLY_ID", replyId));
            String score = analysis.get("SCORE_POINT").getAsString();
            if (!score.isEmpty() && Double.parseDouble(score) >= 60) throw new IllegalArgumentException("老师已评分，不能修改");
            String title = p.getOrDefault("formMap.REPLY_TITLE", "").trim(), content = p.getOrDefault("formMap.REPLY_CONTENT", "").trim();
            if (title.isEmpty() || content.isEmpty()) throw new IllegalArgumentException("请填写题目和内容");
            analysis.addProperty("REPLY_TITLE", title);
            analysis.addProperty("REPLY_CONTENT", content);
            analysis.addProperty("CREATED_DT", now());
            analysis.addProperty("SCORE_POINT", "");
            analysis.addProperty("TCHR_COMMENTS", "");
        } else {
            throw new IllegalArgumentException("该活动不能修改");
        }
        return null;
    }

    /** The user's analyses of the case, those the teacher recommends, and the other students'. */
    private JsonElement caseAnalyses(JsonObject enrolment, Map<String, String> p) {
        JsonArray mine = new JsonArray(), essence = new JsonArray(), students = new JsonArray();
        for (JsonElement element : analyses(enrolment, p)) {
            JsonObject analysis = element.getAsJsonObject();
            (author(analysis).equals(user(enrolment)) ? mine : students).add(analysis);
            if (!analysis.get("IS_RECOMMEND").getAsString().isEmpty()) essence.add(analysis);
        }
        JsonObject lists = new JsonObject();
        lists.add("mine", mine);
        lists.add("essence", essence);
        lists.add("students", students);
        return lists;
    }

    /** The activity ACT_ID of the open task TASK_ID of the enrolment's course. */
    private JsonObject act(JsonObject enrolment, Map<String, String> p) {
        for (JsonElement section : study.openTask(enrolment, p.get("formMap.TASK_ID")).getAsJsonArray("sections")) {
            for (JsonElement act : section.getAsJsonObject().getAsJsonArray("acts")) {
                if (act.getAsJsonObject().get("ACT_ID").getAsString().equals(p.get("formMap.ACT_ID"))) return act.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("学习活动不存在");
    }

    private JsonObject forum(JsonObject enrolment, Map<String, String> p) {
        act(enrolment, p);
        JsonObject forum = data.getAsJsonObject("forums").getAsJsonObject(p.get("formMap.ACT_ID"));
        if (forum == null) throw new IllegalArgumentException("讨论不存在");
        return forum;
    }

    private JsonArray analyses(JsonObject enrolment, Map<String, String> p) {
        act(enrolment, p);
        JsonArray analyses = data.getAsJsonObject("cases").getAsJsonArray(p.get("formMap.ACT_ID"));
        if (analyses == null) throw new IllegalArgumentException("案例不存在");
        return analyses;
    }

    /** Sets a main reply's title and content, within the forum's rules. */
    private static void write(JsonObject forum, JsonObject reply, Map<String, String> p) {
        String title = p.getOrDefault("formMap.REPLY_TITLE", "").trim(), content = p.getOrDefault("formMap.REPLY_CONTENT", "").trim();
        String least = forum.getAsJsonObject("FORUMINFO").get("MAIN_WORD_COUNT").getAsString();
        if (title.isEmpty() || content.isEmpty()) throw new IllegalArgumentException("请填写题目和内容");
        if (content.length() < Integer.parseInt(least)) throw new IllegalArgumentException("回复内容不能少于" + least + "字");
        reply.addProperty("REPLY_TITLE", title);
        reply.addProperty("FORUM_CONTENT", content);
        reply.addProperty("CREATED_DT", now());
    }

    /** The user's main replies and comments in the forum. */
    private static int[] counts(JsonObject forum, String user) {
        int[] counts = new int[2];
        for (JsonElement element : forum.getAsJsonArray("replies")) {
            JsonObject reply = element.getAsJsonObject();
            counts[0] += author(reply).equals(user) ? 1 : 0;
            for (JsonElement comment : reply.getAsJsonArray("REPLY_LIST")) {
                counts[1] += author(comment.getAsJsonObject().getAsJsonObject("map")).equals(user) ? 1 : 0;
            }
        }
        return counts;
    }

    /** The user's standing in the forum: done ("Y", with the activity's points) once both counts are reached, else the share reached. */
    private void complete(JsonObject enrolment, Map<String, String> p, JsonObject forum) {
        JsonObject info = forum.getAsJsonObject("FORUMINFO");
        int mainCount = info.get("MAIN_COUNT").getAsInt(), layerCount = info.get("LAYER_COUNT").getAsInt();
        int[] mine = counts(forum, user(enrolment));
        boolean done = mine[0] >= mainCount && mine[1] >= layerCount;
        String point = act(enrolment, p).get("NEED_POINT").getAsString();
        JsonArray completions = enrolment.getAsJsonArray("completions");
        JsonObject completion = null;
        for (JsonElement element : completions) {
            if (element.getAsJsonObject().get("act_id").getAsString().equals(p.get("formMap.ACT_ID"))) completion = element.getAsJsonObject();
        }
        if (completion == null) {
            completion = new JsonObject();
            completion.addProperty("act_id", p.get("formMap.ACT_ID"));
            completions.add(completion);
        }
        completion.addProperty("point", done && !point.isEmpty() ? point : "0");
        completion.addProperty("pro_over", done ? "Y" : String.valueOf((Math.min(mine[0], mainCount) + Math.min(mine[1], layerCount)) * 100 / (mainCount + layerCount)));
    }

    private static JsonObject find(JsonArray rows, String idField, String id) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(idField).getAsString().equals(id)) return row.getAsJsonObject();
        }
        throw new IllegalArgumentException("回复不存在");
    }

    private static JsonObject mine(JsonObject enrolment, JsonObject row) {
        if (!author(row).equals(user(enrolment))) throw new IllegalArgumentException("只能修改自己的回复");
        return row;
    }

    private static JsonArray newestFirst(JsonObject row, JsonArray rows) {
        JsonArray list = new JsonArray();
        list.add(row);
        list.addAll(rows);
        return list;
    }

    private static String author(JsonObject row) {
        return row.get("USER_ID").getAsString();
    }

    private static String user(JsonObject enrolment) {
        return enrolment.get("USER_ID").getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
