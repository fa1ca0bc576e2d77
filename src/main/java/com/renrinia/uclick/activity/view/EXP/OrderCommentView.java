/*
 * Declares three IBaseView callbacks: two deliver a CommentedVo or a CommentMessageVo, and
 * submitComment carries no data of its own.
 */
package com.renrinia.uclick.activity.view.EXP;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.CommentMessageVo;
import com.renrinia.uclick.domain.CommentedVo;

public interface OrderCommentView extends IBaseView{
    void setComment(CommentedVo info );
    void submitComment();
    void setCommentMessage(CommentMessageVo info);
}
