/*
 * Extends BaseView with three setters receiving a NewsInfoDetial, an ArticleComment and a
 * ResultMessage4; unlike InvalidataView and ActivityDetailView, setQrCode here takes a
 * ResultMessage4 rather than a URL string.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ArticleComment;
import com.selritra.powerdekorhelper.model.NewsInfoDetial;
import com.selritra.powerdekorhelper.model.ResultMessage4;

public interface NewsInfoDetialView extends BaseView {
    void setNewsInfoDetial(NewsInfoDetial newsInfoDetial);
    void setArticleComment(ArticleComment articleComment);
    void setQrCode(ResultMessage4 result);
}
