/*
 * An Android screen for creating, viewing and editing an "other voucher" record made of a plate
 * number, a remark and a grid of pictures, then uploading it. processLogic reads the intent
 * extras: with no model the screen opens read-only, and with a model it downloads each stored
 * picture to a local file and opens in edit mode. The right-hand title button switches from view
 * to edit, then builds a VoucherUploadRequest that is sent only after a confirm dialog. New
 * pictures come from TakePhoto, whose results, permission checks and saved state are routed
 * through this activity. listPosition is the single list every step edits before refreshing the
 * adapter.
 */
package com.zaldavik.activity.transaction.certificates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.PhotoPreviewActivity;
import com.zaldavik.adapter.manage.PicListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.reponseModel.OtherCertificateModel;
import com.zaldavik.model.reponseModel.PicModel;
import com.zaldavik.model.requestModel.voucher.VoucherUploadRequest;
import com.zaldavik.presenter.VoucherPresenter;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.FunctionUtils;
import com.zaldavik.utils.ImageUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.PhotoHelper;
import com.zaldavik.utils.RxBus;
import com.zaldavik.views.WeiboDialogUtils;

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
 * Acts as the TakePhoto result and permission listener and as the view for the voucher presenter,
 * so success and failure of the upload come back to onSuccess and onFail here.
 */
public class TransactionCertificateAddActivity extends BaseActivity implements TakePhoto.TakeResultListener ,InvokeListener, IVoucherContract.View{

    private ConstraintLayout clRoot;

    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private RecyclerView rvContent;
    /**
     * Grid entries in display order; entries with status 3 act as the add-picture placeholder,
     * which the code keeps as the last cell.
     */
    private List<PicModel> listPosition = new ArrayList<>();
    private PicListAdapter picListAdapter;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private EditText et_remark;
    /**
     * Passed unchanged to PhotoHelper as the first argument of every pick request.
     */
    private String clickImg = "boundchoose";
    private CustomPopWindow popPhotoChoose;
    private PhotoHelper photoHelper;
    /**
     * Overwritten in processLogic by the intent extra, which may be null; null marks the create
     * case throughout setEdit.
     */
    private OtherCertificateModel otherCertificateModel = new OtherCertificateModel();
    private EditText tv_car_num;
    private String plateNumber;
    private int type;
    //0：任务；1：订单
    private int dispatchType;
    //任务ID
    private String taskId;
    //订单ID
    private String orderId;
    /**
     * Rebuilt on every confirm press and read later by the confirm dialog's sure callback.
     */
    private VoucherUploadRequest request;
    /**
     * Reused between presses; cleared before each rebuild so files from an earlier attempt are not
     * sent twice.
     */
    List<File> listFile = new ArrayList<>();
    private IVoucherContract.Presenter voucherPresenter;
    /**
     * Server id of an existing voucher; only put on the request when present, so a new voucher is
     * sent without one.
     */
    private String id;
    /**
     * Written by the background download and returned as its result; all downloads started by
     * onRefresh share this one field.
     */
    String imgNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_certificate_edit;
    }

    /**
     * Views must be bound here because processLogic and setListener use them, and the adapter is
     * created at the end so setListener can attach to it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        clRoot = findViewById(R.id.clRoot);
        ivBack = findViewById(R.id.iv_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        tvTitleName = findViewById(R.id.title_tv);
        rvContent = findViewById(R.id.rv_pic);
        et_remark = findViewById(R.id.et_remark);
        tv_car_num = findViewById(R.id.tv_car_num);
        //3列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvContent.setLayoutManager(gridLayoutManager);
        initAdapter();
    }

    /**
     * Registered here rather than in the adapter, so the tap handlers can edit listPosition
     * directly.
     */
    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        picListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:

                        List<String> photos = new ArrayList<>();
                        int size = listPosition.size();
                        // Tapping the placeholder opens the picker; tapping a real picture opens
                        // the preview instead.
                        if (listPosition.get(position).getStatus() == 3) {
                            showPhotoChoose();
                        } else {
                            for (int i = 0; i < size; i++) {
                                if (listPosition.get(i).getStatus() != 3) {
                                    photos.add(listPosition.get(i).getUrl());
                                }
                            }
                            Intent intent = new Intent(TransactionCertificateAddActivity.this, PhotoPreviewActivity.class);
                            // Placeholders are left out of the preview list, while the tapped
                            // adapter position is passed as the start index.
                            intent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", (ArrayList<String>) photos);
                            intent.putExtra("EXTRA_CURRENT_POSITION", position);
                            startActivity(intent);
                        }
                        break;

                    case R.id.iv_delete:
                        // If the removed cell left the grid without a trailing placeholder, one is
                        // added back; for example, deleting from a full grid with no placeholder
                        // makes the add cell reappear.
                        picListAdapter.remove(position);
                        if (listPosition.get(listPosition.size() - 1).getStatus() != 3) {
                            PicModel addPosi = new PicModel();
                            addPosi.setStatus(3);
                            listPosition.add(addPosi);
                            picListAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reads all launch extras; a missing type or dispatch type defaults to 0, and a missing plate
     * number leaves the field empty.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("flag_certificate_type", 0);
        otherCertificateModel = (OtherCertificateModel) getIntent().getSerializableExtra("flag_cert_model");
        dispatchType = getIntent().getIntExtra("flag_dispatch_type", 0);
        taskId = getIntent().getStringExtra("flag_task_id");
        orderId = getIntent().getStringExtra("flag_order_id");
        plateNumber =getIntent().getStringExtra("flag_plate_number");
        //网络请求类
        voucherPresenter = new VoucherPresenter(this);
        photoHelper = PhotoHelper.of();
        tvTitleName.setText("其它凭证");
        iv_right_word.setText("编辑");
        // Prefills the plate field only when the caller sent one.
        if (plateNumber!=null){
            tv_car_num.setText(plateNumber);
        }
        if (otherCertificateModel == null) {
            //null创建
            setEdit(false);
        } else {
            //put的数据不为空，预览
            id = otherCertificateModel.getId();
            // Starts the downloads before setEdit(true); since the model is not null, setEdit adds
            // no placeholder itself, and the download callbacks add it instead.
            onRefresh();
            setEdit(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic_add:
                // Opens the picker only while the grid holds fewer than three entries, placeholder
                // included.
                if (listPosition.size() < 3) {
                    showPhotoChoose();
                }
                break;
            case R.id.iv_right_word:
                // The same button serves two roles, told apart only by its current label: "编辑"
                // enters edit mode, and any other label submits.
                if (iv_right_word.getText().toString().equals("编辑")) {
                    setEdit(true);
                } else {
                    request = new VoucherUploadRequest();
                    // A plate number is required; the remark is trimmed but may be empty.
                    if (TextUtils.isEmpty(tv_car_num.getText())) {
                        showToast("请输入车牌号!");
                        return;
                    } else {
                        if (id!=null){
                            request.setId(id);
                        }
                        request.setType(type);
                        //车牌号,确定的参数
                        request.setPlateNumber(tv_car_num.getText().toString());
                        request.setRemark(et_remark.getText().toString().trim());
                        // dispatchType 0 sends the task id, and any other value sends the order
                        // id; only one of the two is set.
                        if (dispatchType == 0) {
                            request.setTaskId(taskId);
                        } else {
                            request.setOrderId(orderId);
                        }
                        //图片为list
                        listFile.clear();
                        // Only entries with a non-null url become files; placeholders created in
                        // this class never get a url, so they are skipped.
                        for (int i = 0; i < listPosition.size(); i++) {
                            if (listPosition.get(i).getUrl() != null) {
                                listFile.add(new File(listPosition.get(i).getUrl()));
                            }
                        }
                        request.setFiles(listFile);
                        // Nothing is sent yet; the upload starts only from the dialog's sure
                        // callback.
                        showAcceptDialog(R.string.is_other_up);
                    }
                }

                break;

        }
    }

    /**
     * The adapter is built from listPosition, and later changes in this class are made to that
     * list before notifying the adapter.
     */
    private void initAdapter() {
        picListAdapter = new PicListAdapter(listPosition);
        rvContent.setAdapter(picListAdapter);
    }

    private int picSize=0;
    /**
     * Splits the model's comma-separated url string, records how many there are in picSize, and
     * starts one background download per entry.
     */
    public void onRefresh() {
        String[] split = otherCertificateModel.getUrl().split(",");
        picSize=split.length;
        for (int j = 0; j < split.length; j++) {
            // Each relative path is given a fixed server prefix, and each backslash is turned into
            // a forward slash, so "\img\a.jpg" becomes "/img/a.jpg".
            initNetWorkImage("http://fileserver.example:10010/files" + split[j].replaceAll("\\\\", "/"), this);
        }

    }

    /**
     * Switches between edit and read-only state: the button label, the focusability of both
     * fields, and whether the add placeholder is in the grid.
     */
    private  void setEdit(boolean isEdit) {
        FunctionUtils.setEditTextEditable(et_remark,isEdit);
        if (isEdit) {
            iv_right_word.setText("确定");
            tv_car_num.setFocusable(true);
            tv_car_num.setFocusableInTouchMode(true);
            et_remark.setFocusable(true);
            et_remark.setFocusableInTouchMode(true);
            // An existing voucher gets its remark restored, while a new one gets the first add
            // placeholder.
            if (otherCertificateModel != null) {
                et_remark.setText(otherCertificateModel.getRemark());
            } else {
                PicModel addPosi = new PicModel();
                addPosi.setStatus(3);
                listPosition.add(addPosi);
                picListAdapter.notifyDataSetChanged();
            }
            int j = listPosition.size();

        } else {
            iv_right_word.setText("编辑");
            tv_car_num.setFocusable(false);
            tv_car_num.setFocusableInTouchMode(false);
            et_remark.setFocusable(false);
            et_remark.setFocusableInTouchMode(false);
            et_remark.setFocusable(false);
            // Leaving edit mode drops placeholder entries and resets the rest to status 0.
            for (int j = 0; j < listPosition.size(); j++) {
                if (listPosition.get(j).getStatus() == 3) {
                    listPosition.remove(j);
                } else {
                    listPosition.get(j).setStatus(0);
                }
            }
        }
        // Refreshes the grid in both branches, after the list and status changes above.
        picListAdapter.notifyDataSetChanged();
    }


    /**
     * 拍摄成功返回值
     */
    @Override
    public void takeSuccess(TResult result) {
        // Drops the last entry, which is expected to be the placeholder, then adds each picked
        // image with status 1 and puts a placeholder back while fewer than nine entries remain;
        // for example, [placeholder] plus two picks gives [a, b, placeholder].
        listPosition.remove(listPosition.size() - 1);
        //添加到集合
        for (int i = 0; i < result.getImages().size(); i++) {
            PicModel picModel = new PicModel();
            picModel.setUrl(result.getImages().get(i).getOriginalPath());
            picModel.setStatus(1);
            listPosition.add(picModel);
        }
        //添加一个位置存占位图
        if (listPosition.size() < 9) {
            PicModel picModel = new PicModel();
            picModel.setStatus(3);
            listPosition.add(picModel);
        }

        picListAdapter.notifyDataSetChanged();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.e("takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.e("takeCancel操作被取消");
    }

    /**
     * 通过执行自定义InvokeListener中的invoke方法,
     * 此方法开始请求权限并在请求完成后出发自定义获取权限结果方法,方法为TakePhoto中内部抽象方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Maps the system result to a TakePhoto permission type and replays the request stored in
        // invokeParam by invoke.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * TakePhoto receives the saved bundle before the base class runs, so its pending capture state
     * is restored first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Both save overloads forward to TakePhoto so a capture in progress survives the activity
     * being recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * When the permission check must wait for the user, the request is kept so
     * onRequestPermissionsResult can resume it.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Camera and gallery results go to TakePhoto first, which then calls takeSuccess, takeFail or
     * takeCancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created lazily and bound through TakePhotoInvocationHandler, so its calls pass through
        // this activity's invoke permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Builds a new bottom popup on each call and keeps it in popPhotoChoose so the option handler
     * can dismiss it.
     */
    private void showPhotoChoose() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);
        handleLogic(contentView);
        popPhotoChoose = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Both options first dismiss the popup and then hand the tapped view id to PhotoHelper, which
     * picks camera or gallery from it.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = v -> {
            if (popPhotoChoose != null) {
                popPhotoChoose.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_phone:
                case R.id.tv_take_camera:
                    // The limit is nine minus the list size plus one, because the size includes
                    // the placeholder; for two pictures plus the placeholder, 9 - 3 + 1 = 7 more
                    // may be picked.
                    photoHelper.onClick(clickImg, v.getId(), getTakePhoto(), Constants.FLAG_IMAGE_MUX_CHOOSE, (9 - listPosition.size()) + 1);
                    break;
                default:
                    break;
            }
        };
        contentView.findViewById(R.id.tv_take_camera).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_phone).setOnClickListener(listener);
    }

    /**
     * Closes the loading dialog opened in the sure callback, then shows the presenter's message.
     */
    @Override
    public void onFail(String tag, String msg) {
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(msg);
    }

    /**
     * For the upload tag, other screens are told through RxBus that a voucher was added, the
     * screen closes, and the returned list size and first item are logged.
     */
    @Override
    public void onSuccess(String tag, Object info) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (tag) {
            case "flag_voucher_upload":
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.BOUND_ADD_SUCCESS, "success"));
                finish();
                List<BoundVoucherUploadModel> list= (List<BoundVoucherUploadModel>) info;
                LogUtils.e("111111图片数量"+list.size());
                LogUtils.e("111111异常原因"+list.get(0).getMsg());
                LogUtils.e("111111返回图片url"+list.get(0).getUrl());
                break;

        }
    }


    /**
     * 获取网落图片资源
     */
    public void initNetWorkImage(final String url, final Activity activity) {
        // Each download runs on an AsyncTask, and its result is added to the grid on the main
        // thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // get() blocks this background thread until Glide has loaded and scaled the
                    // bitmap.
                    Bitmap btm = Glide.with(activity).asBitmap().load(url).submit(360, 480).get();//这里有第二个参数，压缩后的图片宽和高
                    // The file name comes from the url's hash, so the same url always maps to the
                    // same saved name.
                    imgNew = ImageUtils.saveImage(btm, "loadVocherImg"+url.hashCode());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On an exception the stack trace is printed and the last value held in imgNew is
                // returned, which is null if no download has finished yet.
                return imgNew;
            }

            @Override
            protected void onPostExecute(String result) {
                // Removes a trailing placeholder before appending, so the placeholder stays last;
                // the size > 1 check keeps a list that holds only a placeholder.
                if (listPosition.size()>1 && listPosition.get(listPosition.size() - 1).getStatus() == 3){
                    listPosition.remove(listPosition.size() - 1);
                    picListAdapter.notifyDataSetChanged();
                }
                PicModel picModel = new PicModel();
                picModel.setUrl(result);
                picModel.setStatus(1);
                listPosition.add(picModel);
                //添加一个位置存占位图
                if (picSize<9){
                    PicModel picModel1 = new PicModel();
                    picModel1.setStatus(3);
                    listPosition.add(picModel1);
                }
                // The list is handed to the adapter again before notifying it, so the grid shows
                // the list as changed here.
                picListAdapter.setNewData(listPosition);
                picListAdapter.notifyDataSetChanged();
            }
        }.execute();
    }
    /**
     * Cancel does nothing, which leaves the built request in place until the next confirm press
     * rebuilds it.
     */
    private void showAcceptDialog(int message) {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                // The loading view shown here is closed by onSuccess or onFail when the presenter
                // answers.
                showLoadingView();
                voucherPresenter.voucherUploadNew(request);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, message);
    }

}
