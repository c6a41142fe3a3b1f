/*
 * Screen contract receiving two NewsBean lists, one for content and one for the banner.
 */
package com.app.shiheng.presentation.view;

import com.app.shiheng.data.model.home.NewsBean;

import java.util.List;

public interface NewsView extends LoadDataView {
    void setContent(List<NewsBean> list);

    void setNewsBanner(List<NewsBean> list);
}
