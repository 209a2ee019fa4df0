/*
 * Shows and changes the app settings. After the activity is created, loadSettings reads the stored
 * auto-play flag, shows the cache size, and shows the exit button only to a logged-in user. Clicks
 * reach the handlers through the view binding, and most entries continue only when
 * isLoggedInOrLogin returns true. Cache cleaning runs on another thread and reports back through
 * messageHandler, which closes the dialog held in cleanDialog. The presenter is attached by
 * SettingPresenter's constructor.
 */
package com.prinodor.changke.ui.person.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.person.focus.FocusActivity;
import com.prinodor.changke.ui.person.setting.activity.DycPrivacyActivty;
import com.prinodor.changke.ui.person.setting.activity.SetNoticActivty;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings screen with the auto-play choice, the cache size, account entries and an exit button
 * that is shown only to a logged-in user.
 */
public class SettingFrament extends BaseFragment implements SettingContract.SettingView {
    @BindView(R.id.switch_auto_ply)
    Switch auto_ply;
    @BindView(R.id.setting_auto_ply)
    RelativeLayout setting_auto_ply;
    @BindView(R.id.tv_how_rom)
    TextView tv_how_rom;
    @BindView(R.id.btn_setting_exit)
    Button exit;


    /**
     * Set through setPresenter, and must be present before onStart and onStop call it.
     */
    private SettingContract.Presenter presenter;
    /**
     * Both are created in loadSettings, and setWifiAutoPly and autoPly rely on them being set.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private SettingActivity activity;
    /**
     * Shared by cleanCache, which creates it, and messageHandler, which dismisses it and sets it
     * back to null.
     */
    private CleanDialog cleanDialog;
    private boolean loaded = true;

    public static SettingFrament newInstance() {
        return new SettingFrament();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cast throws ClassCastException in any host other than SettingActivity. The stored
        // activity launches the account screens.
        activity =  (SettingActivity) getActivity();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (loaded) {
            loadSettings();
            loaded = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    private void setWifiAutoPly(boolean on) {

        // The row must keep a TextView as its first child. The label and the stored "wifi" flag
        // are updated together, and apply writes the flag in the background.
        if (on) {
            ((TextView) ((ViewGroup) setting_auto_ply).getChildAt(0)).setText(R.string.wifi_and_net_auto_ply);
        } else {
            ((TextView) ((ViewGroup) setting_auto_ply).getChildAt(0)).setText(R.string.wifi_auto_ply);
        }
        editor.putBoolean("wifi", on);
        editor.apply();

    }


    private void loadSettings() {
        preferences = App.getContext().getSharedPreferences("preferences_setting", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // A missing "wifi" entry counts as off here.
        setWifiAutoPly(preferences.getBoolean("wifi", false));
        try {
            // If measuring fails, the error is printed and the label keeps its layout text.
            tv_how_rom.setText(CacheSize.totalCacheSize(App.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_how_rom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanCache();
            }
        });
        if(!UserManager.getInstance().isLoggedIn()){
            exit.setVisibility(View.GONE);
        }else {
            exit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the cleaning dialog and empties the cache folders off the main thread; message 0 then
     * shows the result and message 1 closes the dialog.
     */
    private void cleanCache() {
        // The dialog views are looked up first so the handler can later switch them from the
        // progress state to the done state.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_clean_cache, null);
        cleanDialog = new CleanDialog();
        cleanDialog.message = (TextView) content.findViewById(R.id.tv_clean_cache_message);
        cleanDialog.icon = (ImageView) content.findViewById(R.id.iv_clean_cache_icon);
        cleanDialog.progressBar = (ProgressBar) content.findViewById(R.id.pb_clean_cache);
        cleanDialog.icon.setVisibility(View.INVISIBLE);
        cleanDialog.progressBar.setVisibility(View.VISIBLE);
        cleanDialog.message.setText(R.string.cleaning_cache);
        cleanDialog.dialog = new AlertDialog.Builder(getContext()).setView(content).create();
        cleanDialog.dialog.show();
        App.execute(new Runnable() {
            @Override
            public void run() {
                CacheSize.cleanCache(App.getContext());
                // The cleaning thread only posts a message; the views are changed by the handler.
                messageHandler.sendEmptyMessage(0);
            }
        });
    }

    public void attachPresenter(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.setting_auto_ply)
    void autoPly() {
        // Flips the stored flag. When no entry exists yet, this read gives true, so the first tap
        // stores off.
        if (preferences.getBoolean("wifi", true)) {
            setWifiAutoPly(false);
        } else {
            setWifiAutoPly(true);
        }
    }


    @OnClick(R.id.setting_blacklist)
    void blackList() {
        if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
            Intent intent = new Intent(mContext, FocusActivity.class);
            // Passes list type 3 and the current user's id to FocusActivity.
            intent.putExtra("list_user_type", 3);
            intent.putExtra("USER_ID", UserManager.getInstance().getUserId());
            startActivity(intent);
        }
    }



    @OnClick(R.id.btn_setting_exit)
    void exsit() {
        // Logout happens before LogoutEvent is posted, so subscribers run after the user is logged
        // out. Then login opens with type 0 and this screen closes.
        UserManager.getInstance().logout();
        EventBus.getDefault().post(new LogoutEvent());
        ActivityNavigator.startLoginWithType(getActivity(), 0);
        getActivity().finish();
    }

    @OnClick(R.id.setting_fix_userinfo)
    void fixInfo() {
        if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
            ActivityNavigator.startFixUserInfo(activity);
        }
    }

    @OnClick(R.id.setting_set_notic)
    void setNotic() {
        if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
            activity.startActivity(new Intent(activity, SetNoticActivty.class));
        }
    }


    @OnClick(R.id.setting_set_dyc)
    void setdyc() {
        if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
            activity.startActivity(new Intent(activity, DycPrivacyActivty.class));
        }
    }


    @Override
    public void setPresenter(SettingPresenter presenter) {
        attachPresenter((SettingPresenter) presenter);
    }

    /**
     * Message 0 shows the cleaned state in the dialog, message 1 dismisses it.
     */
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A Handler built without arguments uses the looper of the thread that created the
            // fragment, the main thread when SettingActivity builds it, so view changes happen
            // there.
            switch (msg.what) {
                case 0:
                    // isAdded guards getContext() and the views once the fragment has left its
                    // activity. A dialog that is already closed gets no update.
                    if (null != cleanDialog && isAdded()) {

                        if (cleanDialog.isDialogShowing()) {
                            cleanDialog.icon.setVisibility(View.VISIBLE);
                            // The label is read before it is reset, so the message reports the
                            // size that was cleared, for example "12M". Only then does the label
                            // become "0K".
                            cleanDialog.message.setText(
                                    getContext().getString(R.string.all_clean_cache,
                                            tv_how_rom.getText().toString()));
                            cleanDialog.progressBar.setVisibility(View.INVISIBLE);
                            tv_how_rom.setText("0K");
                            // Keeps the done state visible for one second before message 1 closes
                            // the dialog.
                            messageHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 1:
                    if (null != cleanDialog) {
                        if (cleanDialog.isDialogShowing()) {
                            cleanDialog.dismissDialog();
                            // Dropping the holder lets the next cleanCache start fresh. It is
                            // needed because dismissDialog has already set the holder's dialog to
                            // null.
                            cleanDialog = null;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Holds the cache cleaning dialog and its views.
     */
    class CleanDialog {
        AlertDialog dialog;
        public TextView message;
        public ImageView icon;
        public ProgressBar progressBar;

        /**
         * Must not be called after dismissDialog, since dialog is null by then.
         */
        public boolean isDialogShowing() {
            return dialog.isShowing();
        }

        public void dismissDialog() {
            dialog.dismiss();
            dialog = null;
        }
    }
}
