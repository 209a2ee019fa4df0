/*
 * Shows a centered, full-width profile card for one user id and keeps it in step with network
 * replies delivered over EventBus. onCreate binds the views and registers for events. It then
 * requests the profile and, unless the id is the signed-in user's own, the follow relation. Three
 * @Subscribe handlers fill the card and set the follow button from those replies. The following
 * flag, set by the relation and concern replies, decides whether a follow click sends type 0 or
 * type 1. The registration made in onCreate is undone in dismiss, so replies stop reaching the
 * card once it closes.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.user.GetUserInfoResp;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.SettingsPrefs;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDialog2 extends Dialog {
    /**
     * Id of the profile shown; compared with UserManager's id to detect that the signed-in user is
     * viewing their own card.
     */
    private long userId;
    private Context context;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.fans_count)
    TextView fansCount;
    @BindView(R.id.att_count)
    TextView attCount;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.report)
    Button btnreport;
    @BindView(R.id.btn_att)
    Button btnAtt;
    @BindView(R.id.head)
    CircleImageView head;
    /**
     * Tracks the relation as last reported by the server. It starts false, so a follow click made
     * before the relation reply arrives sends type 1.
     */
    private boolean following = false;
    @BindView(R.id.authStr)
    TextView authStr;
    private UserInfo userInfo;
    /**
     * When null, a confirmed report goes to reportUser instead of reportRoom.
     */
    private Long roomId;

    public UserDialog2(Context context, long userId, Long roomId) {
        super(context, R.style.dialog3);
        this.context = context;
        this.userId = userId;
        this.roomId = roomId;
    }

    /**
     * Removes the decor padding and makes the window as wide as the default display, centered;
     * onCreate calls this before setContentView.
     */
    public void setupWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.dialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Pairs with the register call in onCreate; unregistering here stops the subscriber methods
     * from updating views after the dialog closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.close, R.id.btn_att, R.id.report, R.id.btn_pager})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.btn_att:
                // The click does nothing unless isLoggedInOrLogin returns true and the shown id
                // differs from the signed-in id.
                if (ActivityNavigator.isLoggedInOrLogin(context) && !UserManager.getInstance().getUserId().equals(userId)) {
                    // 关注或取消第关注
                    if (following) {
                        UserLogic.concernUser(UserManager.getInstance().getUserId(), userId, 0);
                    } else {
                        UserLogic.concernUser(UserManager.getInstance().getUserId(), userId, 1);
                    }
                }
                break;
            case R.id.report:

                // Only the confirm branch sends a report; the cancel branch dismisses the
                // ReportDialog handed to the callback and leaves this card open.
                if (ActivityNavigator.isLoggedInOrLogin(context)) {
                    new ReportDialog(context, new DoubleButtonDialog.DoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(Dialog dialog, boolean isOK) {
                            if (isOK) {
                                //举报
                                if (roomId != null) {
                                    UserLogic.reportRoom(UserManager.getInstance().getUserId(), userId, roomId);
                                } else {
                                    UserLogic.reportUser(UserManager.getInstance().getUserId(), userId, 3);
                                }

                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).show();
                }
                break;
            case R.id.btn_pager:
                // The card is dismissed first, which also unregisters it, and then the pager
                // screen is started for the same user id.
                dismiss();
                ActivityNavigator.startPager(context, userId);
                break;
        }
    }

    /**
     * A resultCode of -1 or a non-zero result only toasts the server message and leaves the button
     * unchanged. For result 0, types 0 and 1 flip following and the button style, while type 2
     * disables the button without touching following. updateFocusCount gets true only for type 1;
     * for example, type 0 passes false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernResp(ConcernResp resp) {
        com.apkfuns.logutils.LogUtils.d(resp.toString());
        if (resp.getResultCode() == -1) {
            ToastUtil.showShortToastMessage(context, resp.getResultMsg());
        } else {
            if (resp.getResult() == 0) {
                if (resp.getType() == 0) {
                    //取消关注
                    following = false;
                    btnAtt.setText(context.getString(R.string.foucs));
                    btnAtt.setBackgroundResource(R.drawable.shape_apply_next_btn);
                } else if (resp.getType() == 1) {
                    //关注
                    following = true;
                    btnAtt.setText(context.getString(R.string.has_foucs));
                    btnAtt.setBackgroundResource(R.drawable.shape_bg_373e47_16dp);
                } else if (resp.getType() == 2) {
                    //加入黑名单
                    btnAtt.setText(context.getString(R.string.has_blacklist));
                    btnAtt.setBackgroundResource(R.drawable.shape_bg_373e47_16dp);
                    btnAtt.setEnabled(false);
                }
                SettingsPrefs.updateFocusCount(resp.getType() == 1);
            } else {
                ToastUtil.showShortToastMessage(context, resp.getResultMsg());
            }
        }
    }

    /**
     * The window is configured before the content view is set. Views are bound before EventBus
     * registration, so handlers find the fields bound. Both steps come before the requests whose
     * replies those handlers consume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.dialog_userinfo2);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        UserLogic.getUserInfor(userId);

        // On one's own card, the report button is made INVISIBLE so it keeps its layout space, the
        // follow button shows the mime string and is disabled, and no relation request is sent.
        if (UserManager.getInstance().getUserId().equals(userId)) {
            btnreport.setVisibility(View.INVISIBLE);
            btnAtt.setText(context.getString(R.string.mime));
            btnAtt.setBackgroundResource(R.drawable.shape_bg_373e47_16dp);
            btnAtt.setEnabled(false);
        } else {
            UserLogic.getUserRelation(UserManager.getInstance().getUserId(), userId);
        }

    }

    /**
     * Only result 0 updates the card; any other result toasts the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoResp(GetUserInfoResp resp) {
        com.apkfuns.logutils.LogUtils.d(resp.toString());
        if (resp.getResult() == 0) {

            userInfo = resp.getUserInfo();
            name.setText(userInfo.getNickname());
            // Counts are turned into strings because TextView.setText(int) would treat the number
            // as a string resource id.
            fansCount.setText(userInfo.getFansCount() + "");
            attCount.setText(userInfo.getFocusCount() + "");

            // An empty signature leaves whatever text the layout already holds.
            if (!TextUtils.isEmpty(userInfo.getSignature()))
                signature.setText(userInfo.getSignature());

            // authStr visibility is decided in two passes: type 1 or 2 makes it visible, then an
            // empty authenticRole hides it regardless. For example, type 1 with an empty role ends
            // GONE, and type 3 with a role sets the text but stays GONE.
            if (userInfo.getType() != null) {
                if (userInfo.getType() == 1 || userInfo.getType() == 2) {
                    authStr.setVisibility(View.VISIBLE);
                } else {
                    authStr.setVisibility(View.GONE);
                }
            } else {
                authStr.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(userInfo.getAuthenticRole())) {
                authStr.setVisibility(View.GONE);
            } else {
                authStr.setText(userInfo.getAuthenticRole());
            }

            //是自己
            if (UserManager.getInstance().getUserId().equals(userId)) {
                // Reapplies the own-card button state from onCreate once the profile reply has
                // arrived.
                btnAtt.setText(context.getString(R.string.mime));
                btnAtt.setBackgroundResource(R.drawable.shape_bg_373e47_16dp);
                btnAtt.setEnabled(false);
            }

            ImageUtil.loadIconByUrl(context, userInfo.getIconUrl(), head, R.drawable.head_placeholder);

        } else {
            ToastUtil.showShortToastMessage(context, resp.getResultMsg());
        }
    }

    /**
     * Non-zero results are ignored without a toast. States 1 and 0 set following and use the
     * follow_checked and att2 strings, unlike the has_foucs and foucs strings in onConcernResp.
     * State 2 disables the button, and any other state leaves it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationResp(RelationResp resp) {
        com.apkfuns.logutils.LogUtils.d(resp.toString());
        if (resp.getResult() == 0) {
            if (resp.getState() == 1) {
                following = true;
                btnAtt.setText(context.getString(R.string.follow_checked));
                btnAtt.setBackgroundResource(R.drawable.shape_bg_373e47_16dp);
            } else if (resp.getState() == 0) {
                btnAtt.setText(context.getString(R.string.att2));
                btnAtt.setBackgroundResource(R.drawable.shape_apply_next_btn);
                following = false;
            } else if (resp.getState() == 2) {
                btnAtt.setText(context.getString(R.string.has_blacklist));
                btnAtt.setEnabled(false);
                btnAtt.setBackgroundResource(R.drawable.shape_bg_373e47_16dp);
            }

            // This own-card check runs last, so it overrides any state set above, here with
            // shape_att_has_bg rather than the background onCreate uses.
            if (UserManager.getInstance().getUserId().equals(userId)) {
                //是自己
                btnAtt.setText(context.getString(R.string.mime));
                btnAtt.setBackgroundResource(R.drawable.shape_att_has_bg);
                btnAtt.setEnabled(false);
            }
        }
    }
}
