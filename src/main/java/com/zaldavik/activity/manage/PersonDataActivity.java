/*
 * Shows and edits the signed-in user's profile: avatar, user name, phone and approval status, plus
 * account deregistration. The right-hand title label doubles as the mode flag. While it reads
 * "编辑", tapping the avatar previews the stored photo. While it reads "完成", tapping the avatar
 * picks a new photo through TakePhoto, which is uploaded with VoucherPresenter. Saving then sends
 * the name, phone and the uploaded path through UserPresenter. Both presenters report back through
 * onSuccess and onFail, keyed by a flag string. headePath is the shared state that carries the
 * server-relative avatar path from loading, through upload, to saving.
 */
package com.zaldavik.activity.manage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.reponseModel.EntInfoModel;
import com.zaldavik.model.requestModel.voucher.FileUploadRequest;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.presenter.VoucherPresenter;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.FunctionUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.PhotoHelper;
import com.zaldavik.utils.SPUtil;
import com.zaldavik.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 个人信息
 */
public class PersonDataActivity extends BaseActivity implements IUserContract.View, TakePhoto.TakeResultListener, InvokeListener, IVoucherContract.View {

    /**
     * Created lazily by getTakePhoto; the lifecycle overrides below forward state and results to
     * it.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only while a permission request is pending, so that onRequestPermissionsResult can
     * resume the photo call that was waiting.
     */
    private InvokeParam invokeParam;
    private TextView iv_right_word;
    private ConstraintLayout cl_qualification_certification;
    private ImageView iv_user_header;
    private View mLlContent;
    private EditText et_user_name;
    private EditText tv_phone;
    private TextView tv_status;
    private IUserContract.Presenter userPresenter;
    private ImageView ivBack;
    private TextView tvTitleName;
    private View mClUnregister;
    private PhotoHelper photoHelper;
    private VoucherPresenter mVoucherPresenter;
    /**
     * Server-relative avatar path. It is seeded from the model in setInfo and replaced after a
     * successful upload. Both the preview URL and the update request read it.
     */
    private String headePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_person_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        cl_qualification_certification = findViewById(R.id.cl_qualification_certification);
        iv_user_header = findViewById(R.id.iv_user_header);
        et_user_name = findViewById(R.id.et_user_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_status = findViewById(R.id.tv_status);
        mLlContent = findViewById(R.id.ll_content);
        mClUnregister = findViewById(R.id.cl_unregister);
    }

    @Override
    protected void setListener() {

        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        cl_qualification_certification.setOnClickListener(this);
        iv_user_header.setOnClickListener(this);
        mClUnregister.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        userPresenter = new UserPresenter(this);
        mVoucherPresenter = new VoucherPresenter(this);
        // The model only arrives through the intent. If it is missing, the fields stay empty, and
        // deregistering later dereferences userModel.
        userModel = (EntInfoModel) getIntent().getSerializableExtra("user_model");
        if (userModel != null) {
            setInfo(userModel);
        }
        tvTitleName.setText(getString(R.string.prompt_person_data));
        // Sets the starting mode; onClick and the avatar tap compare against this exact text.
        iv_right_word.setText("编辑");
        photoHelper = PhotoHelper.of();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_word:
                // The label text is the only edit-mode state. The first tap unlocks the name field
                // and flips the label. The next tap asks for confirmation and saves.
                if ("编辑".equals(getRightWordText())) {
                    et_user_name.setEnabled(true);
                    et_user_name.setFocusable(true);
                    et_user_name.requestFocus();
                    iv_right_word.setText("完成");
                } else {
                    showSureDialog();
                }
                break;
            case R.id.cl_qualification_certification:
                FunctionUtils.toAuth(mContext);
                break;
            case R.id.cl_unregister:
                showUnregisterDialog();
                break;
            case R.id.iv_user_header:
                // The same avatar view previews in view mode and replaces the photo in edit mode.
                if ("编辑".equals(getRightWordText())) {
                    showPic();
                } else {
                    changePhoto();
                }
                break;
        }
    }


    /**
     * 显示图片
     */
    private void showPic() {
        // Prefixes the fixed file-server base to the relative path; with headePath "/a.jpg" the
        // preview receives base + "/a.jpg".
        String path = "http://portal.example:10010/wph-file" + headePath;
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        // 跳转到图片预览Activity
        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", list);
        intent.putExtra("EXTRA_CURRENT_POSITION", 0);
        startActivity(intent);
    }

    private String getRightWordText() {
        return iv_right_word.getText().toString();
    }

    private CustomPopWindow popWindow;

    /**
     * 更换头像
     */
    private void changePhoto() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);
        // The popup is dismissed first, and then the picker opens. Both rows call photoHelper with
        // the same key and header flag and differ only in mode: 1 for tv_take_camera and 2 for the
        // popup's own tv_phone row.
        View.OnClickListener onClickListener = v -> {
            if (popWindow != null) {
                popWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_take_camera:
                    photoHelper.onClick("user_header", 1, getTakePhoto(), Constants.FLAG_HEADER_IMG);
                    break;
                case R.id.tv_phone:
                    photoHelper.onClick("user_header", 2, getTakePhoto(), Constants.FLAG_HEADER_IMG);
                    break;
            }
        };
        view.findViewById(R.id.tv_take_camera).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_phone).setOnClickListener(onClickListener);
        // The popup is anchored to the bottom of the content view at full width. The reference is
        // kept so the row listener can dismiss it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(true)
                .setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(mLlContent, Gravity.BOTTOM, 0, 0);

    }

    private void showUnregisterDialog() {
        // Deregistration starts only after confirmation. userModel.user.account must be present,
        // so this needs the intent model.
        DialogUtil.getConfirmDialog(mContext, "提示", "您确定注销吗？注销后，您账号下的各项信息将被清空，且无法恢复", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingView();
                userPresenter.unsubscribe(userModel.user.account);
            }
        }).show();
    }


    @Override
    public void onFail(String flag, String errorMsg) {
        // Every failed request, whatever its flag, clears the spinner and shows the server
        // message.
        hideLoadingView();
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        hideLoadingView();
        switch (flag) {
            // The save finished, so the screen returns to view mode and the name field is locked
            // again.
            case "flag_update_enterprise_info":
                showToast("修改成功！");
                iv_right_word.setText("编辑");
                et_user_name.setEnabled(false);
                break;
            case "flag_unsubscribe":
                //清空本地数据
                SPUtil.clear();
                DialogUtil.getConfirmDialog(mContext, "注销成功！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming sends the user to the login screen with a home-origin flag
                        // and closes this screen.
                        Intent intent = new Intent(mContext, LoginNormalActivity.class);
                        intent.putExtra("flag_login_from", "flag_login_from_home");
                        startActivity(intent);
                        finish();
                    }
                }).show();
                break;
            case "flag_voucher_upload":
                List<BoundVoucherUploadModel> list = (List<BoundVoucherUploadModel>) object;
                // Only the first uploaded entry is used, and an empty list would throw here. Its
                // URL becomes the path that the next save sends.
                BoundVoucherUploadModel boundVoucherUploadModel = list.get(0);
                LogUtils.e("图片数量=" + list.size() + "--" + boundVoucherUploadModel.toString());
                headePath = boundVoucherUploadModel.getUrl();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state before super.onCreate runs, so any base-class setup
        // already sees a restored instance.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results reach TakePhoto through this hook; takeSuccess, takeFail or
        // takeCancel follows from it.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed copy is both shown right away as a circle and sent for upload. The avatar
        // changes on screen before the server confirms it.
        String savePath = result.getImage().getCompressPath();
        Glide.with(this)
                .load(new File(savePath))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//圆形
                .into(iv_user_header);
        FileUploadRequest request = new FileUploadRequest();
        // The upload is tagged with type "ent"; the resulting URL comes back via the
        // flag_voucher_upload branch.
        request.type = "ent";
        request.file = savePath;
        showLoadingView();
        mVoucherPresenter.fileUpload(request);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.e("takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.e("takeCancel操作被取消");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the outcome and the saved invocation back to TakePhoto so that it can continue or
        // abort the pending action.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The implementation is wrapped in the invocation-handler proxy, so its calls pass
            // through invoke() for permission checks.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private EntInfoModel userModel;

    public void setInfo(EntInfoModel userModel) {
        RequestOptions requestOptions = new RequestOptions();
        // The default head image is shown while the image loads and when loading fails.
        requestOptions = RequestOptions.bitmapTransform(new CircleCrop())//圆形
                .error(R.mipmap.tou_x)
                .placeholder(R.mipmap.tou_x);
        headePath = userModel.user.photo;
        String url = "http://portal.example:10010/wph-file" + headePath;
        Glide.with(this).load(url).apply(requestOptions).into(iv_user_header);
        // Name and phone come from AccountUtil, not from the passed model. Only the photo and the
        // approval status are read from the model.
        et_user_name.setText(AccountUtil.getUsername());
        tv_phone.setText(AccountUtil.getPhone());
        tv_status.setText(FormatUtils.getStatu(userModel.approval));

    }

    /**
     * 更新个人信息
     */
    private void showSureDialog() {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                // A name that is blank after trimming stops the save with a toast. The label stays
                // on "完成", so the user remains in edit mode.
                String userName = et_user_name.getText().toString().trim();
                if (StringUtils.isEmpty(userName)) {
                    showToast("请输入用户名");
                } else {
                    String cellphone = tv_phone.getText().toString().trim();
                    showLoadingView();
                    // The avatar sent here is the current headePath: either the original one or
                    // the one from the latest successful upload.
                    userPresenter.updateEnterpriseInfo(AccountUtil.getUserId(), userName, cellphone, headePath);
                }
            }

            @Override
            public void cancel() {
            }

        }, R.string.sure, R.string.cancel, "确定更新个人信息吗？");
    }
}
