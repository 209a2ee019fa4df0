/*
 * Opens a topic in two steps: handle parses an int topic id and requests the topic, and the reply
 * then arrives as a FindTopicInfoResp event on the main thread. The instance registers on the
 * default EventBus before the request, and unregisters after the first reply or after a parse
 * failure.
 */
package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.logic.MusicirleLogic;
import com.prinodor.changke.network.protocol.musicirle.FindTopicInfoResp;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicHandler implements Handler2 {
    @Override
    public void handle(JumpInfo info) {

        LogUtils.d("TopicEvent process() called with: info = [" + info + "]");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            MusicirleLogic.getTopic(Integer.parseInt(info.getData()));
        } catch (NumberFormatException e) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTopicInfoResp(FindTopicInfoResp resp) {
        LogUtils.d("TopicEvent getTopicInfoResp() called with: resp = [" + resp + "]");
        EventBus.getDefault().unregister(this);
        // A -1 result code shows the server message. A zero result with topic info opens its
        // detail page, passing 1, and a zero result without info shows nothing. Any other result
        // shows a fixed error toast.
        if (-1 == resp.getResultCode()) {
            ToastUtil.showShortToastMessage(App.getTopContext(), resp.getResultMsg());
        } else if (resp.getResult() == 0) {
            if (resp.getInfo() != null) {
                ActivityNavigator.startTopicDetail(App.getTopContext(), resp.getInfo(), 1, null);
            }
        } else {
            ToastUtil.showShortToastMessage(App.getTopContext(), "哎呀,系统出错了!");
        }
    }
}
