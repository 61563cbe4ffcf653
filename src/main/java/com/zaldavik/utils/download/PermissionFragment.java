/*
 * Runs Android runtime-permission requests and the install-unknown-apps check through a fragment
 * with no UI, attached to the caller's FragmentManager, and reports the outcome through
 * IPermissonCallback. A caller gets the fragment from addSupportPermisonFragment, then calls
 * checkPermission or checkAndroidOForInstallApk, both of which store the callback. System results
 * arrive in onRequestPermissionsResult and onActivityResult, routed by the request codes. On
 * success onGranted is called and the fragment removes itself, so each new check should fetch the
 * fragment again; when the user must change a setting by hand, a settings screen opens and
 * retryTrigger asks the caller to start over.
 */
package com.zaldavik.utils.download;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    private static final String TAG_PERMISSION_FRAGMENT = "TAG_PERMISSION_FRAGMENT";

    /**
     * Request codes only need to differ from one another so that results can be routed back to the
     * right branch.
     */
    public static final int RC_INSTALL_PACKAGES = 0x2b;
    private static final int RC_PERMISSION_GROUP = 0x264;
    private static final int RC_PERMISSION_SET = 0x2a0;
    private static final int RC_UNKNOWN_APP_SOURCES = 0x24;

    /**
     * 添加PermissionFragment
     *
     * @param fm
     * @return
     */
    public static PermissionFragment addSupportPermisonFragment(FragmentManager fm) {
        // Reuses a fragment already added under the tag instead of adding a second one.
        Fragment f = fm.findFragmentByTag(TAG_PERMISSION_FRAGMENT);
        if (f != null && f instanceof PermissionFragment) {
            return (PermissionFragment) f;
        } else {
            PermissionFragment fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG_PERMISSION_FRAGMENT)
                    .commitAllowingStateLoss();
            // Runs the add at once, so the fragment is attached before the caller requests
            // permissions through it.
            fm.executePendingTransactions();
            return fragment;
        }
    }

    private IPermissonCallback callback;

    /**
     * Uses the host activity, so the fragment must already be attached. Below Android M,
     * permissions are granted at install time, so success is reported at once.
     */
    public void checkPermission(List<String> permisons, IPermissonCallback callback) {
        this.callback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取没有获取到的权限
            List<String> requestPermission = getUnGrantedPermissions(permisons);
            if (requestPermission.isEmpty()) {
                onPermissionGrantedCallback();
            } else {
                //找出有没有需要Rational的权限
                List<String> rationalPermissons = getRationalPermissons(permisons);
                if (!(rationalPermissons.isEmpty())) { //有需要处理rational的权限
                    processRationale(requestPermission);
                } else {
                    requestPermissions(requestPermission.toArray(new String[requestPermission.size()]), RC_PERMISSION_GROUP);
                }
            }
        } else {
            onPermissionGrantedCallback();
        }
    }

    /**
     * 获取需要rational的权限
     *
     * @param permisons
     * @return
     */
    private final List<String> getRationalPermissons(List<String> permisons) {
        List<String> rationalPermissons = new ArrayList<>();
        for (String permission : permisons) {
            // True when the user denied the permission before without choosing not to be asked
            // again.
            if (getActivity().shouldShowRequestPermissionRationale(permission)) {
                rationalPermissons.add(permission);
            }
        }
        return rationalPermissons;
    }

    private void processRationale(List<String> permisons) {
        // The dialog can't be cancelled, so the confirm button, which starts the request, is the
        // only way out.
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("需要开启权限才能使用该功能")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestPermissions(permisons.toArray(new String[permisons.size()]), RC_PERMISSION_GROUP);
                    }
                }).create()
                .show();
    }

    public boolean checkPermissionIsGranted(String permisson) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(getContext(), permisson) == PackageManager.PERMISSION_GRANTED;
    }

    private List<String> getUnGrantedPermissions(List<String> permisons) {
        List<String> unGrantedPermission = new ArrayList<>();
        for (String permission : permisons) {
            if (!checkPermissionIsGranted(permission)) {
                unGrantedPermission.add(permission);
            }
        }
        return unGrantedPermission;
    }

    /**
     * Below Android O nothing is stored and no callback is made.
     */
    public void checkAndroidOForInstallApk(IPermissonCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.callback = callback;
            if (getContext().getPackageManager().canRequestPackageInstalls()) {
                onPermissionGrantedCallback();
            } else {
                requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, RC_INSTALL_PACKAGES);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty array means the request was interrupted; it is ignored and the callback stays
        // pending.
        if (permissions.length == 0) return;

        if (requestCode == RC_PERMISSION_GROUP) {
            List<String> denyPermission = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                int result = grantResults[i];
                if (result != PackageManager.PERMISSION_GRANTED) {
                    denyPermission.add(permissions[i]);
                }
            }

            if (denyPermission.isEmpty()) {
                onPermissionGrantedCallback();
            } else {
                // A denied permission with no rationale is taken as blocked from further prompts,
                // so the user is sent to the app settings screen; otherwise the dialog and the
                // request repeat.
                List<String> rationalPermissions = getRationalPermissons(denyPermission);
                if (!rationalPermissions.isEmpty()) {
                    processRationale(denyPermission);
                } else {
                    goToPermissionSetting();
                }
            }
        } else if (requestCode == RC_INSTALL_PACKAGES) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGrantedCallback();
            } else {
                // A denied install permission opens the unknown-sources settings page for this
                // package, and its result comes back under RC_UNKNOWN_APP_SOURCES.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startInstallPermissionSettingActivity();
                }
            }
        }
    }

    private void onPermissionGrantedCallback() {
        if (callback != null) {
            callback.onGranted();
        }
        // Removing the fragment ends the flow, so a later check needs a newly added fragment.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_UNKNOWN_APP_SOURCES) {
            if (resultCode == Activity.RESULT_OK) {
                onPermissionGrantedCallback();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && getContext().getPackageManager().canRequestPackageInstalls()) {
                    onPermissionGrantedCallback();
                }
            }

        } else if (requestCode == RC_PERMISSION_SET) {
            // Returning from app settings doesn't say what changed, so the caller is asked to run
            // its check again; the fragment stays attached.
            if (callback != null) {
                callback.retryTrigger();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, RC_UNKNOWN_APP_SOURCES);
    }

    /**
     * 跳转到系统设置页
     */
    private void goToPermissionSetting() {
        try {
            Intent localIntent = new Intent();
            // Builds the app-details settings intent; if starting it throws, the error is printed
            // and no callback follows.
            if (Build.VERSION.SDK_INT >= 9) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", getContext().getPackageName());
            }
            startActivityForResult(localIntent, RC_PERMISSION_SET);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface IPermissonCallback {
        void onGranted();

        void retryTrigger();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the callback so a destroyed fragment no longer holds the caller.
        callback = null;
    }
}
