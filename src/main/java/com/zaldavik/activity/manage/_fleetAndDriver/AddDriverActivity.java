/*
 * A form screen for adding or editing a driver, with a name, an ID number, a phone number, one or
 * two roles and four certificate images. processLogic reads the "way" extra, and in edit mode it
 * fills the form from the serialized driver model. Tapping an image records its slot in clickImg
 * and opens a popup to take or pick a photo. TakePhoto then calls takeSuccess, which previews the
 * file and uploads it through the voucher presenter. onSuccess stores the returned URL in the path
 * field of the slot recorded in uploadImg. The confirm button validates the form and sends an add
 * or edit request, and each success flag closes the screen.
 */
package com.zaldavik.activity.manage._fleetAndDriver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.requestModel.voucher.FileUploadRequest;
import com.zaldavik.presenter.VoucherPresenter;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.PhotoHelper;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;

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

/*
 * 注释：司机添加、编辑
 */
public class AddDriverActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View, TakePhoto.TakeResultListener, InvokeListener, IVoucherContract.View {
    /**
     * Uploads certificate images. Its replies arrive in the same onSuccess and onFail as the
     * driver presenter's, and only the flag string tells them apart.
     */
    private IVoucherContract.Presenter filePresenter;

    private LinearLayout clRoot;
    private LinearLayout iv_back;
    private Button btn_sure;
    private TextView tv_title_name;
    private TextView tv_name_text;
    private EditText edt_name;
    private EditText edt_ID;
    private EditText edt_telephone;
    private TextView tv_role1;
    private TextView tv_role2;
    private ImageView iv_certificate_1;
    private ImageView iv_certificate_2;
    private ImageView iv_certificate_3;
    private ImageView iv_certificate_4;

    /**
     * Replaced in processLogic by the intent's "way" extra. Any value other than "add", including
     * a missing extra, selects edit mode.
     */
    private String way = "add";//判断是新增 还是编辑  add新增
    private ICommissonAndDispatchOrderContract.Presenter presenter;
    private CommissionAndDispatchOrderRquest request;
    private DriverModel1.ListEntity driverModel;
    /**
     * Holds the selected role codes "1" and/or "2". Each entry is added or removed together with
     * the matching clickRole flag, so every code appears at most once and the list matches the
     * highlighted buttons.
     */
    private List<String> roleType = new ArrayList<>();
    /**
     * These four fields hold the server-side paths sent by saveDriver. In edit mode they start
     * from the model, and a finished upload replaces one of them with the returned URL. In add
     * mode an unchanged slot is sent as an empty string.
     */
    private String qcPath = "";//资格证书
    private String dlPath = "";//行驶证
    private String cardFront = "";//身份证正面
    private String cardBack = "";//身份证反面
    /**
     * True while the matching role button is highlighted. Each tap flips it after the list and the
     * view have been updated.
     */
    private boolean clickRole1 = false;
    private boolean clickRole2 = false;
    private FileUploadRequest fileRequest;
    private PhotoHelper photoHelper;
    /**
     * Slot name of the image last tapped. takeSuccess reads it to choose the preview view,
     * handleLogic passes it to photoHelper, and it is saved across activity recreation.
     */
    private String clickImg;
    /**
     * Records which certificate slot the pending upload belongs to.
     */
    private String uploadImg;


    @Override
    protected int getLayoutId() {
        return R.layout._activity_driver_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        clRoot = (LinearLayout) findViewById(R.id.cl_root);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_name_text = (TextView) findViewById(R.id.tv_name_text);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_ID = (EditText) findViewById(R.id.edt_ID);
        edt_telephone = (EditText) findViewById(R.id.edt_telephone);
        tv_role1 = (TextView) findViewById(R.id.tv_role1);
        tv_role2 = (TextView) findViewById(R.id.tv_role2);
        iv_certificate_1 = (ImageView) findViewById(R.id.iv_certificate_1);
        iv_certificate_2 = (ImageView) findViewById(R.id.iv_certificate_2);
        iv_certificate_3 = (ImageView) findViewById(R.id.iv_certificate_3);
        iv_certificate_4 = (ImageView) findViewById(R.id.iv_certificate_4);

    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        tv_role1.setOnClickListener(this);
        tv_role2.setOnClickListener(this);
        iv_certificate_1.setOnClickListener(this);
        iv_certificate_2.setOnClickListener(this);
        iv_certificate_3.setOnClickListener(this);
        iv_certificate_4.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and the "add".equals checks below
        // then take the edit branch.
        way = intent.getStringExtra("way");
        presenter = new CommissionAndDispatchOrderPresenter(this);
        request = new CommissionAndDispatchOrderRquest();
        filePresenter = new VoucherPresenter(this);
        fileRequest = new FileUploadRequest();
        photoHelper = PhotoHelper.of();
        tv_title_name.setText("add".equals(way) ? "新增司机" : "编辑司机");
        tv_name_text.setText("司机名称");
        if ("add".equals(way)) {//新增
            btn_sure.setText("添加");
        } else {//编辑
            btn_sure.setText("修改");
            driverModel = (DriverModel1.ListEntity) getIntent().getSerializableExtra("model");
            edt_name.setText(driverModel.getName());
            edt_ID.setText(driverModel.getCardNum());
            edt_telephone.setText(driverModel.getTelephone());
            // Maps the stored type to the role buttons: 1 selects role 1, 2 selects role 2, and 0
            // or 3 select both. saveDriver sends "3" back when both are chosen. Any other value
            // leaves both roles unselected.
            switch (driverModel.getType()) {
                case 1:
                    clickRole1 = true;
                    roleType.add("1");
                    tv_role1.setTextColor(Color.parseColor("#0476FF"));
                    tv_role1.setBackgroundResource(R.drawable.yunli_forever_bg1);
                    break;
                case 2:
                    clickRole2 = true;
                    roleType.add("2");
                    tv_role2.setTextColor(Color.parseColor("#0476FF"));
                    tv_role2.setBackgroundResource(R.drawable.yunli_forever_bg1);
                    break;
                case 0:
                case 3:
                    clickRole1 = true;
                    clickRole2 = true;
                    roleType.add("1");
                    roleType.add("2");
                    tv_role1.setTextColor(Color.parseColor("#0476FF"));
                    tv_role1.setBackgroundResource(R.drawable.yunli_forever_bg1);
                    tv_role2.setTextColor(Color.parseColor("#0476FF"));
                    tv_role2.setBackgroundResource(R.drawable.yunli_forever_bg1);
                    break;
            }
            // The model's paths are copied first, so images the user leaves unchanged are sent
            // back as they were. Each image loads from a fixed file base address with the stored
            // path appended. A failed load shows the R.mipmap.pic placeholder.
            try {
                RequestOptions options = new RequestOptions().
                        error(R.mipmap.pic).placeholder(R.mipmap.pic);
                qcPath = driverModel.getQcPath();
                dlPath = driverModel.getDlPath();
                cardFront = driverModel.getCardFront();
                cardBack = driverModel.getCardBack();
                Glide.with(this).load("http://files.example:10010/file" + driverModel.getQcPath()).apply(options).into(iv_certificate_1);
                Glide.with(this).load("http://files.example:10010/file" + driverModel.getDlPath()).apply(options).into(iv_certificate_2);
                Glide.with(this).load("http://files.example:10010/file" + driverModel.getCardFront()).apply(options).into(iv_certificate_3);
                Glide.with(this).load("http://files.example:10010/file" + driverModel.getCardBack()).apply(options).into(iv_certificate_4);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the back button, the confirm button, the two role toggles and the four
        // certificate images. Each image tap only records its slot name before opening the
        // chooser.
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_sure://添加
                saveDriver();
                break;
            case R.id.tv_role1://角色
                // Selected: remove the code and grey the button. Not selected: add the code and
                // highlight it in blue.
                if (clickRole1) {//移除
                    roleType.remove("1");
                    tv_role1.setTextColor(Color.parseColor("#999999"));
                    tv_role1.setBackgroundResource(R.drawable.yunli_forever_bg);
                } else {//添加
                    roleType.add("1");
                    tv_role1.setTextColor(Color.parseColor("#0476FF"));
                    tv_role1.setBackgroundResource(R.drawable.yunli_forever_bg1);
                }
                clickRole1 = !clickRole1;
                break;
            case R.id.tv_role2:
                if (clickRole2) {//移除
                    roleType.remove("2");
                    tv_role2.setTextColor(Color.parseColor("#999999"));
                    tv_role2.setBackgroundResource(R.drawable.yunli_forever_bg);
                } else {//添加
                    roleType.add("2");
                    tv_role2.setTextColor(Color.parseColor("#0476FF"));
                    tv_role2.setBackgroundResource(R.drawable.yunli_forever_bg1);
                }
                clickRole2 = !clickRole2;
                break;
            // The slot name strings used here must match the cases in takeSuccess and onSuccess
            // exactly, or the photo is neither previewed nor stored.
            case R.id.iv_certificate_1:
                clickImg = "iv_certificate_1";
                showPhotoChoose();
                break;
            case R.id.iv_certificate_2:
                clickImg = "iv_certificate_2";
                showPhotoChoose();
                break;
            case R.id.iv_certificate_3:
                clickImg = "iv_certificate_3";
                showPhotoChoose();
                break;
            case R.id.iv_certificate_4:
                clickImg = "iv_certificate_4";
                showPhotoChoose();
                break;
        }
    }

    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object response) {
        hideLoadingView();
        // "addDriver" and "editDriver" close the screen. "flag_voucher_upload" leaves it open so
        // more images or fields can be changed.
        switch (flag) {
            case "addDriver":
                ToastUtil.show("添加成功");
                finish();
                break;
            case "editDriver":
                ToastUtil.show("修改成功");
                finish();
                break;
            case "flag_voucher_upload":
                ToastUtil.show("上传成功！");
                // The upload reply is read as a list whose first item carries the stored URL. The
                // target slot is the one recorded when the upload was sent.
                photoPath = ((BoundVoucherUploadModel) ((List) response).get(0)).getUrl();
                // Uses uploadImg, not clickImg, because the user may have tapped another slot
                // since this upload was sent. photoPath is overwritten here, changing from the
                // local compressed file to the server URL.
                switch (uploadImg) {
                    case "iv_certificate_1":
                        qcPath = photoPath;
                        break;
                    case "iv_certificate_2":
                        dlPath = photoPath;
                        break;
                    case "iv_certificate_3":
                        cardFront = photoPath;
                        break;
                    case "iv_certificate_4":
                        cardBack = photoPath;
                        break;
                }
                break;
        }
    }

    /**
     * Checks the name, then the phone, then at least one role, and shows a toast for the first one
     * missing. The ID number is optional: when it is empty, setCardNum is not called.
     */
    private void saveDriver() {
        if (TextUtils.isEmpty(edt_name.getText().toString().trim())) {
            ToastUtil.show("请输入姓名！");
        } else if (TextUtils.isEmpty(edt_telephone.getText().toString().trim())) {
            ToastUtil.show("请输入联系电话！");
        } else if (roleType.size() == 0) {
            ToastUtil.show("请选择角色！");
        } else {
            String cardNum = edt_ID.getText().toString().trim();
            if (StringUtils.isNotEmpty(cardNum)) {
                request.setCardNum(cardNum);
            }
            request.setName(edt_name.getText().toString().trim());
            request.setTelephone(edt_telephone.getText().toString().trim());
            request.setQcPath(qcPath);
            request.setDlPath(dlPath);
            request.setCardFront(cardFront);
            request.setCardBack(cardBack);
            // Two selected roles are sent as "3", and one role is sent as its own code. For
            // example, ["2","1"] gives "3" and ["2"] gives "2", which matches the type mapping
            // read back in processLogic.
            if (roleType.size() > 1) {
                request.setType("3");
            } else {
                request.setType(roleType.get(0));
            }
            // Both modes share the one request object. Only edit mode also sets the driver's id
            // from the model passed in.
            if ("add".equals(way)) {
                presenter.addDriver(request);
            } else {
                request.setId(driverModel.getId());
                presenter.editDriver(request);
            }
        }
    }

    /**
     * Holds the local compressed file path after a photo is taken, then the server URL after the
     * upload succeeds.
     */
    private String photoPath;
    /**
     * Stored only when the permission check answers WAIT, so onRequestPermissionsResult can resume
     * that pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    private CustomPopWindow popWindow;
    private TakePhoto mTakePhoto;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and gallery results to TakePhoto, which then calls takeSuccess, takeFail
        // or takeCancel on this activity.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed file is both previewed and uploaded, not the original image.
        photoPath = result.getImage().getCompressPath();
        switch (clickImg) {
            case "iv_certificate_1":
                Glide.with(this).load(new File(photoPath)).into(iv_certificate_1);
                break;
            case "iv_certificate_2":
                Glide.with(this).load(new File(photoPath)).into(iv_certificate_2);
                break;
            case "iv_certificate_3":
                Glide.with(this).load(new File(photoPath)).into(iv_certificate_3);
                break;
            case "iv_certificate_4":
                Glide.with(this).load(new File(photoPath)).into(iv_certificate_4);
                break;
        }
        // The preview is attempted before this check. The upload starts only when a compressed
        // path exists.
        if (!StringUtils.isEmpty(photoPath)) {
            // The same fileRequest object is reused for every upload, and its type and file fields
            // are overwritten each time.
            fileRequest.type = "ent";
            fileRequest.file = photoPath;
            // Captures the slot at send time so the reply in onSuccess updates the right path
            // field.
            uploadImg = clickImg;
            filePresenter.fileUpload(fileRequest);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures and cancellations are only logged. The slot keeps its previous image and path.
        LogUtils.e("takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.e("takeCancel操作被取消");
    }

    /**
     * Inflates a fresh chooser layout and wires its two items before the popup is built around it.
     */
    private void showPhotoChoose() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);
        handleLogic(contentView);
        // A new popup and content view are built on every tap. popWindow always refers to the
        // one most recently shown.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView) {
        // Dismisses the current popup, then passes the slot, a source code (1 for the
        // tv_take_camera item, 2 for tv_phone), the TakePhoto instance and the papers-image flag
        // to photoHelper.
        View.OnClickListener listener = v -> {
            if (popWindow != null) {
                popWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_take_camera:
                    photoHelper.onClick(clickImg, 1, getTakePhoto(), Constants.FLAG_PAPERS_IMG);
                    break;
                case R.id.tv_phone:
                    photoHelper.onClick(clickImg, 2, getTakePhoto(), Constants.FLAG_PAPERS_IMG);
                    break;
            }

        };
        contentView.findViewById(R.id.tv_take_camera).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_phone).setOnClickListener(listener);

    }

    /**
     * Created lazily on first use and wrapped by TakePhotoInvocationHandler, so its calls go
     * through the permission check in invoke. The one instance is then shared by onCreate,
     * onSaveInstanceState and onActivityResult.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the TakePhoto method about to run, using the method
        // carried in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理动态权限申请结果
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own pending state from the bundle. clickImg is restored too, so a
        // photo result arriving after recreation still finds its slot.
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            clickImg = savedInstanceState.getString("clickImg");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        // Saved next to TakePhoto's state so a camera round trip that recreates the activity keeps
        // the tapped slot.
        outState.putString("clickImg", clickImg);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Called only for persistable activities; onSaveInstanceState(Bundle) above keeps
        // TakePhoto's pending state and the slot for an ordinary recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
