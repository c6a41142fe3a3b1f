// Stand-in for the app's API server (not reachable here): the community's posts, comments, likes and notifications.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The ask/article/* endpoints. Posts lie in circle "1" (医生圈) or "2" (医患圈); each has its
 * author, its comments and the people who liked it. People are keyed "d" + doctorId (a doctor with
 * an account: name, title and hospital come from the account's doctor) or by a key of the seed's
 * "people" (patients). Seeded from seed-posts.json {"people": {key: FriendCircleBean.AuthorBean},
 * "posts": [{id, circleId, author, title, content, images, publishTime, supporters, comments:
 * [{id, author, content, publishTime, supporters}]}]}. Lists are newest first, paged by
 * offset/limit. Each like and comment by someone else leaves a notification for the doctor it
 * concerns (1 reply to his post, 2 like of his post, 3 reply to a post he commented on, 4 like of
 * his comment); ask/article/notifications hands out the ones not yet fetched, counted per post
 * and kind.
 */
final class PostHandlers {
    static final class Comment {
        String id;
        String author;
        String content;
        long publishTime;
        Set<String> supporters = new LinkedHashSet<>();
    }

    static final class Post {
        String id;
        String circleId;
        String author;
        String title;
        String content;
        List<String> images = new ArrayList<>();
        long publishTime;
        Set<String> supporters = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    /** A like or comment the doctor has not fetched yet. */
    static final class Event {
        final String doctor;
        final Post post;
        final int messageType;
        final String message;
        final long time;

        Event(String doctor, Post post, int messageType, String message, long time) {
            this.doctor = doctor;
            this.post = post;
            this.messageType = messageType;
            this.message = message;
            this.time = time;
        }
    }

    private static final class Seed {
        Map<String, JsonObject> people = new LinkedHashMap<>();
        List<Post> posts = new ArrayList<>();
    }

    private final ServerState state;
    private final Map<String, JsonObject> people;
    private final List<Post> posts;
    private final List<Event> events = new ArrayList<>();
    private int nextPostId;
    private int nextCommentId;

    PostHandlers(ServerState state) {
        this.state = state;
        Seed seed = new Gson().fromJson(state.areaSeed("posts"), Seed.class);
        people = seed.people;
        posts = seed.posts;
        for (Post post : posts) {
            nextPostId = Math.max(nextPostId, Integer.parseInt(post.id));
            for (Comment comment : post.comments) {
                nextCommentId = Math.max(nextCommentId, Integer.parseInt(comment.id));
            }
        }
    }

    /** ask/article/list {circleId, categoryId, offset, limit} → the circle's posts (no post has a category; the app sends none). */
    synchronized Reply list(ApiRequest request) {
        String me = me(request);
        if (me == null) {
            return Reply.unauthorized();
        }
        String circleId = request.string("circleId");
        if (circleName(circleId) == null) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        return Reply.ok(request.page(postBeans(post -> post.circleId.equals(circleId), me), Integer.MAX_VALUE));
    }

    /** ask/article/myArticles {offset, limit} → the doctor's own posts. */
    synchronized Reply myArticles(ApiRequest request) {
        String me = me(request);
        if (me == null) {
            return Reply.unauthorized();
        }
        return Reply.ok(request.page(postBeans(post -> post.author.equals(me), me), Integer.MAX_VALUE));
    }

    /** ask/article/findOne {id} → the post. */
    synchronized Reply findOne(ApiRequest request) {
        String me = me(request);
        if (me == null) {
            return Reply.unauthorized();
        }
        Post post = post(request.string("id"));
        return post == null ? notFound() : Reply.ok(postBean(post, me));
    }

    /** ask/article/createArticle {title, content, topicId, circleId, images} → {id}; the post heads its circle. */
    synchronized Reply createArticle(ApiRequest request) {
        String me = me(request);
        if (me == null) {
            return Reply.unauthorized();
        }
        String content = request.string("content");
        if (circleName(request.string("circleId")) == null || content == null || content.trim().isEmpty()) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        Post post = new Post();
        post.id = String.valueOf(++nextPostId);
        post.circleId = request.string("circleId");
        post.author = me;
        post.title = request.string("title");
        post.content = content;
        if (request.body().has("images") && request.body().get("images").isJsonArray()) {
            request.body().getAsJsonArray("images").forEach(url -> post.images.add(url.getAsString()));
        }
        post.publishTime = now();
        posts.add(post);
        return Reply.ok(idBean(post.id));
    }

    /** ask/article/supportArticle {id} → {supportCount}; a doctor's second like changes nothing. */
    synchronized Reply supportArticle(ApiRequest request) {
        String me = me(request);
        if (me == null) {
            return Reply.unauthorized();
        }
        Post post = post(request.string("id"));
        if (post == null) {
            return notFound();
        }
        if (post.supporters.add(me)) {
            notify(post.author, me, post, 2, "");
        }
        return Reply.ok(countBean(post.supporters.size()));
    }

    /** ask/article/comments {articleId, offset, limit} → the post's comments. */
    synchronized Reply comments(ApiRequest request) {
        String me = me(request);
        if (me == null) {
            return Reply.unauthorized();
        }
        Post post = post(request.string("articleId"));
        if (post == null) {
            return notFound();
        }
        List<Object> list = new ArrayList<>();
        for (int i = post.comments.size() - 1; i >= 0; i--) {
            list.add(commentBean(post.comments.get(i), me));
        }
        return Reply.ok(request.page(list, Integer.MAX_VALUE));
    }

    /** ask/article/addComment {articleId, content} → {id}; empty content is refused. */
    synchronized Reply addComment(ApiRequest request) {
        String me = me(request);
        if (me == null) {
            return Reply.unauthorized();
        }
        Post post = post(request.string("articleId"));
        if (post == null) {
            return notFound();
        }
        String content = request.string("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.error(Reply.BAD_REQUEST, "评论内容不能为空");
        }
        Comment comment = new Comment();
        comment.id = String.valueOf(++nextCommentId);
        comment.author = me;
        comment.content = content;
        comment.publishTime = now();
        Set<String> earlier = new LinkedHashSet<>();
        for (Comment other : post.comments) {
            earlier.add(other.author);
        }
        post.comments.add(comment);
        notify(post.author, me, post, 1, content);
        earlier.remove(post.author);
        for (String participant : earlier) {
            notify(participant, me, post, 3, content);
        }
        return Reply.ok(idBean(comment.id));
    }

    /** ask/article/supportComment {id} → {supportCount}; a doctor's second like changes nothing. */
    synchronized Reply supportComment(ApiRequest request) {
        String me = me(request);
        if (me == null) {
            return Reply.unauthorized();
        }
        String id = request.string("id");
        for (Post post : posts) {
            for (Comment comment : post.comments) {
                if (comment.id.equals(id)) {
                    if (comment.supporters.add(me)) {
                        notify(comment.author, me, post, 4, comment.content);
                    }
                    return Reply.ok(countBean(comment.supporters.size()));
                }
            }
        }
        return notFound();
    }

    /** ask/article/myComments {offset, limit} → the doctor's comments with their posts. */
    synchronized Reply myComments(ApiRequest request) {
        String me = me(request);
        if (me == null) {
            return Reply.unauthorized();
        }
        List<Comment> mine = new ArrayList<>();
        Map<Comment, Post> postOf = new LinkedHashMap<>();
        for (Post post : posts) {
            for (Comment comment : post.comments) {
                if (comment.author.equals(me)) {
                    mine.add(comment);
                    postOf.put(comment, post);
                }
            }
        }
        Collections.reverse(mine);
        mine.sort((a, b) -> Long.compare(b.publishTime, a.publishTime));
        List<Object> list = new ArrayList<>();
        for (Comment comment : mine) {
            JsonObject bean = commentBean(comment, me);
            bean.add("article", postBean(postOf.get(comment), me));
            list.add(bean);
        }
        return Reply.ok(request.page(list, Integer.MAX_VALUE));
    }

    /**
     * ask/article/notifications {} → the doctor's notifications not fetched before, one per post
     * and kind: NotificationBean {notificationId, originalArticleId, originalArticleContent,
     * messageType, unreadCount, showMsgCount, message (the latest comment), updateTime}.
     */
    synchronized Reply notifications(ApiRequest request) {
        String me = me(request);
        if (me == null) {
            return Reply.unauthorized();
        }
        Map<String, JsonObject> beans = new LinkedHashMap<>();
        for (Event event : new ArrayList<>(events)) {
            if (!event.doctor.equals(me)) {
                continue;
            }
            events.remove(event);
            String notificationId = event.post.id + "-" + event.messageType;
            JsonObject bean = beans.get(notificationId);
            if (bean == null) {
                bean = new JsonObject();
                bean.addProperty("notificationId", notificationId);
                bean.addProperty("originalArticleId", event.post.id);
                bean.addProperty("originalArticleContent", event.post.content);
                bean.addProperty("messageType", event.messageType);
                bean.addProperty("showMsgCount", true);
                bean.addProperty("unreadCount", 0);
                beans.put(notificationId, bean);
            }
            bean.addProperty("unreadCount", bean.get("unreadCount").getAsInt() + 1);
            bean.addProperty("message", event.message);
            bean.addProperty("updateTime", event.time);
        }
        return Reply.ok(new ArrayList<>(beans.values()));
    }

    /** Leaves a notification for a doctor other than the one acting (patients get none here). */
    private void notify(String doctor, String actor, Post post, int messageType, String message) {
        if (!doctor.equals(actor) && doctor.startsWith("d")) {
            events.add(new Event(doctor, post, messageType, message, now()));
        }
    }

    /** The key of the requesting doctor, or null without a doctor's session. */
    private String me(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        return account == null ? null : "d" + state.doctor(account).get("doctorId").getAsLong();
    }

    private Post post(String id) {
        for (Post post : posts) {
            if (post.id.equals(id)) {
                return post;
            }
        }
        return null;
    }

    private static String circleName(String circleId) {
        return "1".equals(circleId) ? "医生圈" : "2".equals(circleId) ? "医患圈" : null;
    }

    private JsonObject postBean(Post post, String me) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", post.id);
        bean.addProperty("title", post.title);
        bean.addProperty("content", post.content);
        bean.addProperty("publishTime", post.publishTime);
        bean.add("images", new Gson().toJsonTree(post.images));
        bean.addProperty("commentCount", post.comments.size());
        bean.addProperty("supportCount", post.supporters.size());
        bean.addProperty("isSupport", post.supporters.contains(me));
        bean.add("author", author(post.author));
        JsonObject circle = new JsonObject();
        circle.addProperty("name", circleName(post.circleId));
        bean.add("circle", circle);
        return bean;
    }

    private JsonObject commentBean(Comment comment, String me) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", comment.id);
        bean.addProperty("content", comment.content);
        bean.addProperty("publishTime", comment.publishTime);
        bean.addProperty("supportCount", comment.supporters.size());
        bean.addProperty("isSupport", comment.supporters.contains(me));
        bean.add("author", author(comment.author));
        return bean;
    }

    /** AuthorBean: a doctor's from his account as it is now, a patient's from the seed. */
    private JsonObject author(String key) {
        if (key.startsWith("d")) {
            ServerState.Account account = state.accountOfDoctor(Long.parseLong(key.substring(1)));
            if (account != null) {
                JsonObject doctor = state.doctor(account);
                JsonObject author = new JsonObject();
                author.addProperty("doctorId", key.substring(1));
                author.add("name", doctor.get("name"));
                author.add("figureURL", doctor.get("figureUri"));
                author.addProperty("isDoctor", true);
                author.add("doctorJobTitle", doctor.get("jobTitleName"));
                author.add("doctorHospital", doctor.get("hospiatlName"));
                return author;
            }
        }
        return people.get(key).deepCopy();
    }

    /** The posts that match as the viewer sees them, newest first (of two at the same moment the later one). */
    private List<Object> postBeans(Predicate<Post> which, String me) {
        List<Post> sorted = new ArrayList<>(posts);
        Collections.reverse(sorted);
        sorted.sort((a, b) -> Long.compare(b.publishTime, a.publishTime));
        List<Object> beans = new ArrayList<>();
        for (Post post : sorted) {
            if (which.test(post)) {
                beans.add(postBean(post, me));
            }
        }
        return beans;
    }

    private static JsonObject idBean(String id) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Long.parseLong(id));
        return bean;
    }

    private static JsonObject countBean(int supportCount) {
        JsonObject bean = new JsonObject();
        bean.addProperty("supportCount", supportCount);
        return bean;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static Reply notFound() {
        return Reply.error(Reply.BAD_REQUEST, "话题不存在");
    }
}
