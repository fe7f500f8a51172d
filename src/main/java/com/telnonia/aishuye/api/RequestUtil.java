/*
 * Sends the app's inventory API requests with OkGo and manages the access token they depend on.
 * Signed requests get their JSON body from buildSignedParams, which adds the token and app id
 * currently held in SharedPreferences. requestToken obtains that token and stores it with an
 * expiry time. When the token request fails or is refused, it wipes the stored session through
 * logout and clearUserSession and posts a logout event. Three methods return Observables whose
 * converters parse the body into a bean with the shared Gson, while downloadFile saves a file and
 * reports its path.
 */
package com.telnonia.aishuye.api;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonSyntaxException;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.bean.GetTokenBean;
import com.telnonia.aishuye.bean.InfoBean;
import com.telnonia.aishuye.bean.InventoryByBarCodeBean;
import com.telnonia.aishuye.bean.MinVoucherDateBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.callback.OnRequestCallBack;
import com.telnonia.aishuye.util.DBUtils;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

import okhttp3.Response;

import org.simple.eventbus.EventBus;

/**
 * 网络请求管理类
 */
public class RequestUtil {

    /**
     * Package-private entry point that the token callbacks use to end the session.
     */
    static void logout() {
        clearUserSession();
    }

    public static Observable getMinVoucherDate() {
        // The body is built when this method is called, not when the Observable is subscribed, so
        // it carries whichever token is stored at call time.
        Observable<com.lzy.okgo.model.Response<MinVoucherDateBean>> observable = OkGo.<MinVoucherDateBean>post("http://api.inventory.example/api/Common/GetMinVoucherDate")
                .upJson(buildSignedParams(new HashMap()))
                .converter(new Converter<MinVoucherDateBean>() {
                    @Override
                    public MinVoucherDateBean convertResponse(Response response) throws Throwable {
                        // Reads the raw body once and maps it with the shared Gson; a body that
                        // does not match the bean surfaces as an error from the converter.
                        String responseJson = response.body().string();
                        MinVoucherDateBean bean = App.getGson().fromJson(responseJson, MinVoucherDateBean.class);
                        return bean;
                    }
                })
                .adapt(new ObservableResponse<>());
        return observable;
    }


    public static void refreshToken() {
        // Passing null means no caller is told the outcome; only the stored token changes, or the
        // session is cleared.
        requestToken(null);
    }

    /****清空用户会话数据，并通知退出登录*/
    private static void clearUserSession() {
        // The user id must be read before it is nulled below, otherwise the matching InfoBean row
        // could no longer be found and deleted.
        String ownerId = SPUtils.getString2(App.getInstance(), Keys.SP_KEY.userId, null);
        InfoBean infoBean = DBUtils.queryInfoBean(ownerId);
        if (infoBean != null) {
            DBUtils.deleteInfoBean(infoBean);
        }
        SPUtils.putString(App.getInstance(), "KEY_COMPANY_NAME", null);
        SPUtils.putString(App.getInstance(), Keys.SP_KEY.uniqCode, null);
        SPUtils.putString(App.getInstance(), "KEY_USER_PHONE", null);
        SPUtils.putString(App.getInstance(), "KEY_USER_EMAIL", null);
        SPUtils.putString(App.getInstance(), "ACCESS_TOKEN", null);
        // The account is reset to an empty string rather than null, unlike the other keys.
        SPUtils.putString(App.getInstance(), "KEY_USER_ACCOUNT", "");
        SPUtils.putString(App.getInstance(), "APP_ID", null);
        SPUtils.putString(App.getInstance(), Keys.SP_KEY.userId, null);
        // Zero expiry marks the token as already expired.
        SPUtils.putLong(App.getInstance(), "TIME_OUT_MILLIS", 0L);
        // Posts an empty event tagged NOTIFY_LOGOUT so subscribers of that tag can react to the
        // logout.
        EventBus.getDefault().post("", "NOTIFY_LOGOUT");
    }

    /**
     * 获取token
     */
    public static void requestToken(final CustomSuccessTokenCallBack callBack) {
        HashMap<String, String> requestMap = new HashMap<>();
        // Missing credentials default to empty strings, so the request is still sent with blank
        // fields.
        String uniqCode = SPUtils.getString2(App.getInstance(), Keys.SP_KEY.uniqCode, "");
        String email = SPUtils.getString2(App.getInstance(), "KEY_USER_EMAIL", "");
        String phone = SPUtils.getString2(App.getInstance(), "KEY_USER_PHONE", "");
        String appId = SPUtils.getString2(App.getInstance(), "APP_ID", "");
        requestMap.put("UniqCode", uniqCode);
        requestMap.put("Mobile", phone);
        requestMap.put("Email", email);
        requestMap.put("AppId", appId);
        String paramsJson = App.getGson().toJson(requestMap);
        String hintMessage = "获取token paramsJson: " + paramsJson;
        LogUtils.log(hintMessage);
        OkGo.<String>post("http://api.inventory.example/api/Token/Get")
                .upJson(paramsJson)
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // A network or HTTP error clears the whole session before the caller is
                        // notified.
                        RequestUtil.logout();
                        if (callBack != null) {
                            callBack.onRefreshFailed();
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            String jsonString = response.body();
                            // Empty strings and empty arrays are turned into JSON null before
                            // parsing, e.g. "Name":"" becomes "Name":null.
                            jsonString = jsonString.replaceAll("\"\"", "null");
                            jsonString = jsonString.replaceAll("\\[\\]", "null");
                            // the response carries the access token, so it is not logged
                            Logger.d("http://api.inventory.example/api/Token/Get,获取token成功");
                            GetTokenBean bean = App.getGson().fromJson(jsonString, GetTokenBean.class);
                            // Both the outer ret must equal App.successCode and the inner code
                            // must be 0; anything else is treated as a refusal and logs the user
                            // out.
                            if (bean.getRet() == App.successCode && bean.getData().getCode() == 0) {
                                String token = bean.getData().getAccess_Token();
                                // expiry time is given in seconds
                                long timeOutMillis = System.currentTimeMillis() + bean.getData().getExpirTime() * 1000;
                                // ExpirTime is in seconds, so a value of 7200 stores now plus
                                // 7,200,000 ms.
                                SPUtils.putLong(App.getInstance(), "TIME_OUT_MILLIS", timeOutMillis);
                                SPUtils.putString(App.getInstance(), "ACCESS_TOKEN", token);
                                if (callBack != null) {
                                    callBack.onRefreshSuccess();
                                }
                            } else {
                                RequestUtil.logout();
                                if (callBack != null) {
                                    callBack.onRefreshFailed();
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            // On malformed JSON only the stack trace is printed; neither callback
                            // runs and the session is left unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static Observable<com.lzy.okgo.model.Response<PermissionBean>> getPermission(String api) {
        // The caller supplies the full endpoint URL; the body holds only the token and app id.
        Observable<com.lzy.okgo.model.Response<PermissionBean>> observable = OkGo.<PermissionBean>post(api)
                .upJson(buildSignedParams(new HashMap()))
                .converter(new Converter<PermissionBean>() {
                    @Override
                    public PermissionBean convertResponse(Response response) throws Throwable {
                        String responseJson = response.body().string();
                        PermissionBean bean = App.getGson().fromJson(responseJson, PermissionBean.class);
                        return bean;
                    }
                })
                .adapt(new ObservableResponse<>());
        return observable;
    }

    public static void downloadFile(String url, final String destDir, final OnRequestCallBack callBack) {
        // A null or empty URL returns at once without invoking the callback.
        if (StringUtil.isNullOrEmpty(url)) {
            return;
        }
        LogUtils.log("下载文件url: " + url);
        // FileCallback writes the download into destDir.
        OkGo.<File>get(url).execute(new FileCallback(destDir) {
            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                super.onError(response);
                response.getException().printStackTrace();
                // callBack is dereferenced on both paths, so it must not be null; failures report
                // an empty message.
                callBack.onRequestFailed("");
                String message = "下载文件 onError";
                LogUtils.log(message);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                String fileName = response.body().getAbsolutePath();
                String message = "下载文件成功: " + fileName;
                LogUtils.log(message);
                // The media scanner broadcast makes the saved file visible to other apps before
                // the path is handed on.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(response.body());
                intent.setData(uri);
                App.getInstance().sendBroadcast(intent);
                callBack.onRequestSuccess(response.body().getAbsolutePath());
            }
        });
    }

    public static Observable getInventoryByBarCode(String barCode) {
        HashMap<String, String> map = new HashMap();
        // The bar code joins the token and app id in the same JSON object, e.g.
        // {"BarCode":…,"Access_Token":…,"appId":…}.
        map.put("BarCode", barCode);
        Observable<com.lzy.okgo.model.Response<InventoryByBarCodeBean>> observable = OkGo.<InventoryByBarCodeBean>post("http://api.inventory.example/api/Inventory/ByBarCode")
                .upJson(buildSignedParams(map))
                .converter(new Converter<InventoryByBarCodeBean>() {
                    @Override
                    public InventoryByBarCodeBean convertResponse(Response response) throws Throwable {
                        String responseJson = response.body().string();
                        String message = "二维码扫描获取存货数据: " + responseJson;
                        // Logs the full response before parsing so scan results can be inspected.
                        LogUtils.log(message);
                        InventoryByBarCodeBean bean = App.getGson().fromJson(responseJson, InventoryByBarCodeBean.class);
                        return bean;
                    }
                })
                .adapt(new ObservableResponse<>());
        return observable;
    }

    /**
     * Mutates the passed map by adding Access_Token and appId, using empty strings when nothing is
     * stored, then serializes the whole map with Gson.
     */
    public static String buildSignedParams(HashMap hashMap) {
        String accessToken = SPUtils.getString2(App.getInstance(), "ACCESS_TOKEN", "");
        String appId = SPUtils.getString2(App.getInstance(), "APP_ID", "");
        hashMap.put("Access_Token", accessToken);
        hashMap.put("appId", appId);
        return App.getGson().toJson(hashMap);
    }
}
