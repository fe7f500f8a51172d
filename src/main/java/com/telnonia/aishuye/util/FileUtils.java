/*
 * Static helpers for app file storage: directory paths, reading bytes and text, copying files,
 * writing bytes or streams, and reading and writing Java Properties files. The directory getters
 * all go through getStorageDirPath, which uses the app's Android/data folder on external storage
 * when it is mounted and the internal cache dir otherwise, then appends a folder name and creates
 * the folder. Most methods catch their own failures: they log or print the exception and return
 * null, false or an empty result instead of throwing. The Properties helpers create a missing file
 * before loading it, so even a read leaves an empty file at a new path.
 */
package com.telnonia.aishuye.util;

import android.os.Environment;

import com.telnonia.aishuye.App;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * ANDROID_DATA_PATH is computed when the class is initialized, so App.getInstance() must already
 * return the application before any method here is first called.
 */
public class FileUtils {
    //下载文件目录
    public static final String DOWNLOAD_DIR = "download";
    //缓存目录
    public static final String CACHE_DIR = "cache";
    //图标目录
    public static final String ICON_DIR = "icon";
    //APP数据目录：包名
    public static final String ANDROID_DATA_PATH = "Android/data/" + App.getInstance().getPackageName();

    /**
     * 获取缓存文件夹的绝对路径
     */
    public static String getCacheDirPath() {
        // Returns null when the folder cannot be created; see getStorageDirPath.
        return getStorageDirPath(CACHE_DIR);
    }

    /**
     * 读取文件字节
     */
    public static byte[] readFileBytes(String filePath) {
        // Copies the file into memory in 1024-byte chunks. Any open or read failure returns null,
        // so callers must tell null apart from an empty array, which is what an empty file gives.
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取下载文件夹的绝对路径
     */
    public static String getDownloadDirPath() {
        return getStorageDirPath(DOWNLOAD_DIR);
    }

    /**
     * 获取外存目录根路径
     */
    public static String getExternalRootPath() {
        // Gives <external root>/Android/data/<package>/ with a trailing separator so a folder name
        // can be appended directly. It neither checks the mount state nor creates the directory.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ANDROID_DATA_PATH + File.separator;
    }

    /**
     * 获取图标文件夹的绝对路径
     */
    public static String getIconDirPath() {
        return getStorageDirPath(ICON_DIR);
    }

    /**
     * 判断外存是否可以进行读写操作
     */
    public static boolean isExternalStorageMounted() {
        String storageState = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount such as MEDIA_MOUNTED_READ_ONLY returns
        // false.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            //SD卡可进行读写操作
            return true;
        }
        return false;
    }

    /**
     * 确保文件路径存在
     */
    public static boolean ensureDirectory(String dirPath) {
        File dirFile = new File(dirPath);
        // A path that exists as a regular file also reaches mkdirs, which then returns false
        // because the path already exists.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            boolean createSucc = dirFile.mkdirs();
            return createSucc;
        }
        return true;
    }

    /**
     * 获取指定目录的完整路径
     */
    public static String getStorageDirPath(String folderName) {
        StringBuilder sb = new StringBuilder();
        if (isExternalStorageMounted()) {
            //外存卡可读写，使用外存
            sb.append(getExternalRootPath());
        } else {
            sb.append(getAppCacheDirPath());
        }

        // Example: with storage mounted and folderName "cache", this yields
        // <sdcard>/Android/data/<package>/cache/, and that directory is created if it is missing.
        String dirPath = sb.append(folderName).append(File.separator).toString();
        if (ensureDirectory(dirPath)) {
            return dirPath;
        }
        // Null means mkdirs failed; each get*DirPath caller passes it through unchanged.
        return null;
    }

    /**
     * Reads a text file relative to the external storage root. fileName is concatenated directly
     * onto the canonical root path, so it needs a leading separator, e.g. "/notes.txt". Lines are
     * appended with nothing between them, so the newlines are not in the result.
     */
    public static String readTextFromSdCard(String fileName) throws IOException {
        //读取txt文件
        StringBuilder sb = new StringBuilder();
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {//先判断手机是否挂载SD卡
            File file = Environment.getExternalStorageDirectory();
            BufferedReader bufferedReader = null;
            try {
                FileInputStream fileInputStream = new FileInputStream(file.getCanonicalPath() + fileName);
                bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                String temp = null;
                try {
                    while ((temp = bufferedReader.readLine()) != null) {
                        sb.append(temp);
                    }
                } catch (IOException e) {
                    // A read error keeps the lines already appended, and the method returns that
                    // partial text.
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                // A missing file shows a toast and returns the empty string rather than throwing.
                ToastUtil.showTextToast(App.getInstance(), "文件不存在");
                e.printStackTrace();
            } finally {
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else {
            ToastUtil.showTextToast(App.getInstance(), "SD卡未就绪");
        }

        return sb.toString();
    }

    /**
     * Returns false without touching target when source is missing or is a directory.
     * FileOutputStream creates or truncates target, so its parent directory must already exist or
     * the copy fails and returns false.
     */
    public static boolean copyFile(File source, File target, boolean deleteSourceOnSuccess) {
        if (!source.exists() || !source.isFile()) {
            return false;
        }

        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(target);

            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = is.read(bytes)) > 0) {
                os.write(bytes, 0, len);
                os.flush();
            }

            if (deleteSourceOnSuccess) {
                // The result of delete is not checked, so true reports only that the copy
                // succeeded.
                source.delete();
            }
            return true;
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * 判断文件是否可写
     *
     * @param filePath 要判断的文件的路径
     * @return 文件是否可写
     */
    public static boolean canWriteFile(String filePath) {
        try {
            // A null or empty path gives false, and so does a file that does not exist yet, so
            // this cannot test whether a new file could be created.
            if (StringUtil.isNullOrEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            return file.exists() && file.canWrite();
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
    }

    /**
     * 向文件中写入指定的文本信息
     *
     * @param strMessage 指定的文本信息
     * @param filePath   文件路径
     * @param recreate   是否追加写入
     */
    public static boolean writeStringToFile(String strMessage, String filePath, boolean recreate) {
        // getBytes uses the platform default charset, which is UTF-8 on Android. recreate is
        // passed as isAppendMode: true appends, false replaces the file's contents.
        byte[] byteMessage = strMessage.getBytes();
        return FileUtils.appendBytesToFile(byteMessage, filePath, recreate);
    }

    public static void writeTextToSdCard(String msg, String fileName) {
        // 文件写入SD卡
        // 先判断SD卡是否挂载
        String state = Environment.getExternalStorageState();
        // As in readTextFromSdCard, fileName is appended straight onto the canonical root. The
        // file is overwritten, not appended to. Success shows a toast; an IOException is only
        // printed, with no toast.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 存文件

            // 1.指定目录
            File dirFile = Environment.getExternalStorageDirectory();
            FileOutputStream fos = null;
            try {
                LogUtils.logDebug("=====SD卡根目录：",dirFile.getCanonicalPath().toString());
                fos = new FileOutputStream(dirFile.getCanonicalPath()+fileName);

                fos.write(msg.getBytes());
                ToastUtil.showTextToast(App.getInstance(), "保存成功");

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // 没有挂载SD卡，无法写文件
            ToastUtil.showTextToast(App.getInstance(), "请检查SD卡");
            return;
        }

    }

    /**
     * 获取APP的缓存路径，用于cache目录
     *
     * @return 获取APP的缓存路径，用于cache目录
     */
    public static String getAppCacheDirPath() {
        //app私有目录
        File externalCache = App.getInstance().getCacheDir();
        if (externalCache == null) {
            return null;
        }
        // getCacheDir is the app-private internal cache. The trailing "/" lets getStorageDirPath
        // append a folder name directly.
        return externalCache.getAbsolutePath() + "/";
    }

    /**
     * 剪切文件
     *
     * @param oldFilePath         要剪切的文件路径
     * @param newFilePath         剪切后的文件路径
     * @param deleteSourceOnSucc 文件复制成功后是否删除源文件
     * @return 剪切是否成功
     */
    public static boolean moveFileByPath(String oldFilePath, String newFilePath, boolean deleteSourceOnSucc) {
        File sourceFile = new File(oldFilePath);
        File targetFile = new File(newFilePath);
        // This is a move only when deleteSourceOnSucc is true; otherwise it is a plain copy
        // through copyFile.
        return copyFile(sourceFile, targetFile, deleteSourceOnSucc);
    }

    /**
     * 从文件读取Properties信息
     *
     * @param strPath 要读取的文件路径
     * @return 获取的结果，需要自己从中获取想要的值
     */
    public static Map<String, String> readProperties(String strPath, String strKey) {
        // A null or empty path returns null.
        if (StringUtil.isNullOrEmpty(strPath)) {
            return null;
        }
        Map<String, String> hashRet = null;
        File file = new File(strPath);
        FileInputStream inputStream = null;
        try {
            if (!file.exists() || !file.isFile()) {
                // A missing file is created empty, so load yields an empty map. If creation fails,
                // for example because the parent directory is missing, the exception is logged and
                // null is returned.
                file.createNewFile();
            }
            inputStream = new FileInputStream(file);
            Properties property = new Properties();

            property.load(inputStream);
            // Copies the loaded entries into a new HashMap; entries loaded from a file are all
            // strings, so the unchecked Map cast holds.
            hashRet = new HashMap<String, String>((Map) property);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
        return hashRet;
    }

    /**
     * 更改文件的权限
     *
     * @param filePath 要更改权限的文件路径
     * @param mode     权限的标识，比如：755.644等
     */
    public static void changeFileMode(String filePath, String mode) {
        try {
            // The single command string is split on whitespace by exec, so filePath must not
            // contain spaces. The process is started but not waited for, so the mode may not have
            // changed yet when this returns.
            String strCommand = "chmod " + mode + " " + filePath;
            Runtime.getRuntime().exec(strCommand);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 向文件中写入指定的InputStream
     *
     * @param inputStream   指定的InputStream
     * @param strDestPath   文件路径
     * @param isIdempotence 是否幂等
     * @return 写入是否成功
     */
    public static boolean writeStreamToFile(InputStream inputStream, String strDestPath, boolean isIdempotence) {
        File file = new File(strDestPath);
        boolean isSuccess = false;
        FileOutputStream fileOutputStream = null;
        try {
            // With isIdempotence true an existing file is replaced. With false an existing file is
            // left as it is, and the method returns false without reading the stream.
            if (isIdempotence && file.exists()) {
                file.delete();
            }
            if (!file.exists() && inputStream != null) {
                //父目录不存在，创建父目录
                File fileFolder = new File(file.getParent());
                fileFolder.mkdirs();
                int len = 0;
                byte[] buf = new byte[1024];
                fileOutputStream = new FileOutputStream(file);
                while ((len = inputStream.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, len);
                }
                // Success is set only after the stream has been read to its end.
                isSuccess = true;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            try {
                if (inputStream != null) {
                    // The input stream is closed here whenever it is non-null, including when
                    // nothing was written, so the caller must not use it afterwards.
                    inputStream.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
        return isSuccess;
    }

    /**
     * 向文件中写入指定的字节信息
     *
     * @param byteMessage 指定的字节信息
     * @param strFilePath 文件路径
     * @param isAppendMode 是否是追加模式
     * @return 写入是否成功
     */
    public static boolean appendBytesToFile(byte[] byteMessage, String strFilePath, boolean isAppendMode) {
        File filePath = new File(strFilePath);
        boolean bSuccess = false;
        RandomAccessFile randomFile = null;
        try {
            // In replace mode the file is deleted and recreated empty, so the later seek to its
            // length lands at 0; in append mode it lands at the current end. Example: a 10-byte
            // file given 4 bytes becomes 14 bytes when appending and 4 when replacing.
            if (filePath.exists()) {
                if (!isAppendMode) {
                    filePath.delete();
                    filePath.createNewFile();
                }
            } else {
                // If the parent directory is missing, createNewFile throws; this is logged and
                // false is returned.
                filePath.createNewFile();
            }

            // The check runs after any delete or create, so in replace mode a read-only file may
            // already have been recreated empty when this returns false.
            if (!filePath.canWrite()) {
                return false;
            }

            randomFile = new RandomAccessFile(filePath, "rw");
            randomFile.seek(randomFile.length());
            randomFile.write(byteMessage);
            bSuccess = true;
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }
        }
        return bSuccess;
    }

    /**
     * 保存对应的文件的Property
     *
     * @param strFilePath 文件路径
     * @param strKey      key值
     * @param strValue    保存的值
     * @param strComment  保存数据的注释
     */
    public static void saveProperty(String strFilePath, String strKey, String strValue, String strComment) {
        // A null or empty key or path makes this do nothing.
        if (StringUtil.isNullOrEmpty(strKey) || StringUtil.isNullOrEmpty(strFilePath)) {
            return;
        }
        File file = new File(strFilePath);
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            inputStream = new FileInputStream(file);

            Properties property = new Properties();
            // Existing entries are loaded first so that only strKey changes. A null strValue makes
            // setProperty throw before the file is opened for writing, so the file stays as it
            // was.
            property.load(inputStream);// 先将文件中的属性取出
            property.setProperty(strKey, strValue);
            // Opening the output stream truncates the file, so it must come after load has read
            // it. store then rewrites the whole file with the comment and a timestamp line;
            // earlier comments and entry order are not kept.
            outputStream = new FileOutputStream(file);
            property.store(outputStream, strComment);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * 读取相应文件的属性值
     *
     * @param strFilePath   文件路径
     * @param strKey        要读取的key值
     * @param strDefaultVal 默认值
     * @return 读取并加载出来的Property信息
     */
    public static String readProperty(String strFilePath, String strKey, String strDefaultVal) {
        // An empty key or path returns null, not strDefaultVal.
        if (StringUtil.isNullOrEmpty(strKey) || StringUtil.isNullOrEmpty(strFilePath)) {
            return null;
        }
        File file = new File(strFilePath);
        FileInputStream inputStream = null;
        String strValue = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            inputStream = new FileInputStream(file);
            Properties property = new Properties();
            property.load(inputStream);
            // strDefaultVal is returned when the key is absent, including for a newly created
            // empty file. On an IOException strValue stays null.
            strValue = property.getProperty(strKey, strDefaultVal);
        } catch (IOException e) {
            LogUtils.logException(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
        return strValue;
    }

    /**
     * 写入Properties信息
     *
     * @param strFilePath  文件路径
     * @param saveValuesMap 要保存Properties对应的Map
     * @param isAppend     是否是追加模式
     * @param strComment   保存数据的注释
     */
    public static void writeProperties(String strFilePath, Map<String, String> saveValuesMap, boolean isAppend, String strComment) {
        // A null or empty map makes this do nothing, so it cannot be used to clear a file.
        if (null == saveValuesMap || 0 == saveValuesMap.size() || StringUtil.isNullOrEmpty(strFilePath)) {
            return;
        }
        File file = new File(strFilePath);
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            Properties property = new Properties();
            // Append mode merges: existing entries are loaded, and map values replace those with
            // the same key. Otherwise the file is rewritten with only the map's entries.
            if (isAppend) {
                inputStream = new FileInputStream(file);
                property.load(inputStream);

            }
            // A null key or value in the map makes putAll throw before the file is opened for
            // writing, so the file keeps its old contents.
            property.putAll(saveValuesMap);
            outputStream = new FileOutputStream(file);
            property.store(outputStream, strComment);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * 复制文件
     *
     * @param oldFilePath         要复制的文件路径
     * @param newFilePath         复制后的文件路径
     * @param deleteSourceOnSucc 文件复制成功后是否删除源文件
     * @return 复制是否成功
     */
    public static boolean copyFileByPath(String oldFilePath, String newFilePath, boolean deleteSourceOnSucc) {
        File file = new File(oldFilePath);
        // Only existence is checked here, unlike copyFile, so a directory source reaches
        // FileInputStream, which throws; that is logged and false is returned.
        if (!file.exists()) {
            return false;
        }
        File newfile = new File(newFilePath);
        FileInputStream inputStreamFrom = null;
        FileOutputStream outputStreamTo = null;
        int byteread;
        boolean copied = false;

        try {
            inputStreamFrom = new FileInputStream(file);
            outputStreamTo = new FileOutputStream(newfile);
            byte[] buf = new byte[1024];
            while ((byteread = inputStreamFrom.read(buf)) != -1) {
                outputStreamTo.write(buf, 0, byteread);
                outputStreamTo.flush();
            }
            copied = true;
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            try {
                if (inputStreamFrom != null) {
                    inputStreamFrom.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            try {
                if (outputStreamTo != null) {
                    outputStreamTo.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
        //复制完成后，删除源文件
        if (copied && deleteSourceOnSucc) {
            // The source is deleted only after a full copy and after both streams are closed.
            file.delete();
        }
        return copied;
    }
}
