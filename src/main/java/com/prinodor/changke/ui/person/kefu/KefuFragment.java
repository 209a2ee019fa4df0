/*
 * Shows the opinion conversation as a RecyclerView of mixed items: an OpinionMessage for each of
 * the user's opinions and an ExtraMessage for each reply, with a reply prompt at the end. On start
 * it registers the presenter and asks for the opinion list, and showOpinions rebuilds the items
 * from the answer and refreshes the adapter. Sending adds the user's text and a canned reply to
 * the list at once, then posts the text through the presenter. The items list is shared with
 * KefuAdapter, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.prinodor.changke.ui.person.kefu;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.Opinion;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.person.kefu.adapter.KefuAdapter;
import com.prinodor.changke.ui.person.kefu.model.ExtraMessage;
import com.prinodor.changke.ui.person.kefu.model.OpinionMessage;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.StringUtil;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class KefuFragment extends BaseFragment implements KefuContract.KefuView {

    private KefuContract.KefuPresenter presenter;

    @BindView(R.id.rcy_kefu)
    RecyclerView recyclerView;

    private Activity activity;

    /**
     * Nothing here sets it to false, so onViewCreated rebuilds the list and adapter every time the
     * view is created.
     */
    private boolean initialized = true;

    @BindView(R.id.et_kefu)
    EditText editText;

    @BindView(R.id.btn_kefu_send)
    Button send;

    private KefuAdapter adapter;

    /**
     * Shared with KefuAdapter by reference; showOpinions clears and refills this same list so the
     * adapter sees the new entries.
     */
    private List<Object> items;

    /**
     * Read in onViewCreated; every OpinionMessage takes its name and icon from it, so it must be
     * non-null before showOpinions or send runs.
     */
    private UserInfo user;

    public static KefuFragment newInstance() {
        return new KefuFragment();
    }

    /**
     * Starts the list with only the reply prompt, so the screen is not empty while the opinions
     * load.
     */
    private List<Object> buildItems() {
        items = new ArrayList<>();
        items.add(new ExtraMessage(
                activity.getResources().getString(R.string.ck_little),
                activity.getResources().getString(R.string.ck_reply)));
        return items;
    }

    public void bindPresenter(KefuPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String messag) {
        dismissProgress();
        showToast(messag);
    }

    @Override
    public void onSendResult(boolean result,String meg) {
        dismissProgress();
    }

    @Override
    public void showOpinions(boolean resutl, List<Opinion> opinions) {
        dismissProgress();
        // Cleared even when the fetch failed, which leaves only the reply prompt.
        items.clear();
        if (resutl && opinions != null) {

            for (int i = 0; i < opinions.size(); i++) {
                Opinion opinion = opinions.get(i);
                if (StringUtil.isNotEmpty(opinion.getContent())) {
                    // An opinion with the same creatTime as the previous one is skipped, but only
                    // once items holds two or more entries. For A and B with equal times, B is
                    // dropped if A added a message and a reply, yet kept if A added only a
                    // message. Its reply is added either way. items passes one entry only after an
                    // earlier pass, so i - 1 is never negative here.
                    if (items.size() > 1) {
                        Opinion last = opinions.get(i - 1);
                        if (!last.getCreatTime().equals(opinion.getCreatTime())) {
                            items.add(new OpinionMessage(user.getNickname(), user.getIconUrl(), opinion));
                        }
                    } else {
                        items.add(new OpinionMessage(user.getNickname(), user.getIconUrl(), opinion));
                    }
                }
                if (StringUtil.isNotEmpty(opinion.getReply())) {
                    items.add(new ExtraMessage(
                            activity.getResources().getString(R.string.ck_little),
                            opinion.getReply()));
                }

            }

            // Runs only after a successful fetch; the presenter does the work on a background
            // thread.
            presenter.recordEvent();

        }
        // The reply prompt is added last in every case, failure included.
        items.add(new ExtraMessage(
                activity.getResources().getString(R.string.ck_little),
                activity.getResources().getString(R.string.ck_reply)));
        adapter.notifyDataSetChanged();
        scrollToBottom();

    }

    /**
     * Also called by KefuActivity each time the keyboard opens.
     */
    public void scrollToBottom() {
        recyclerView.smoothScrollToPosition(items.size());
    }

    public void showToast(String message) {
        ToastUtil.showShortToastMessage(activity, message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kefu;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Cached because buildItems, toasts and resource lookups all use it; getContext returns
        // the host activity while the fragment is attached.
        activity = (Activity) getContext();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // KefuActivity normally supplies a presenter through setPresenter already; this covers a
        // fragment started without one.
        if (presenter == null) {
            presenter = new KefuPresenterImpl(this);
        }

        // Registering before the fetch means the GetOpinionResp event has a subscriber when it
        // arrives.
        presenter.start();

        // The progress indicator is dismissed by showOpinions, onError or onSendResult, whichever
        // the response triggers.
        showProgress("");

        presenter.fetchOpinions();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the fragment is stopped find no subscriber, so onStart fetches the
        // list again.
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (initialized) {
            user = UserManager.getInstance().getCurrentUserInfo();
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new KefuAdapter(activity, buildItems());
            recyclerView.setAdapter(adapter);
            recyclerView.setFocusable(false);
        }
    }

    @OnClick(R.id.btn_kefu_send)
    void send() {
        String eit = editText.getText().toString();
        // Empty input only shows a toast; StringUtil decides what counts as empty.
        if (StringUtil.isEmpty(eit)) {
            showToast(activity.getResources().getString(R.string.reply));
        } else {
            editText.setText("");
            Opinion opinion = new Opinion();
            opinion.setContent(eit);
            // The user's message is shown before the server answers, and onSendResult only
            // dismisses progress, so it stays whatever the result.
            items.add(new OpinionMessage(user.getNickname(), user.getIconUrl(), opinion));
            adapter.notifyDataSetChanged();
            presenter.sendOpinion(user.getUserId(), user.getNickname(), eit);
            // 设置自动回复

            scrollToBottom();

            items.add(new ExtraMessage(
                    activity.getResources().getString(R.string.ck_little),
                    activity.getResources().getString(R.string.ck_has_reply)));
            scrollToBottom();
            // Recorded once for each non-empty send.
            StatEvents.onEvent(getContext(),StatEvents.KEFU_SEND);
        }
    }

    @Override
    public void setPresenter(KefuPresenterImpl presenter) {
        bindPresenter(presenter);
    }

}
