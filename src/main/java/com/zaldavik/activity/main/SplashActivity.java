/*
 * Gates app startup before MainActivity through permissions, a server version check, an optional
 * or forced upgrade, and a first-install privacy consent. processLogic checks
 * WRITE_EXTERNAL_STORAGE. If it is missing, a dialog leads to requestPermissions, whose stream
 * calls getVersion on completion whatever the user chose. getVersion asks PublicPresent for
 * version info. onSuccess either offers an upgrade or calls next(), which shows the privacy dialog
 * on first install or goes straight to MainActivity. Any presenter failure also goes to
 * MainActivity, and tvGetMailCode acts as a skip button.
 */
package com.zaldavik.activity.main;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaldavik.R;
import com.zaldavik.activity.account.UserProtocolActivity;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.reponseModel.VersionInfoModel;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ActivityManager;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.RxViewUtils;
import com.zaldavik.utils.SPUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.download.UpgradeEngine;
import com.zaldavik.views.VCodeButtonTwo;
import com.zhengsr.viewpagerlib.indicator.CircleIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity implements IUserContract.View, IPublicContract.View {

    /**
     * Its displayed text decides whether a click skips to MainActivity; startTime starts its
     * count.
     */
    private VCodeButtonTwo tvGetMailCode;
    private IPublicContract.Presenter publicPresenter;
    private RxPermissions rxPermission;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvGetMailCode = findViewById(R.id.tv_get_mail_code);
        CircleIndicator indicator = findViewById(R.id.banner_indicator);
        BannerViewPager bannerViewPager = (BannerViewPager) findViewById(R.id.banner);
        bannerViewPager.addIndicator(indicator);
    }

    @Override
    protected void setListener() {
        RxViewUtils.click(tvGetMailCode, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The click only navigates while the text is exactly "跳过"; any other text makes
                // the click do nothing.
                if (tvGetMailCode.getText().toString().equals("跳过")) {
                    startActivity(MainActivity.class, null);
                    finish();
                }
            }
        });
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {
        addActivity(this);
        rxPermission = new RxPermissions(this);
        publicPresenter = new PublicPresent(this);
        // When storage is already granted, the version check starts at once and READ_PHONE_STATE
        // is never requested on this path.
        Boolean isExternalStorage = rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //判断获取权限
        if (!isExternalStorage) {
            showPerssionDialog();
        } else {
            getVersion();
        }
    }

    private void requestPermissions() {
        // requestEach emits one Permission per name. The consumer only logs each result, and
        // doOnComplete calls getVersion after both have been emitted, so startup goes on even when
        // one or both are denied.
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .doOnComplete(this::getVersion)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            LogUtils.d(permission.name + " is granted.");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            LogUtils.d(permission.name + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            LogUtils.d(permission.name + " is denied.");
                        }
                    }
                });
    }

    private void getVersion() {
        // The loading view is hidden in onSuccess, while onFail leaves for MainActivity directly.
        showLoadingView();
        publicPresenter.getVersionInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * 启动进度条
     */
    public void startTime() {
        tvGetMailCode.startTimeCount();
    }

    @Override
    public void onFail(String tag, String msg) {
        // Any failure, for any tag, skips both the upgrade check and the privacy dialog.
        startMain();
    }

    @Override
    public void onSuccess(String tag, Object t) {
        hideLoadingView();
        switch (tag) {
            case "flag_update_app":
                VersionInfoModel versionInfoModel = (VersionInfoModel) t;
                // The server's versionCode must be strictly greater than this fixed value to count
                // as newer. For example, 20211224 opens an upgrade dialog, while 20211223 or lower
                // goes to next().
                int currentVersion = 20211223;
                if (versionInfoModel.versionCode > currentVersion) {//有新版本
                    LogUtils.e("下载路径" + versionInfoModel.filePath);
                    String isForce = versionInfoModel.forceUpdate;
                    String downloadUrl = versionInfoModel.filePath;
                    String des = versionInfoModel.versionMessage;
                    // A null or empty versionMessage is replaced by the prompt_update string
                    // before either dialog is shown.
                    if (StringUtils.isEmpty(des)) {
                        des = getString(R.string.prompt_update);
                    }
                    // Only the exact string "Y" selects the forced dialog. Any other value,
                    // including null, gives the dialog that can be cancelled.
                    if ("Y".equals(isForce)) {//强制
                        showSingleUpdateDialog(downloadUrl, des);
                    } else {
                        showUpdateDialog(downloadUrl, des);
                    }
                } else {
                    //无版本更新
                    next();
                }
                break;
            default:
                break;
        }
    }

    private void next() {
        // The flag is cleared only when the user agrees in showPrvacy, so declining leaves it set
        // and the dialog returns on the next launch.
        boolean isFirst = SPUtil.getIsFirstInstall();
        if (isFirst) {
            showPrvacy();
        } else {
            startMain();
        }
    }

    private void showPrvacy() {
        // Both agreement links open the same UserProtocolActivity with no extras. The dialog is
        // made non-cancelable below, so the user must press one of the two buttons.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = View.inflate(mContext, R.layout.dialog_prvacy, null);
        dialogView.findViewById(R.id.tv_user_agreement).setOnClickListener(v -> startActivity(UserProtocolActivity.class, null));
        dialogView.findViewById(R.id.tv_privacy_agreement).setOnClickListener(v -> startActivity(UserProtocolActivity.class, null));
        builder.setView(dialogView);
        // Declining closes only this activity and leaves the first-install flag untouched.
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The flag is stored before MainActivity starts, so later launches go straight
                // past this dialog.
                SPUtil.setIsFirstInstall(false);
                startMain();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Optional upgrade: confirming starts the download, and cancelling carries on through next()
     * as if no newer version existed.
     */
    private void showUpdateDialog(String downloadUrl, String des) {
        DialogUtil.showCustomDialogStr(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                update(downloadUrl);
            }

            @Override
            public void cancel() {
                next();
            }
        }, R.string.update_app, R.string.cancel, des);
    }

    private void startMain() {
        startActivity(MainActivity.class, null);
        finish();
    }

    /**
     * Forced upgrade: the second button, labelled with exit_app, calls
     * ActivityManager.finishActivitys instead of continuing startup.
     */
    private void showSingleUpdateDialog(String downloadUrl, String des) {
        DialogUtil.showCustomDialogStr(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                update(downloadUrl);
            }

            @Override
            public void cancel() {
                ActivityManager.getInstance().finishActivitys();
            }
        }, R.string.update_app, R.string.exit_app, des);
    }

    /**
     * Builds an UpgradeEngine for the given URL with the MD5 left null, the app name as title and
     * the app icon for the notification. The download then starts from this activity. Both upgrade
     * dialogs call this same method.
     */
    private void update(String downloadUrl) {
        UpgradeEngine.UpgradeBuilder builder = new UpgradeEngine.UpgradeBuilder();
        UpgradeEngine engine = builder.downloadUrl(downloadUrl)//请求下载的地址
                .apkVersion("3.2.24")//当前新版本的版本号
                .apkMD5(null)
                .contentTitle(getString(R.string.app_name))
                .notificationSmallIcon(R.mipmap.app_icon)
                .isForceUpdate(true)//是否强制更新
                .interactionType(UpgradeEngine.InteractionType.both)
                .build();
        engine.downloadApk(this);

    }

    /**
     * Confirming is the only route onward to requestPermissions and then the version check,
     * because the cancel callback is empty.
     */
    private void showPerssionDialog() {
        DialogUtil.showSigleCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                requestPermissions();
            }

            @Override
            public void cancel() {

            }
        }, R.string.prompt_title_about, R.string.know, R.string.show_perssion);
    }
}
