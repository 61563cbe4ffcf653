/*
 * Picks app-private folders for downloaded APK and PDF files and for HTTP cache data, preferring
 * external app storage and falling back to internal storage. It also copies a stream into a file
 * and deletes files under a directory. getApkFile and getPDFFile build on getFitFileDir and create
 * the shared upgrade folder on demand, while getHttpDataCacheDir builds on getFitCacheDir.
 * saveFile hands off to writeFile, which closes both streams through closeStream once the copy
 * ends.
 */
package com.zaldavik.utils.download;

import android.content.Context;
import android.os.Environment;

import com.zaldavik.BaseApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Subfolder under the chosen files directory; it holds both APK and PDF files.
     */
    private static final String DIR_NAME_APK = "upgrade_apk";

    private static final String DIR_HTTP_DATA_CACHE = "http_data_cache";

    private FileUtil() {
    }

    /**
     * 通过版本号获取对应的apk文件，优先获取存放到外部存储器中的文件
     *
     * @param version
     * @return
     */
    public static File getApkFile(String version) {
        // The folder is created if missing, but only a path is returned; the file itself is not
        // created.
        File parentFile = getFitFileDir(BaseApplication.getInstance());
        File apkDir = new File(parentFile.getAbsolutePath() + File.separator + DIR_NAME_APK);
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }

        String packageName = BaseApplication.getInstance().getPackageName();
        // Dots are stripped to give a flat name, e.g. package a.b.c with version 1.2 gives
        // abc_v1.2.apk.
        packageName = packageName.replace(".", "");
        return new File(apkDir, packageName + "_v" + version + ".apk");
    }

    public static File getPDFFile(String name) {
        File parentFile = getFitFileDir(BaseApplication.getInstance());
        File apkDir = new File(parentFile.getAbsolutePath() + File.separator + DIR_NAME_APK);
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }

        String packageName = BaseApplication.getInstance().getPackageName();
        packageName = packageName.replace(".", "");
        // With the same package, name report gives abc_report.pdf in the same folder as the APKs.
        return new File(apkDir, packageName + "_" + name + ".pdf");
    }

    /**
     * 获取Http数据缓存报文所在的文件夹，优先存放在外部缓存区，请注意使用此文件夹存放的数据，在用户主动清除缓存、卸载程序时都会删除！
     *
     * @param context
     * @return
     */
    public static File getHttpDataCacheDir(Context context, String dataFilename) {
        // dataFilename becomes a subfolder name below the cache directory, and that folder is
        // created if missing.
        File cacheDir = new File(getFitCacheDir(context) + File.separator + dataFilename);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * @param context
     * @return 获取适配的文件夹
     * Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据
     * Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录
     */
    public static File getFitFileDir(Context context) {
        //外部存储有效 且 外部存储不可移除，这种情况用于放置不可删除的文件数据
        //外部存储可移除，不可用于存储不可删除的文件数据
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            // Reached when external storage is mounted or not removable; getExternalFilesDir can
            // still return null, and then internal storage is used.
            File fileDir = context.getExternalFilesDir(null);
            if (fileDir != null) {
                return fileDir;
            }
        }
        return context.getFilesDir();
    }

    /**
     * @param context
     * @return 获取适配的缓存文件夹
     * Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据
     * Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录
     */
    public static File getFitCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                return cacheDir;
            }
        }
        // 需要注意的是如果应用卸载以下目录会被删除
        // 在内部存储目录上创建缓存目录。
        // 访问/data/data/<包名>/cache
        return context.getCacheDir();
    }


    /**
     * Overwrites any file already at filePath, and the parent folder must exist. The given stream
     * is closed afterwards, so the caller must not read from it again.
     */
    public static File saveFile(InputStream inputStream, String filePath) throws IOException {
        File file = new File(filePath);
        writeFile(file, inputStream);
        return file;
    }

    private static void writeFile(File file, InputStream inputStream) throws IOException {
        OutputStream outputStream = new FileOutputStream(file);
        // Copies in 1024-byte chunks until read returns -1; only the len bytes actually read are
        // written.
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.flush();
        closeStream(outputStream, inputStream);
    }

    /**
     * Null entries are skipped, and a failing close is only printed, so the later streams are
     * still closed.
     */
    private static void closeStream(Closeable... closeables) {
        for (int i = 0; i < closeables.length; i++) {
            Closeable closeable = closeables[i];
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only regular files are removed: for a directory, its files are deleted and subfolders are
     * emptied recursively, but the folders themselves, including the one passed in, stay. Null or
     * missing input does nothing, and errors are printed rather than thrown.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            try {
                if (file.isDirectory()) {
                    // listFiles returns null when the folder can't be read, and that case is
                    // treated like an empty folder.
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (File f : files) {
                            if (f.exists()) {
                                if (f.isDirectory()) {
                                    deleteFile(f);
                                } else {
                                    f.delete();
                                }
                            }
                        }
                    }
                } else {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
