package com.prinodor.changke.ui.status.publishstatus;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;

/**
 * 转发状态的契约类
 */

public class TransStatusContract {
    /**
     * The presenter always calls hideLoading first, then either showTransResult with 0 or
     * showError with the response message.
     */
    interface View2 extends BaseView<Presenter> {
        //转发上传状态的圆圈显示
        void showLoading();
        //转发状态的圆圈隐藏
        void hideLoading();
        //转发结果的返回
        void showTransResult(long transResult);

        void showError(String error);

    }

    /**
     * start registers for upload results and stop unregisters. The activity calls them from
     * onStart and onDestroy.
     */
    interface Presenter extends BasePresenter {
        /**
         *提交转发
         * @param userId                用户id
         * @param content               转发时写的评论状态 没有时传空字符串
         * @param resourceUrl           原资源的url gif就传gif图片url 其它传空字符串
         * @param resourceType          原视频资源的类型
         * @param uploadType            上传类型，转发时传1
         * @param feedId                转发的ID，原视频被转发过则用Ts_resouces_id，否则用Resouces_id
         * @param dyId                  转发的动态ID(视频类型有传，其它传0)
         * @param viewUrl               原资源的viewUrl，静态图片类型时传，其它传空字符串
         */
        void submitTrans(Long userId, String content, String resourceUrl, int resourceType, int uploadType,
                         Long feedId, Long dyId,String viewUrl);
    }
}
