/*
 * Sets up process-wide services when the application starts and holds app-wide state for other
 * code to reach through getInstance. The static block registers default pull-to-refresh header and
 * footer builders when the class loads. onCreate then stores the singleton, installs the crash
 * handler and runs the HTTP, analytics, channel, version, database, logging and toast setup in a
 * fixed order. The class also keeps weak references to open activities for bulk finishing, a list
 * of callbacks that re-send requests, a Gson built on first use, and helpers that cancel OkGo
 * calls and parse JSON arrays.
 */
package com.telnonia.aishuye;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telnonia.aishuye.activity.SplashActivity;
import com.telnonia.aishuye.callback.CustomInterceptor;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.db.DbCore;
import com.telnonia.aishuye.refresh.CustomMaterialHeader;
import com.telnonia.aishuye.util.CustomCrashHandler;
import com.telnonia.aishuye.util.DoubleDefault0Adapter;
import com.telnonia.aishuye.util.IntegerDefault0Adapter;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.LongDefault0Adapter;
import com.telnonia.aishuye.util.StringUtil;
import com.lzy.okgo.OkGo;

import com.mcxiaoke.packer.helper.PackerNg;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import es.dmoral.toasty.Toasty;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class App extends Application {
    /**
     * Assigned at the start of onCreate, so getInstance returns null before the Application object
     * has been created, including while the static block runs.
     */
    private static App instance;
    /**
     * Built on the first getGson call and then reused for the life of the process.
     */
    private static Gson gson;

    /**
     * Each adapter is registered for both the boxed and the primitive type because Gson looks
     * adapters up by exact type. Without the int.class entry, an int field would not go through
     * the Integer adapter.
     */
    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                    .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                    .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                    .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                    .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                    .registerTypeAdapter(long.class, new LongDefault0Adapter());
            // 数值类型null返回默认值0
            gson = gsonBuilder.create();
        }
        return gson;
    }

    /**
     * 列表下拉刷新加载更多
     */
    static {

        // Runs once when App is loaded, before any SmartRefreshLayout is inflated. Every list that
        // does not set its own header gets this one, tinted with red_ai_shu_ye.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new CustomMaterialHeader(context).setColorSchemeColors(ContextCompat.getColor(context, R.color.red_ai_shu_ye));
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The pull-up footer shows pulsing balls in the same red on the bg_gray background
                // and uses the Scale spinner style.
                BallPulseFooter ballPulseFooter = new BallPulseFooter(context);
                ballPulseFooter.setPrimaryColors(ContextCompat.getColor(context, R.color.red_ai_shu_ye));
                ballPulseFooter.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
                return ballPulseFooter.setSpinnerStyle(SpinnerStyle.Scale);
            }
        });
    }

    public static int successCode = 200;//默认正常
    public static int errorCode = -100;
    public static boolean isUpdateRequired = false;//是否需要强制更新

    public static String appName;
    public static String appVersion;

    /**
     * Index 0 is treated as the root activity, and the two finish methods never close it, so the
     * order of addActivity calls matters. Entries stay in the list after their activity is
     * collected, so get() can return null.
     */
    public List<WeakReference<Activity>> activityRefs = new ArrayList<>();
    public int versionCode;
    public String versionName;

    public boolean isRefreshing;
    /**
     * Created on demand by addCallBack and set back to null by retryRequests after each retry
     * pass.
     */
    private ArrayList<RequestAgainCallBack> requestAgainCallBacks; // 需要重新请求的回调集合

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded by
        // the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because initHttp passes getInstance() to OkGo, and any later code may call
        // getInstance().
        instance = this;
        // Installed before the other init steps so that failures in them reach this handler.
        CustomCrashHandler catchHandler = CustomCrashHandler.getInstance();//全局异常捕获
        catchHandler.init(instance);
        initHttp();
        initUmeng();
        initChannel();//初始化渠道
        initPlaceholder();
        readVersionInfo();
        DbCore.init(this);//数据库初始化
        initLogger();
        initToast();
    }

    public void addActivity(WeakReference<Activity> activityRef) {
        activityRefs.add(activityRef);
    }

    /**
     * WeakReference does not override equals, so removal only works when the caller passes the
     * same reference object it gave to addActivity.
     */
    public void removeActivity(WeakReference activityRef) {
        activityRefs.remove(activityRef);
    }

    /**
     * 关闭除第一个以外的所有activity
     */
    public void finishOtherActivities() {
        // Walks from the front and skips index 0, cleared references and activities that are
        // already finishing. The list itself is left unchanged; entries are dropped only through
        // removeActivity.
        for (int i = 0; i < activityRefs.size(); i++) {
            Activity activity = activityRefs.get(i).get();
            if (i == 0 || activity == null || activity.isFinishing()) continue;
            activity.finish();
        }
    }

    /**
     * 从最后打开的activity起关闭指定数量的activity(不关闭第一个)
     */
    public void finishActivitiesUpTo(int count) {
        // Walks from the newest entry back toward index 1 and counts only the activities it
        // actually finishes. For example, with [A, B, C, D], count 2 and C already finishing: D is
        // finished (1), C is skipped, B is finished (2) and the method returns, leaving A.
        int finishCount = 0;
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            Activity activity = activityRefs.get(i).get();
            if (i != 0 && activity != null && !activity.isFinishing()) {
                LogUtils.debug("关闭Activity: " + activity.getClass().getSimpleName());
                activity.finish();
                finishCount++;
            }
            if (finishCount == count) return;
        }
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false) // (Boolean) Whether to show thread info or not
                .methodCount(0) // (Int) How many method line to show
                .tag("hyt") // (String) Global tag for every log
                .build();
        // isLoggable returns false for every priority, so Logger calls anywhere in the app print
        // nothing through this adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // 不输出日志
                return false;
            }
        });
    }

    private void initCrashConfig() {
        CaocConfig.Builder.create()
                .backgroundMode(1)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .logErrorOnRestart(true)
                .trackActivities(false)
                .minTimeBetweenCrashesMs(1000 * 1)
                .restartActivity(SplashActivity.class) // 重启页面
                .apply();
    }

    private void initHttp() {
        // Starts from OkGo's current client so its existing settings are kept, then adds the
        // custom interceptor to every request.
        OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
        builder.addInterceptor(new CustomInterceptor()); // 自定义拦截器
        // 配置https
        try {
            // Pairs a TLS context with the platform's default X509 trust manager, so server
            // certificates are checked against the system CA store. A GeneralSecurityException
            // here aborts startup as an IllegalStateException.
            X509TrustManager trustManager = defaultTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Hostnames are checked with the platform's default verifier, and connect and read each
        // time out after 30 seconds.
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

        // A retry count of 0 means OkGo does not re-send failed requests by itself. getInstance()
        // is non-null here because onCreate assigned it first.
        OkGo.getInstance()
                .setRetryCount(0)
                .setOkHttpClient(builder.build())
                .init(getInstance());

        // 添加RxJava全局异常拦截
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            // Once a global handler is set, RxJava passes undeliverable errors, such as errors
            // arriving after disposal, here instead of to the thread's uncaught handler. That
            // stops them from crashing the process; they are only logged, sorted by exception
            // type.
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof SocketException) {
                    LogUtils.debug("RxJavaPlugins 网络异常");
                } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
                    LogUtils.debug("RxJavaPlugins 请求超时");
                } else if (throwable instanceof JsonParseException) {
                    LogUtils.debug("RxJavaPlugins 数据解析失败");
                } else {
                    LogUtils.debug("RxJavaPlugins Exception");
                }
            }
        });
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        // Initialising with a null KeyStore loads the system's default trusted certificates. The
        // first X509TrustManager found is returned; if there is none, an IllegalStateException is
        // thrown.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    private void initChannel() {
        // Reads the channel name packaged into the APK. When it is null or empty, analytics is not
        // started with a channel configuration.
        String channel = PackerNg.getMarket(this);
        if (!StringUtil.isNullOrEmpty(channel)) {
            LogUtils.debug("渠道名: " + channel);
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, getString(R.string.youmeng_chanel_id), channel, MobclickAgent.EScenarioType.E_UM_NORMAL, true));
        }
    }

    private void initPlaceholder() {
    }

    /**
     * 读取应用版本名和版本号
     */
    private void readVersionInfo() {
        // If the package lookup throws, the defaults of an empty name and code 1 are kept. A null
        // or empty versionName is also stored as empty, so versionName is never null after this
        // runs.
        String versionName = "";
        int versionCode = 1;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            if (versionName == null || versionName.length() <= 0)
                versionName = "";
        } catch (Exception e) {
            LogUtils.error("Exception:" + e.getMessage());
        }
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /**
     * 提示吐司
     */
    private void initToast() {
        // Icons are not tinted and text is 13 sp. With allowQueue(false), a new toast is not
        // queued behind the one already showing.
        Toasty.Config.getInstance()
                .tintIcon(false)
                .setTextSize(13)
                .allowQueue(false)
                .apply();
    }

    private void initUmeng() {
        // The build fingerprint string is used as the analytics profile sign-in id. The analytics
        // and social-sharing keys are read from string resources.
        MobclickAgent.onProfileSignIn(Build.FINGERPRINT);
        // 脚本或代码统计处理
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 初始化组件化基础库
        UMConfigure.init(this, 1, getString(R.string.umeng_app_key));
        UMConfigure.setLogEnabled(true);//开启debug模式，方便定位错误
        // 微信配置
        PlatformConfig.setWeixin(getString(R.string.weChat_app_id), getString(R.string.weChat_app_sign_key));
        PlatformConfig.setQQZone(getString(R.string.qq_app_id), getString(R.string.qq_app_secret));
    }

    // 取消所有请求
    public void cancelAllRequests() {
        // Queued calls are cancelled before running ones. A queued call that the dispatcher starts
        // when a running call ends is then already cancelled. Any exception is printed and
        // swallowed.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        try {
            for (Call call : client.dispatcher().queuedCalls()) {
                LogUtils.debug("queuedCalls 取消请求: " + call.request().url().encodedPath());
                call.cancel();
            }
            LogUtils.debug("------------------------------------------------------------------");
            for (Call call : client.dispatcher().runningCalls()) {
                LogUtils.debug("runningCalls 取消请求: " + call.request().url().encodedPath());
                call.cancel();
            }
            LogUtils.debug("------------------------------------------------------------------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the list was never created or does not hold the callback. ArrayList.remove
     * uses equals, so the same callback object must be passed.
     */
    public void removeCallBack(RequestAgainCallBack callBack) {
        try {
            // 移除回调
            if (requestAgainCallBacks != null) {
                requestAgainCallBacks.remove(callBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("delCallBack Exception");
        }
    }

    public void addCallBack(RequestAgainCallBack callBack) {
        if (requestAgainCallBacks == null) {
            requestAgainCallBacks = new ArrayList<>();
        }
        // The list stores the object returned by get() on the new SoftReference, so it holds the
        // callback itself until removeCallBack or retryRequests drops it. The same callback added
        // twice is retried twice.
        SoftReference<RequestAgainCallBack> ref = new SoftReference<>(callBack);
        requestAgainCallBacks.add(ref.get());
    }

    /**
     * Calls retry() on each stored callback from newest to oldest, skipping null entries. It then
     * clears the list and sets it to null, so each callback runs once per pass and the next
     * addCallBack starts a new list.
     */
    public void retryRequests() {
        try {
            // 重新发起所有已保存的请求
            Logger.d((Object) "重新拉取接口");
            if (requestAgainCallBacks != null) {
                for (int i = requestAgainCallBacks.size() - 1; i >= 0; i--) {
                    RequestAgainCallBack callback = requestAgainCallBacks.get(i);
                    if (callback != null) {
                        callback.retry();
                    }
                }
                requestAgainCallBacks.clear();
                requestAgainCallBacks = null;
            } else {
                Logger.d((Object) "mRequestAgainCallBackList为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("重新拉取接口 Exception");
        }
    }

    /**
     * 将Json数组解析为对象列表
     */
    public static <T> ArrayList<T> parseJsonList(String json, Class<T> classObj) {
        // Parses in two steps: first into a list of JsonObject, then each element into classObj
        // with a new plain Gson, so the adapters registered in getGson are not applied. For
        // example, "[{\"id\":1},{\"id\":2}]" gives a list of two T objects in array order.
        Type type;
        type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> arrayList = new Gson().fromJson(json, type);
        ArrayList<T> result = new ArrayList<>();
        for (JsonObject jsonObject : arrayList) {
            result.add(new Gson().fromJson(jsonObject, classObj));
        }
        return result;
    }
}
