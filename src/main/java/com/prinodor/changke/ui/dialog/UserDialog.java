/*
 * Bottom sheet that shows another user's profile and lets the logged-in user follow, unfollow,
 * blacklist, unblacklist, report or mention them. onCreate registers the dialog on the default
 * EventBus and sends two requests through UserLogic, one for the profile and one for the relation.
 * Their replies arrive as GetUserInfoResp and RelationResp events on the main thread, which fill
 * the views and set the isFollowing and isBlacklisted flags. Button taps read those flags to pick
 * a request, and ConcernResp events then update the flags and buttons. dismiss unregisters from
 * the bus.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.event.ATEvent;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.user.GetUserInfoResp;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.SettingsPrefs;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.changke.utils.ImageLoader;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDialog extends Dialog {
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.auth)
    ImageView auth;
    @BindView(R.id.btn_att)
    Button btnAtt;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.att_count)
    TextView attCount;
    @BindView(R.id.fans_count)
    TextView fansCount;
    @BindView(R.id.product_count)
    TextView productCount;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.star)
    TextView star;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.report)
    Button report;
    @BindView(R.id.at)
    Button at;
    @BindView(R.id.authStr)
    TextView authStr;
    /**
     * The profile being shown; it is compared with UserManager's id to detect the user's own
     * profile.
     */
    private long userId;
    private Context context;
    /**
     * Both flags start false and are set only by the RelationResp and ConcernResp handlers, so a
     * tap on btn_att before the relation reply arrives sends the follow request.
     */
    private boolean isFollowing = false;
    private boolean isBlacklisted = false;
    /**
     * Stays null unless the profile reply carries a non-empty nickname; in that case the mention
     * event falls back to the numeric id as text.
     */
    private String nickname;
    private UserInfo userInfo;

    public UserDialog(Context context,long userId) {
        super(context, R.style.dialog3);
        this.context = context;
        this.userId = userId;
    }

    /**
     * Null or empty text hides the view. Otherwise the text is compared with star_1 through
     * star_11 in turn, and anything else, whether star_12 or an unmatched value, gets the last
     * drawable.
     */
    private void  setStarText(TextView textView,String text){
        if(TextUtils.isEmpty(text)){
            textView.setVisibility(View.GONE);
        }else {
            textView.setText(text);

            Drawable  drawable;
            if(text.equals(context.getString(R.string.star_1))){
                drawable=context.getResources().getDrawable(R.drawable.baiyang);
            }else if(text.equals(context.getString(R.string.star_2))){
                drawable=context.getResources().getDrawable(R.drawable.jinniu);
            }else if(text.equals(context.getString(R.string.star_3))){
                drawable=context.getResources().getDrawable(R.drawable.shuangzi);
            }else if(text.equals(context.getString(R.string.star_4))){
                drawable=context.getResources().getDrawable(R.drawable.juxie);
            }else if(text.equals(context.getString(R.string.star_5))){
                drawable=context.getResources().getDrawable(R.drawable.shizi);
            }else if(text.equals(context.getString(R.string.star_6))){
                drawable=context.getResources().getDrawable(R.drawable.chunv);
            }else if(text.equals(context.getString(R.string.star_7))){
                drawable=context.getResources().getDrawable(R.drawable.tianping);
            }else if(text.equals(context.getString(R.string.star_8))){
                drawable=context.getResources().getDrawable(R.drawable.tianxie);
            }else if(text.equals(context.getString(R.string.star_9))){
                drawable=context.getResources().getDrawable(R.drawable.sheshou);
            }else if(text.equals(context.getString(R.string.star_10))){
                drawable=context.getResources().getDrawable(R.drawable.mojie);
            }else if(text.equals(context.getString(R.string.star_11))){
                drawable=context.getResources().getDrawable(R.drawable.shuipin);
            }else {
                drawable=context.getResources().getDrawable(R.drawable.shuangyu);
            }
            // setCompoundDrawables draws with the drawable's own bounds, and a drawable loaded
            // from resources starts with empty bounds, so they are set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable,null,null,null);

        }


    }

    /**
     * Clears the decor view padding and sets the width to the display width so the sheet spans the
     * screen edge to edge at the bottom, with dialogAnimation for its entrance and exit. Called
     * from onCreate before setContentView.
     */
    public void setupWindow() {
        Window window=getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        window.setWindowAnimations(R.style.dialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Pairs with the register in onCreate. Any close that goes through dismiss, including the
     * mention button and a cancel by outside touch, which ends in dismiss, stops the event
     * handlers from reaching this dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every action first passes ActivityNavigator.isLoggedInOrLogin; when it returns false,
     * nothing is sent.
     */
    @OnClick({R.id.btn_att, R.id.report, R.id.delete, R.id.at})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_att:
                if (ActivityNavigator.isLoggedInOrLogin(context)) {
                    // On the user's own profile the button does nothing; onCreate labels it with
                    // the mime string in that case.
                    if (UserManager.getInstance().getUserId().equals(userId)) {
                        return;
                    }
                    // The third argument uses the types onConcernResp handles: 0 clears following
                    // and blacklist, 1 marks following, and 2 marks blacklisted. For example, a
                    // tap while isFollowing is true sends 0, and the type 0 reply resets the
                    // button to the follow style.
                    if (isFollowing) {
                        UserLogic.concernUser(UserManager.getInstance().getUserId(), userId, 0);
                    } else {
                        UserLogic.concernUser(UserManager.getInstance().getUserId(), userId, 1);
                    }
                }
                break;
            case R.id.at:
                if (ActivityNavigator.isLoggedInOrLogin(context)) {
                    // Posts the user's id with the nickname, or with the id as text when no
                    // nickname arrived, then closes this dialog.
                    EventBus.getDefault().post(new ATEvent(userId,TextUtils.isEmpty(nickname) ? userId + "" : nickname));
                    dismiss();
                }
                break;
            case R.id.report:
                if (ActivityNavigator.isLoggedInOrLogin(context)) {
                    // The report is sent only from the left button of the confirm dialog, and the
                    // right button just closes it; this dialog stays open in both cases.
                    ReportDialog dialog = new ReportDialog(context, new DoubleButtonDialog.DoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(Dialog dialog, boolean isLeft) {
                            if (isLeft) {
                                UserLogic.reportUser(UserManager.getInstance().getUserId(), userId, 3);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.delete:

                if (ActivityNavigator.isLoggedInOrLogin(context)) {
                    // Removing a blacklist reuses concernUser with type 0, which the ConcernResp
                    // handler treats like an unfollow, clearing both flags.
                    if (isBlacklisted) {
                        CancelBlackDialog cancelBlackDialog=new CancelBlackDialog(context, new DoubleButtonDialog.DoubleButtonClickListener() {
                            @Override
                            public void onDoubleButtonClick(Dialog dialog, boolean isLeft) {
                                if(isLeft){
                                    UserLogic.concernUser(UserManager.getInstance().getUserId(),userId,0);
                                }else {
                                    dialog.dismiss();
                                }
                            }
                        });
                        cancelBlackDialog.show();

                    } else {

                        BlackDialog dialog = new BlackDialog(context, new DoubleButtonDialog.DoubleButtonClickListener() {
                            @Override
                            public void onDoubleButtonClick(Dialog dialog, boolean isLeft) {
                                if (isLeft) {
                                    // Type 2 makes the ConcernResp handler mark the user
                                    // blacklisted and disable btnAtt.
                                    UserLogic.concernUser(UserManager.getInstance().getUserId(), userId, 2);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });

                        dialog.show();
                    }


                }
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views. A resultCode of -1 and any nonzero result
     * both just show the server message; only result 0 changes state, branching on the response
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernResp(ConcernResp resp) {
        com.apkfuns.logutils.LogUtils.d(resp.toString());
        if (resp.getResultCode() == -1) {
            ToastUtil.showShortToastMessage(context, resp.getResultMsg());
        } else if (resp.getResult() == 0) {
            if (resp.getType() == 0) {
                //取关
                isFollowing = false;
                isBlacklisted = false;
                btnAtt.setText(context.getString(R.string.foucs));
                btnAtt.setEnabled(true);
                delete.setText(context.getString(R.string.black_title));
                btnAtt.setBackgroundResource(R.drawable.shape_att_bg);
            } else if (resp.getType() == 1) {
                isFollowing = true;
                isBlacklisted = false;
                btnAtt.setText(context.getString(R.string.has_foucs));
                btnAtt.setBackgroundResource(R.drawable.shape_att_has_bg);
                delete.setText(context.getString(R.string.black_title));
            } else if (resp.getType() == 2) {
                delete.setText(context.getString(R.string.has_blacklist));
                btnAtt.setText(context.getString(R.string.has_blacklist));
                btnAtt.setBackgroundResource(R.drawable.shape_att_has_bg);
                btnAtt.setEnabled(false);
                isBlacklisted = true;
            }

            //更新本地数据
            SettingsPrefs.updateFocusCount(resp.getType() == 1);

        } else {
            ToastUtil.showShortToastMessage(context, resp.getResultMsg());
        }
    }


    /**
     * The bus is registered before the two requests so their replies find a subscriber, and
     * setupWindow runs before setContentView. For the user's own profile the follow button is
     * relabelled with mime and the blacklist button hidden at once; both reply handlers repeat the
     * relabel because they overwrite the text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.dialog_userinfo);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(UserDialog.this);
        UserLogic.getUserInfor(userId);
        UserLogic.getUserRelation(UserManager.getInstance().getUserId(), userId);
        if (UserManager.getInstance().getUserId().equals(userId)) {
            btnAtt.setText(context.getString(R.string.mime));
            delete.setVisibility(View.GONE);
        }

    }

    /**
     * All fields come from the reply's UserInfo. An empty city or signature leaves the layout's
     * own text in place, and the counts are shown as decimal strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoResp(GetUserInfoResp resp) {
        com.apkfuns.logutils.LogUtils.d(resp.toString());
        if (resp.getResult() == 0) {
            userInfo = resp.getUserInfo();
            setStarText(star,resp.getUserInfo().getConstell());
            if(!TextUtils.isEmpty(userInfo.getNickname())){
                nickname = resp.getUserInfo().getNickname();
            }
            if (!TextUtils.isEmpty(userInfo.getCity())) {
                location.setText(userInfo.getCity());

            }
            fansCount.setText(userInfo.getFansCount() + "");
            attCount.setText(userInfo.getFocusCount() + "");
            productCount.setText(userInfo.getProductCount() + "");
            if (!TextUtils.isEmpty(userInfo.getSignature())) {
                signature.setText(userInfo.getSignature());
            }

            // The badge and its text show only for type 1 or 2; a null type hides both.
            if(userInfo.getType() != null && (userInfo.getType().byteValue() == 1 || userInfo.getType().byteValue() == 2)){
                auth.setVisibility(View.VISIBLE);
                authStr.setVisibility(View.VISIBLE);
            }else {
                auth.setVisibility(View.GONE);
                authStr.setVisibility(View.GONE);
            }

            // This check runs after the type check, so an empty authenticRole hides the text even
            // for type 1 or 2, while the badge icon stays visible.
            if(TextUtils.isEmpty(userInfo.getAuthenticRole())){
                authStr.setVisibility(View.GONE);
            }else {
                authStr.setText(userInfo.getAuthenticRole());
            }

            if (UserManager.getInstance().getUserId().equals(userId)) {
                btnAtt.setText(context.getString(R.string.mime));
            }
            ImageLoader.loadCircleImage(context, userInfo.getIconUrl(), head, R.drawable.head_placeholder);
        } else {
            ToastUtil.showShortToastMessage(context, resp.getResultMsg());
        }
    }

    /**
     * States 1, 0 and 2 mirror the concern types: following, neither, and blacklisted. Other
     * states and nonzero results leave everything unchanged and show no message. State 2 keeps
     * isFollowing as it was and disables btnAtt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationResp(RelationResp resp) {
        com.apkfuns.logutils.LogUtils.d(resp.toString());
        if (resp.getResult() == 0) {
            if (resp.getState() == 1) {
                isFollowing = true;
                btnAtt.setText(context.getString(R.string.follow_checked));
                btnAtt.setBackgroundResource(R.drawable.shape_att_has_bg);
                delete.setText(context.getString(R.string.black_title));
                isBlacklisted = false;
            } else if (resp.getState() == 0) {
                btnAtt.setText(context.getString(R.string.att2));
                btnAtt.setBackgroundResource(R.drawable.shape_att_bg);
                delete.setText(context.getString(R.string.black_title));
                isFollowing = false;
                isBlacklisted = false;
            } else if (resp.getState() == 2) {
                isBlacklisted = true;
                delete.setText(context.getString(R.string.has_blacklist));
                btnAtt.setText(context.getString(R.string.has_blacklist));
                btnAtt.setEnabled(false);
                btnAtt.setBackgroundResource(R.drawable.shape_att_has_bg);
            }

            // The own-profile check comes last so it overrides any label the state branch set.
            if (UserManager.getInstance().getUserId().equals(userId)) {
                btnAtt.setText(context.getString(R.string.mime));
            }
        }
    }


}
