/*
 * Screen contract receiving an image TokenBean and the CommonResponse from creating an article.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.personalinfo.TokenBean;

public interface ArticleView extends LoadDataView {
    void showImageToken(TokenBean tokenBean);

    void createArticle(CommonResponse commonResponse);
}
