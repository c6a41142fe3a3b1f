/*
 * Backs the patient-friend circle screens: loading categories, a paged article list, article
 * detail and its comments, liking articles and comments, and adding a comment. Each method fetches
 * from the DataManager singleton and routes the result to a view method of its own, while every
 * HttpException goes to setError. Ids are passed as Strings and forwarded unchanged. No state is
 * held between calls, so list paging rests on the offset or cursor the caller supplies.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.ask.CommentBean;
import com.app.shiheng.data.model.ask.FriendCircleBean;
import com.app.shiheng.data.model.ask.PatientFriendCategoriesBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.PatientFriendView;

import java.util.List;

import rx.functions.Action1;

/**
 * 病患之友
 */

public class PatientFriendPresenter extends AbsLoadDataPresenter<PatientFriendView> {

    public PatientFriendPresenter(PatientFriendView view) {
        super(view);
    }

    /**
     * 获取分类数据
     */
    public void getcategories() {
        // Takes no arguments, and the full category list is handed to setCategoriesContent.
        subscribeObservable(DataManager.getInstance().getcategories(), new Action1<List<PatientFriendCategoriesBean>>() {
            @Override
            public void call(List<PatientFriendCategoriesBean> patientFriendCategoriesBeen) {
                view.setCategoriesContent(patientFriendCategoriesBeen);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 获取病患之友列表
     *
     * @param circleId   圈子id
     * @param categoryId 分类id
     * @param offset     偏移量
     */
    public void getFriendlist(String circleId, String categoryId, int offset) {
        // circleId, categoryId and offset reach DataManager in that order. The returned list is
        // delivered whole to setFriendlist.
        subscribeObservable(DataManager.getInstance().getFriendlist(circleId, categoryId, offset), new Action1<List<FriendCircleBean>>() {
            @Override
            public void call(List<FriendCircleBean> friendlist) {
                view.setFriendlist(friendlist);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 文章点赞
     */
    public void supportArticle(String articleId) {
        // The CommonResponse for a like is forwarded untouched to setSupportArticle, and the
        // presenter updates no like count itself.
        subscribeObservable(DataManager.getInstance().supportArticle(articleId), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {
                view.setSupportArticle(commonResponse);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(String articleId, int cursor) {
        // Comments go through subscribeObservableUnLoading, unlike the other calls in this
        // presenter. The cursor is passed on as given.
        subscribeObservableUnLoading(DataManager.getInstance().getCommentList(articleId, cursor), new Action1<List<CommentBean>>() {
            @Override
            public void call(List<CommentBean> commentBeans) {
                view.setCommentList(commentBeans);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 评论点赞
     */
    public void supportComment(String commentId) {
        // Mirrors supportArticle for a comment id and reports to the view's supportComment.
        subscribeObservable(DataManager.getInstance().supportComment(commentId), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {
                view.supportComment(commonResponse);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 获取病患之友详情
     */
    public void getFriendDetail(String articleId) {
        // Returns a single FriendCircleBean, the same type as each item in getFriendlist, and
        // hands it to setFriendDetail.
        subscribeObservable(DataManager.getInstance().getFriendDetail(articleId), new Action1<FriendCircleBean>() {
            @Override
            public void call(FriendCircleBean friendCircleBean) {
                view.setFriendDetail(friendCircleBean);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * Posts content under articleId and gives the CommonResponse to the view's addComment.
     * Reloading comments, for example through getCommentList, is left to the caller.
     */
    public void addComment(String articleId, String content) {
        subscribeObservable(DataManager.getInstance().addComment(articleId, content), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {
                view.addComment(commonResponse);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
