// Stand-in for the app's API server and its CMS (not reachable here): academic news and article comments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * doctor/academic/hotInformation, doctor/academic/subjectDynamic and the CMS's
 * publiccms/comment/addComment.do. Articles come from seed-news.json
 * ({"articles": [NewsBean {id, title, description, icon, url, clicks, hot}]}), newest first; the hot
 * ones make the banner. Comments are kept per article, waiting for review.
 */
final class NewsHandlers {
    /** The CMS's own limit, as WebviewActivity checks it. */
    private static final int MAX_COMMENT_LENGTH = 200;

    private final ServerState state;
    private final List<JsonObject> articles = new ArrayList<>();
    /** {articleId, userId, userPhone, commentContent, createAt}, in arrival order. */
    private final List<JsonObject> comments = new ArrayList<>();

    NewsHandlers(ServerState state) {
        this.state = state;
        JsonObject seed = state.areaSeed("news");
        if (seed.has("articles")) {
            for (JsonElement article : seed.getAsJsonArray("articles")) {
                articles.add(article.getAsJsonObject());
            }
        }
    }

    /** doctor/academic/hotInformation: {offset, limit} → the hot articles. */
    Reply hotInformation(ApiRequest request) {
        return page(request, true);
    }

    /** doctor/academic/subjectDynamic: {offset, limit} → all articles. */
    Reply subjectDynamic(ApiRequest request) {
        return page(request, false);
    }

    /** publiccms/comment/addComment.do: {articleId, userId, userPhone, commentContent} → code 1, to be reviewed. */
    Reply addComment(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        String articleId = request.string("articleId");
        String content = request.string("commentContent");
        if (content == null || content.trim().isEmpty() || content.trim().length() > MAX_COMMENT_LENGTH
                || request.string("userId") == null || article(articleId) == null) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        JsonObject comment = new JsonObject();
        for (String key : new String[]{"articleId", "userId", "userPhone", "commentContent"}) {
            comment.addProperty(key, request.string(key));
        }
        comment.addProperty("createAt", System.currentTimeMillis());
        synchronized (this) {
            comments.add(comment);
        }
        return Reply.ok(null);
    }

    private Reply page(ApiRequest request, boolean hotOnly) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject article : articles) {
            if (!hotOnly || article.has("hot") && article.get("hot").getAsBoolean()) {
                shown.add(article);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject article : request.page(shown, 10)) {
            page.add(article.deepCopy());
        }
        return Reply.ok(page);
    }

    private JsonObject article(String id) {
        for (JsonObject article : articles) {
            if (article.get("id").getAsString().equals(id)) {
                return article;
            }
        }
        return null;
    }
}
