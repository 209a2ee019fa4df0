/*
 * Shows three privacy switches, each cached as a boolean in the "preferences_setting" shared
 * preferences and mirrored to the server. onCreate binds the views, then initSettings shows the
 * cached values (true when absent) and attaches listeners, then the activity joins the default
 * EventBus and asks the server for the current config. The QueryNoticeConfResp reply, handled by
 * setBack, overwrites both the switches and the cache. Each toggle stages its key, calls
 * UserLogic.setNoticOrPrivate with item code 1, 2 or 3 and value 0 for on or 1 for off, and then
 * applies the editor.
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
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des:动态的隐私设置
 */

public class DycPrivacyActivty extends BaseActivity implements ToolbarHost {


    /**
     * State kept in pref "private_relese" and server field pubmv; sent as item code 1.
     */
    @BindView(R.id.switch_release_mv)
    Switch release_mv;
    /**
     * State kept in pref "private_enjon" and server field submv; sent as item code 2.
     */
    @BindView(R.id.switch_enjoy_mv)
    Switch enjoy_mv;
    /**
     * State kept in pref "private_focus_user" and server field focusUser; sent as item code 3.
     */
    @BindView(R.id.switch_focus_user)
    Switch focus_user;

    /**
     * Opened in initSettings, so it is null until onCreate has run.
     */
    private SharedPreferences prefs;
    /**
     * One editor is shared by the three listeners and setBack; each of them ends its writes with
     * apply().
     */
    private SharedPreferences.Editor prefsEditor;


    private void initSettings() {
        if (mToolbarHelper != null) {
            mToolbarHelper.setTitle(getString(R.string.setting_auto_dyc));
        }

        prefs = App.getContext().getSharedPreferences("preferences_setting", Context
                .MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // A missing key reads as true, so on first use all three switches start on until the
        // server reply arrives.
        boolean isChecked1 = prefs.getBoolean("private_relese", true);
        release_mv.setChecked(isChecked1);

        boolean isChecked2 = prefs.getBoolean("private_enjon", true);
        enjoy_mv.setChecked(isChecked2);

        boolean isChecked3 = prefs.getBoolean("private_focus_user", true);
        LogUtils.d("isChecked" + isChecked3);
        focus_user.setChecked(isChecked3);

        // The listeners are attached only after the cached values are set, so loading the screen
        // sends nothing to the server; a later setChecked that changes a switch does fire its
        // listener.
        release_mv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefsEditor.putBoolean("private_relese", true);
                    // The value sent is the inverse of the switch: checked sends 0 and unchecked
                    // sends 1. setBack reads it back with the same rule, where 0 means on.
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 1, 0);
                } else {
                    prefsEditor.putBoolean("private_relese", false);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 1, 1);
                }
                // apply() commits the staged value to memory at once and writes to disk in the
                // background.
                prefsEditor.apply();
            }
        });
        enjoy_mv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefsEditor.putBoolean("private_enjon", true);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 2, 0);
                } else {
                    prefsEditor.putBoolean("private_enjon", false);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 2, 1);
                }
                prefsEditor.apply();
            }
        });

        focus_user.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefsEditor.putBoolean("private_focus_user", true);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 3, 0);
                } else {
                    prefsEditor.putBoolean("private_focus_user", false);
                    UserLogic.setNoticOrPrivate(UserManager.getInstance().getUserId(), 3, 1);
                }
                prefsEditor.apply();
            }
        });


    }

    @Override
    public float getToolbarAlpha() {
        return 1;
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
        return R.layout.activity_setting_set_dyc;
    }


    /**
     * Runs on the main thread for each NoticeConfResp posted on the default bus; it only logs the
     * response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeConfResp(NoticeConfResp noticeConfResp) {
        LogUtils.d(noticeConfResp.toString());
        if (noticeConfResp.getResult() == 0) {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initSettings, which calls setChecked on the bound switches.
        ButterKnife.bind(this);
        initSettings();
        // The guard stops a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registration happens first so that setBack is already subscribed when the
        // QueryNoticeConfResp reply is posted.
        UserLogic.getNoticOrPrivate(UserManager.getInstance().getUserId());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Applies the server config only when result is 0. For example, pubmv 0 turns release_mv on
     * and stores true, and pubmv 1 turns it off and stores false. Because the listeners are
     * already attached, each switch that changes here also runs its listener and sends
     * setNoticOrPrivate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBack(QueryNoticeConfResp queryNoticeConfResp) {
        LogUtils.d(queryNoticeConfResp.toString());
        if (queryNoticeConfResp.getResult() == 0) {
            release_mv.setChecked(queryNoticeConfResp.getNoticeConfig().getPubmv() == 0);
            prefsEditor.putBoolean("private_relese", queryNoticeConfResp.getNoticeConfig()
                    .getPubmv() == 0);

            enjoy_mv.setChecked(queryNoticeConfResp.getNoticeConfig().getSubmv() == 0);
            prefsEditor.putBoolean("private_enjon", queryNoticeConfResp.getNoticeConfig()
                    .getSubmv() == 0);

            focus_user.setChecked(queryNoticeConfResp.getNoticeConfig().getFocusUser() == 0);
            prefsEditor.putBoolean("private_focus_user", queryNoticeConfResp.getNoticeConfig()
                    .getFocusUser() == 0);
            prefsEditor.apply();
        }
    }
}
