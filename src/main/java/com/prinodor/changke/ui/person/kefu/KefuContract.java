/*
 * Declares both sides of the opinion screen. The view receives send results, the fetched opinion
 * list and errors. The presenter sends an opinion, fetches the list and records the read event.
 * BaseView ties the view to the concrete KefuPresenterImpl.
 */
package com.prinodor.changke.ui.person.kefu;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.Opinion;

import java.util.List;

public class KefuContract {


    interface KefuView extends BaseView<KefuPresenterImpl> {

        /**
         * KefuPresenterImpl also calls this with false when a fetch fails with a non-zero result.
         */
        void onSendResult(boolean result,String meg);

        void showOpinions(boolean result, List<Opinion> opinions);

        void onError(String messag);

    }

    interface KefuPresenter extends BasePresenter {

        void sendOpinion(Long userId, String userName, String opinion);

        void fetchOpinions();

        void recordEvent();

    }

}
