/*
 * Shows six notification switches, restores them from the private "preferences_setting" store, and
 * keeps that store and the server in step. setupViews reads each saved flag, defaulting to on, and
 * only then attaches listeners. After that, each toggle writes its key and sends a type code
 * through UserLogic.setNoticOrPrivate, with 0 for on and 1 for off. onCreate also asks UserLogic
 * for the server's settings. That answer arrives on the EventBus as QueryNoticeConfResp and
 * overwrites both the switches and the store, while NoticeConfResp answers each single change.
 * Registering in onCreate and unregistering in onDestroy bound the time in which replies are
 * delivered.
 */
package com.prinodor.changke.ui.person.setting.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.user.NoticeConfResp;
import com.prinodor.changke.network.protocol.user.QueryNoticeConfResp;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息设置
 */

public class SetNoticActivty extends BaseActivity implements ToolbarHost {

    /**
     * Opened in setupViews. Every listener and the query callback write through the one editor
     * held in editor, and each batch ends with apply().
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Each switch is paired with one preference key and one type code in setupViews. Its on-state
     * is stored as true and sent to the server as 0.
     */
    @BindView(R.id.switch_system_notic)
    Switch system_notic;

    @BindView(R.id.switch_received_enjoy)
    Switch received_enjoy;

    @BindView(R.id.switch_received_comment)
    Switch received_comment;

    @BindView(R.id.switch_focus_mv)
    Switch focus_mv;

    @BindView(R.id.switch_focus_music)
    Switch focus_music;

    @BindView(R.id.switch_has_focus)
    Switch has_focus;


    @Override
    public float getToolbarAlpha() {
        return 1.0f;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_set_notic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupViews, which reads and sets the switch fields.
        ButterKnife.bind(this);
        setupViews();

        // EventBus refuses to register the same subscriber twice, so the check keeps a repeated
        // call from throwing. After registering, the activity queries the server for the current
        // user's settings, and the reply comes back through setBack(QueryNoticeConfResp).
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //查询用户的消息设置
        UserLogic.getNoticOrPrivate(UserManager.getInstance().getUserId());
    }

    private void setupViews() {

        // mToolbarHelper comes from BaseActivity and is checked for null before the title is set.
        if (null != mToolbarHelper) {
            mToolbarHelper.setTitle(getString(R.string.setting_setnotic));
        }

        preferences = App.getContext().getSharedPreferences("preferences_setting", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Missing keys default to true, so on first use every switch shows on until the server
        // answer arrives. The comment switch uses the key note_mention and the music switch uses
        // note_friend_mucis; the query callback writes the same spellings, so both places must
        // change together.
        boolean isopen = preferences.getBoolean("note_system_notic", true);
        system_notic.setChecked(isopen);
        boolean isopenenjoy = preferences.getBoolean("note_received_enjoy", true);
        received_enjoy.setChecked(isopenenjoy);
        boolean isopencomment = preferences.getBoolean("note_mention", true);
        received_comment.setChecked(isopencomment);
        boolean isopenmv = preferences.getBoolean("note_friend_mv", true);
        focus_mv.setChecked(isopenmv);
        boolean isopenmusic = preferences.getBoolean("note_friend_mucis", true);
        focus_music.setChecked(isopenmusic);
        boolean isopenhasfocus = preferences.getBoolean("note_has_focus", true);
        has_focus.setChecked(isopenhasfocus);

        // Listeners are attached only after the stored states are applied, so restoring them sends
        // no requests. Checked writes true and sends 0; unchecked writes false and sends 1. For
        // example, turning system_notic off stores note_system_notic=false and calls
        // setNoticOrPrivate(userId, 10, 1).
        system_notic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("note_system_notic", true);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 10, 0);
                } else {
                    editor.putBoolean("note_system_notic", false);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 10, 1);
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background; without it the put above is never saved.
                editor.apply();
            }
        });
        // Same pattern with key note_received_enjoy and type code 4.
        received_enjoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("note_received_enjoy", true);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 4, 0);
                } else {
                    editor.putBoolean("note_received_enjoy", false);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 4, 1);
                }
                editor.apply();
            }
        });
        // Same pattern with key note_mention and type code 5.
        received_comment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("note_mention", true);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 5, 0);
                } else {
                    editor.putBoolean("note_mention", false);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 5, 1);
                }
                editor.apply();
            }
        });
        // Same pattern with key note_friend_mv and type code 7.
        focus_mv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("note_friend_mv", true);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 7, 0);
                } else {
                    editor.putBoolean("note_friend_mv", false);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 7, 1);
                }
                editor.apply();
            }
        });
        // Same pattern with key note_friend_mucis and type code 9.
        focus_music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("note_friend_mucis", true);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 9, 0);
                } else {
                    editor.putBoolean("note_friend_mucis", false);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 9, 1);
                }
                editor.apply();
            }
        });
        // Same pattern with key note_has_focus and type code 8.
        has_focus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("note_has_focus", true);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 8, 0);
                } else {
                    editor.putBoolean("note_has_focus", false);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 8, 1);
                }
                editor.apply();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding the destroyed activity and from delivering
        // replies to its released views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBack(NoticeConfResp response) {
        // Only a failure whose result code is -1 is shown, as a toast with the server message.
        // Other failures are only logged, and the switch and saved flag keep the value the user
        // chose.
        LogUtils.d(response.toString());
        if (response.getResult() != 0 && -1 == response.getResultCode()) {
            showToast(response.getResultMsg());
        }
    }

    /**
     * 查询消息设置回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBack(QueryNoticeConfResp resp) {
        // EventBus picks this overload by event type, and ThreadMode.MAIN lets it touch the
        // switches.
        LogUtils.d(resp.toString());
        // On success, a server value of 0 means on. setChecked runs a switch's listener only when
        // its state actually changes. So a switch that differs from its saved state also writes
        // its key and sends the server's own value back through setNoticOrPrivate, and the put
        // below then writes that value again.
        if (resp.getResult() == 0) {
            system_notic.setChecked(0 == resp.getNoticeConfig().getSystem());
            editor.putBoolean("note_system_notic", 0 == resp.getNoticeConfig().getSystem());
            received_enjoy.setChecked(0 == resp.getNoticeConfig().getReceiveLike());
            editor.putBoolean("note_received_enjoy", 0 == resp.getNoticeConfig().getReceiveLike());
            received_comment.setChecked(0 == resp.getNoticeConfig().getReceiveComment());
            editor.putBoolean("note_mention", 0 == resp.getNoticeConfig().getReceiveComment());
            focus_mv.setChecked(0 == resp.getNoticeConfig().getFocusFriendPubmv());
            editor.putBoolean("note_friend_mv", 0 == resp.getNoticeConfig().getFocusFriendPubmv());
            focus_music.setChecked(0 == resp.getNoticeConfig().getFocusFriendPubAudio());
            editor.putBoolean("note_friend_mucis", 0 == resp.getNoticeConfig().getFocusFriendPubAudio());
            has_focus.setChecked(0 == resp.getNoticeConfig().getReceiveFocus());
            editor.putBoolean("note_has_focus", 0 == resp.getNoticeConfig().getReceiveFocus());
            // One apply stores all six flags. When result is nonzero, neither the switches nor the
            // store change.
            editor.apply();
        }
    }


    private void showToast(String msg) {
        ToastUtil.showShortToastMessage(this, msg);
    }

}
