/*
 * Shows the current user's profile (avatar, nickname, sex, constellation, city, introduction) and
 * lets each field be changed and saved. Text fields are edited in separate activities started for
 * a result, the constellation through a dialog, and the avatar through a gallery or camera pick
 * that is then uploaded. Most changes end in submitUserInfo, which copies the on-screen values
 * into the shared userInfo object and hands it to the presenter. The presenter reports back
 * through showSaveSuccess, showSaveError or showSaveFailure, and the submitting flag decides
 * whether a toast is shown. The presenter must be attached through setPresenter before onStart,
 * because onStart and onStop call it directly.
 */
package com.prinodor.changke.ui.person.setting.fixinfor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.prinodor.changke.model.ItemInfo;
import com.prinodor.changke.model.Tag;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.data.FileUploadManager;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.dialog.BottomListMenuDialog;
import com.prinodor.changke.ui.dialog.CityChooseDialog;
import com.prinodor.changke.ui.dialog.StarChooseDialog;
import com.prinodor.changke.ui.person.setting.activity.EditActivity;
import com.prinodor.changke.ui.person.setting.activity.SetSexActivty;
import com.prinodor.changke.ui.photo.PhotoHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.DialogFactory;
import com.prinodor.changke.utils.StringUtil;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FixUerInforFrament extends BaseFragment implements
        ToolbarHost,
        BottomListMenuDialog.OnMenuItemClickListener,
        CityChooseDialog.OnCitySelectedListener,
        StarChooseDialog.OnStarChosenListener,
        FixUserInfoContract.FixUserInfoView,
        PhotoHelper.ResultCallback {

    /**
     * Starts true and is only ever assigned true, so loadUserInfo runs on every onActivityCreated
     * call.
     */
    private boolean initialized = true;
    /**
     * Stored through setPresenter, which the presenter's constructor calls; it stays null until
     * then.
     */
    private FixUserInfoContract.FixUserInfoPresenter presenter;
    private final String tag= FixUserInfoActivty.class.getSimpleName();
    @BindView(R.id.iv_fixinfro_head)
    CircleImageView head;
    @BindView(R.id.tv_fix_uinfo_name)
    TextView name;
    @BindView(R.id.tv_fix_uinfo_sex)
    TextView sex;
    @BindView(R.id.tv_fix_uinfo_star)
    TextView star;
    @BindView(R.id.tv_fix_uinfo_city)
    TextView city;
    @BindView(R.id.tv_fix_uinfo_intro)
    TextView introduce;
    /**
     * Profile object taken from UserManager in loadUserInfo; submitUserInfo and the avatar upload
     * both change it in place before saving it.
     */
    UserInfo userInfo;

    private Uri cropUri;
    private String photoPath;
    /**
     * Sex code shown in the sex row, loaded from userInfo and replaced by the SetSexActivty
     * result.
     */
    int sexValue=1;
    /**
     * True only between submitUserInfo and the next save result, so the save callbacks toast only
     * for saves started there and not for the avatar save.
     */
    boolean submitting=false;
    /**
     * Only 1 maps to the men string; any other value, such as 0 or 2, yields the women string.
     */
    private String getSexName(int value){
        return value==1?activity.getResources().getString(R.string.men):activity.getResources().getString(R.string.women);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fix_userinfor;
    }
    /**
     * Set in onCreateView and used for resources, intents and toasts, so those paths depend on
     * onCreateView having run.
     */
    private FixUserInfoActivty activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cast ties this fragment to FixUserInfoActivty; any other host throws
        // ClassCastException here.
        activity= (FixUserInfoActivty) getActivity();
        return mRootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(initialized){
            loadUserInfo();
            initialized=true;
        }
    }
    public static FixUerInforFrament newInstance() {
        return new FixUerInforFrament();
    }

    @OnClick(R.id.rl_fix_uinfo_name)
    void setName(){
        Intent it=new Intent();
        if(!TextUtils.isEmpty(name.getText().toString())){
            it.putExtra("text",name.getText().toString());
        }
        it.setClass(activity, EditActivity.class);
        it.putExtra("type",getResources().getString(R.string.nice_name));
        startActivityForResult(it, 1003);
    };
    @OnClick(R.id.rl_fix_uinfo_intro)
    void setintroduce(){
        Intent it=new Intent();
        if(!TextUtils.isEmpty(introduce.getText().toString())){
            it.putExtra("text",introduce.getText().toString());
        }
        it.setClass(activity, EditActivity.class);
        it.putExtra("type",getResources().getString(R.string.sigle_intrudce));
        startActivityForResult(it, 1004);
    };
    /**
     * Fills every row from the current UserManager profile and sets the crop and photo file
     * locations. It needs the bound views and the activity field, which is why it runs from
     * onActivityCreated.
     */
    private void loadUserInfo(){
        if(mToolbarHelper != null){
            mToolbarHelper.setTitle(getString(R.string.setting_fix_userinfor));
        }
        userInfo= UserManager.getInstance().getCurrentUserInfo();
        name.setText(userInfo.getNickname());
        // A missing sex is written back as 1, so the unboxing into sexValue on the next line never
        // meets null.
        if(userInfo.getSex()==null){
            userInfo.setSex((byte)1);
        }
        sexValue= userInfo.getSex();
        city.setText(userInfo.getCity());
        sex.setText(getSexName(sexValue));
        star.setText(userInfo.getConstell());
        introduce.setText(userInfo.getSignature());
        // The avatar is loaded only when a URL exists; otherwise the layout's own image stays.
        if(!StringUtil.isEmpty(userInfo.getIconUrl())){
            Glide.with(head.getContext()).load(userInfo.getIconUrl()).error(R.drawable.head_placeholder).into(head);
        }
        // Fixed file names mean each new crop or capture overwrites the previous one.
        cropUri = Uri.fromFile(new File(activity.getCacheDir(), "cropImage.jpeg"));
        String imgName="photo.jpeg";
        photoPath = Environment.getExternalStorageDirectory()+ File.separator + imgName;
    }

    @OnClick(R.id.rl_fix_uinfo_sex)
    void shooseSex(){
        Intent it=new Intent();
        it.setClass(activity,SetSexActivty.class);
        it.putExtra("sex",sexValue);
        startActivityForResult(it,1005);
    }

    @OnClick(R.id.rl_fix_uinfo_city)
    void shooseCity(){
        Intent it=new Intent();
        if(!TextUtils.isEmpty(city.getText().toString())){
            it.putExtra("text",city.getText().toString());
        }
        it.setClass(activity, EditActivity.class);
        it.putExtra("type",activity.getResources().getString(R.string.city_));
        startActivityForResult(it, 1006);
    }
    @OnClick(R.id.rl_fix_uinfo_star)
    void shoosestar(){
        // The dialog reports back through onStarChosen, which saves right away.
        DialogFactory.createStarChooseDialog(activity,this).show();
    }
    @OnClick(R.id.rl_fix_uinfo_head)
    void settingIcon(){
        if(menuItems!=null&&menuItems.size()>0){
            menuItems.clear();
        }
        menuItems.add(new ItemInfo(0,getString(R.string.setting_album_choose), R.color.color_a966f4));
        menuItems.add(new ItemInfo(1,getString(R.string.setting_photograph), R.color.color_a966f4));
        menuItems.add(new ItemInfo(2,getString(R.string.setting_return), R.color.color_797c81));
        DialogFactory.createBottomListMenuDialog(activity,menuItems,this).show();
    }
    private List<ItemInfo> menuItems = new ArrayList<>();
    @Override
    public boolean hasToolbar() {
        return false;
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fixuserinfo_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        submitUserInfo();
        return super.onOptionsItemSelected(item);
    }
    /**
     * Reads the five editable values from the views rather than from userInfo, so whatever is
     * displayed is what gets saved. The outcome arrives later through the presenter's
     * onSetInforResp, not from this call.
     */
    public void submitUserInfo(){
        showProgress(activity.getResources().getString(R.string.put_ing));
        // Set before the presenter call so that the response handlers know to show a result toast.
        submitting=true;
        userInfo.setNickname(name.getText().toString());
        userInfo.setSex((byte) sexValue);
        userInfo.setCity(city.getText().toString());
        userInfo.setConstell(star.getText().toString());
        userInfo.setSignature(introduce.getText().toString());
        presenter.saveUserInfo(userInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so cancelling any picker or editor leaves the views
        // unchanged.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 10:    // 从相册选取照片
                    // Passes code 1001 and this fragment as callback; onImagesChosen handles type
                    // 1001.
                    PhotoHelper.startClipActivity(activity, 1, true, 1001, this, data);
                    break;
                case 1003://修改昵称
                    // An empty returned text keeps the old value, but the save still runs.
                    if(!TextUtils.isEmpty(data.getStringExtra("text"))){
                        name.setText(data.getStringExtra("text"));
                    }
                    submitUserInfo();
                    break;
                case 1004://修改签名
                    if(!TextUtils.isEmpty(data.getStringExtra("text"))){
                        introduce.setText(data.getStringExtra("text"));
                    }
                    submitUserInfo();
                    break;
                case 1005://性别
                    // Falls back to the current sexValue when the result has no "sex" extra.
                    sexValue=data.getIntExtra("sex",sexValue);
                    sex.setText(getSexName(sexValue));
                    submitUserInfo();
                    break;

                case 1006://城市
                    if(!TextUtils.isEmpty(data.getStringExtra("text"))){
                        city.setText(data.getStringExtra("text"));
                    }
                    submitUserInfo();
                    break;
            }
        }
    }
    private void openGallery() {
        // On API 16 and later without read-storage permission, asks for it under code 10 instead
        // of opening the picker; onRequestPermissionsResult opens it once granted. Older APIs skip
        // the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 提示用户授权
                showToast(activity.getString(R.string.please_open_storage_permission));
            }
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 10);
        }
    }

    private void openCamera() {
        // Camera permission is requested under code 11; when it is held, PhotoHelper takes the
        // photo with code 1002, which onImagesChosen handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, 11);
            showToast(activity.getString(R.string.please_open_camera_permission));
        } else {
            PhotoHelper.startTakePhoto(activity, true, 1002, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 10 and 11 match the requests in openGallery and openCamera. Each repeats the
        // action it stands for once the permission is granted.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 10 && granted) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 10);
        } else if (requestCode == 11 && granted) {
            PhotoHelper.startTakePhoto(activity, true, 1002, this);
        }
    }
    @Override
    public void onStarChosen(Dialog dialog, String star) {
        dialog.dismiss();
        this.star.setText(star);
        submitUserInfo();
    }
    @Override
    public void onImagesChosen(int type, List<Tag> list) {
        // Only types 1001 and 1002 are handled, and only the first entry's label is used as the
        // file to upload; an empty label skips the upload.
        switch (type) {
            case 1001:
            case 1002:
                if (!TextUtils.isEmpty(list.get(0).getLabel())) {
                    showProgress(activity.getResources().getString(R.string.put_head_ing));
                    LogUtils.d("mContext.getResources().getString(R.string.put_head_ing)");
                    // onResponse, onError and onAllCompleted each dismiss the progress shown
                    // above.
                    FileUploadManager.create().upload(list.get(0).getLabel(), new FileUploadManager.UploadListener() {
                        @Override
                        public void onResponse(String url) {
                            LogUtils.d("url="+url);
                            dismissProgress();
                            // An empty url counts as a failed upload. Otherwise the new URL is
                            // shown, stored in userInfo, sent to the presenter and cached in
                            // UserManager; submitting stays false here, so the later save response
                            // shows no toast.
                            if(StringUtil.isNotEmpty(url)){
                            Glide.with(head.getContext()).load(url).into(head);
                            userInfo.setIconUrl(url);
                            presenter.saveUserInfo(userInfo);
                            UserManager.getInstance().saveUserInfo(userInfo);
                            showToast(activity.getResources().getString(R.string.put_head_sucess));
                            }else {
                                showToast(activity.getResources().getString(R.string.put_head_faild));
                            }
                        }
                        @Override
                        public void onAllCompleted() {
                            dismissProgress();
                        }

                        @Override
                        public void onError(String errorMessage) {
                            dismissProgress();
                            showToast(activity.getResources().getString(R.string.put_head_faild));

                        }
                    });
                }

                break;
        }
    }

    @Override
    public void onCitySelected(Dialog dialog, String province, String city) {
        dialog.dismiss();
        this.city.setText(province + " " + city);
    }

    @Override
    public void onItemSelected(ItemInfo item, Dialog dialog) {
        dialog.dismiss();
        switch (item.getId()) {
            case 0:
                openGallery();
                break;
            case 1:
                openCamera();
                break;
        }
    }
    /**
     * Both this and setPresenter store the presenter; setPresenter is the one the presenter's
     * constructor calls.
     */
    public void attachPresenter(FixUserInfoPresenterImpl presenter) {
        this.presenter=presenter;
    }
    @Override
    public void setPresenter(FixUserInfoPresenterImpl presenter) {
        attachPresenter(presenter);
    }
    @Override
    public void showSaveSuccess() {
        dismissProgress();
        UserManager.getInstance().saveUserInfo(userInfo);
        if(submitting){
            ToastUtil.showShortToastMessage(activity, activity.getResources().getString(R.string.fix_sucess));
            submitting=false;
        }
    }
    @Override
    public void showSaveError(String msg) {
        dismissProgress();
        submitting=false;
        showToast(msg);

    }

    @Override
    public void showSaveFailure() {
        dismissProgress();
        if(submitting){
            ToastUtil.showShortToastMessage(activity, activity.getResources().getString(R.string.fix_faild));
            submitting=false;
        }
    }
    public void showToast(String str) {
        ToastUtil.showShortToastMessage(activity,str);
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
}
