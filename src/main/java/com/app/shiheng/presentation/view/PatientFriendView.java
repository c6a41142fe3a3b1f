/*
 * Patient-friend screen contract with seven callbacks: CommonResponse results for adding a
 * comment, supporting a comment and supporting an article, plus the comment list, one
 * FriendCircleBean detail, the categories and the friend list.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.ask.CommentBean;
import com.app.shiheng.data.model.ask.FriendCircleBean;
import com.app.shiheng.data.model.ask.PatientFriendCategoriesBean;

import java.util.List;

public interface PatientFriendView extends LoadDataView {
    void addComment(CommonResponse bean);

    void supportComment(CommonResponse bean);

    void setCommentList(List<CommentBean> list);

    void setFriendDetail(FriendCircleBean friendCircleBean);

    void setSupportArticle(CommonResponse bean);

    void setCategoriesContent(List<PatientFriendCategoriesBean> categoriesBeanList);

    void setFriendlist(List<FriendCircleBean> list);
}
