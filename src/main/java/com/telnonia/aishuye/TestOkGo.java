/*
 * Static helpers that send POST requests with OkGo to signet and user-info endpoints, adapt each
 * call into an RxJava 2 Observable and subscribe to it, alongside in-memory demos of RxJava
 * operators. Request bodies are JSON built with the shared Gson from App. The two auth requests
 * take their body from buildAuthJson, which reads stored credentials. Most chains run the request
 * on Schedulers.io(), and some move results to the Android main thread before handling them. The
 * methods share no mutable fields, so they can be called independently and in any order.
 */
package com.telnonia.aishuye;

import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.SmsCodeBean;
import com.telnonia.aishuye.bean.UserAuthBean;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class TestOkGo {
    /**
     * Posts a file as the "photo_url" form field to the signet add endpoint. Every subscriber
     * callback is empty, so the response is received but not used.
     */
    public static void uploadSignetPhoto() {
        File file = new File("");
        // Passing a File to params makes OkGo send the request as a multipart upload.
        // StringConvert turns the HTTP body into a String before the adapter runs.
        Observable<Response<SmsCodeBean>> observable = (Observable<Response<SmsCodeBean>>) OkGo.<String>post("http://api.app.example/api/Signet/Add")
            .params("photo_url", file)
            .converter(new StringConvert())
            .adapt(new CallAdapter<String, Observable<Response<SmsCodeBean>>>() {
                @Override
                public Observable<Response<SmsCodeBean>> adapt(Call<String> call, AdapterParam param) {
                    call.getRequest();
                    // The raw cast only changes the declared type to Response<SmsCodeBean>. The
                    // bodies emitted are still the Strings produced by StringConvert.
                    return (Observable) new ObservableResponse<String>().adapt(call, param);
                }

            });
        // subscribeOn(Schedulers.io()) runs the blocking HTTP call off the calling thread. There
        // is no observeOn, so the Observer callbacks also run on that io thread.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribe(new Observer<Response<SmsCodeBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull Response<SmsCodeBean> response) {

            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends {"CompanyName": ...} as a JSON body to the AddCompanyName endpoint. ObservableBody
     * emits only the converted body String, not the Response wrapper.
     */
    public static void addCompanyName() {
        HashMap hashMap=new HashMap();
        hashMap.put("CompanyName","2哈哈哈哈哈哈");
        // Logs the same JSON string that upJson sends below, so the log shows the exact request
        // payload.
        LogUtils.d("生成授权印章json4OkGo: " + App.getGson().toJson(hashMap));
        Observable<String> observable = OkGo.<String>post("http://api.app.example/api/Signet/AddCompanyName")
                .upJson(App.getGson().toJson(hashMap))
                .converter(new StringConvert())
                .adapt(new ObservableBody<String>());
                 // Subscribing here is what triggers the request. Building the Observable above
                 // does not send anything.
                 observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull String s) {

            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request as addCompanyName, but the JSON reply is parsed into a ResponseBean and the
     * stream is mapped into SmsCodeBean for the Observer.
     */
    public static void addCompanyNameWithCompanyInfo() {
        HashMap hashMap=new HashMap();
        hashMap.put("CompanyName","2哈哈哈哈哈哈");
        LogUtils.d("生成授权印章json4OkGo: " + App.getGson().toJson(hashMap));
        Observable<Response<ResponseBean>> responseObservable =
                OkGo.<ResponseBean>post("http://api.app.example/api/Signet/AddCompanyName")
                        .upJson(App.getGson().toJson(hashMap))
                        .converter(new Converter<ResponseBean>() {
                            @Override
                            public ResponseBean convertResponse(okhttp3.Response response) throws Throwable {
                                // OkHttp lets a response body be read only once, so the full text
                                // is read into a String before Gson parses it. A parse exception
                                // thrown here ends the stream with an error.
                                String fromJsonMessage = response.body().string();
                                return App.getGson().fromJson(fromJsonMessage, ResponseBean.class);
                            }
                        }).adapt(
                                new ObservableResponse<ResponseBean>()
                        );
        // concat subscribes to the same request Observable twice, one after the other. The second
        // subscription starts only after the first completes, and an error from the first stops
        // the second.
        Observable<Response<ResponseBean>> networkObservable =
                Observable.concat(responseObservable, responseObservable);
        networkObservable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).doOnNext(new Consumer<Response<ResponseBean>>() {
            @Override
            public void accept(Response<ResponseBean> responseBeanResponse) throws Exception {

            }
        }).map(new Function<Response<ResponseBean>, SmsCodeBean>() {
            @Override
            public SmsCodeBean apply(@NonNull Response<ResponseBean> responseBeanResponse) throws Exception {
                return null;
            }
        }).subscribe(new Observer<SmsCodeBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull SmsCodeBean smsCodeBean) {

            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the current user's auth info with the stored credentials and logs the parsed
     * UserAuthBean on the main thread. It then runs a separate in-memory demo of map and
     * distinctUntilChanged.
     */
    public static void loadUserAuth() {
        Observable<Response<UserAuthBean>> userAuthBeanObservable =
                OkGo.<UserAuthBean>post("https://api.app.example/api/UserInfo/GetUserInfoAuth")
                        .upJson(buildAuthJson())
                        .converter(new Converter<UserAuthBean>() {
                            @Override
                            public UserAuthBean convertResponse(okhttp3.Response response) throws Throwable {
                                String fromJsonMessage = response.body().string();
                                return App.getGson().fromJson(fromJsonMessage, UserAuthBean.class);
                            }
                        }).adapt(
                                new ObservableResponse<UserAuthBean>()
                        );
        // The source emits one response and then completes. debounce therefore releases that
        // response after one quiet second, or as soon as the source completes, whichever comes
        // first. observeOn then hands it to the main thread for the consumers below.
        userAuthBeanObservable
                .subscribeOn(Schedulers.io())
                .debounce(1L, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<UserAuthBean>>() {
                        @Override
                        public void accept(Response<UserAuthBean> userAuthBeanResponse) throws Exception {
                            // body() returns whatever the converter produced, so a JSON "null"
                            // reply would give null here. Gson then serializes that as "null" in
                            // the log.
                            UserAuthBean userAuthBean=userAuthBeanResponse.body();
                            LogUtils.d("accept: " + App.getGson().toJson(userAuthBean));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.d("Throwable throwable");
                        }
                    }


            );
        // Emits 0,0,1,1,2,2,3,3 and then completes. The "4" after onComplete is dropped, because
        // RxJava ignores emitter calls once the stream has terminated.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> observableEmitter) throws Exception {
                observableEmitter.onNext("0");
                observableEmitter.onNext("0");
                observableEmitter.onNext("1");
                observableEmitter.onNext("1");
                observableEmitter.onNext("2");
                observableEmitter.onNext("2");
                observableEmitter.onNext("3");
                observableEmitter.onNext("3");
                observableEmitter.onComplete();
                observableEmitter.onNext("4");
            }

        }).map(new Function<String, Integer>() {
            @Override
            public Integer apply(@NonNull String s) throws Exception {
                // Integer.valueOf throws NumberFormatException for non-numeric text, which would
                // route to onError. Every value emitted above is numeric.
                return Integer.valueOf(s);
            }
        })
          .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull Integer integer) {
                // distinctUntilChanged collapses each adjacent duplicate, so 0,0,1,1,2,2,3,3
                // becomes 0,1,2,3. This line therefore logs 1, 2, 3 and 4, followed by
                // "onComplete".
                LogUtils.d("onNext: " + (integer + 1));
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                LogUtils.d("onError");
            }

            @Override
            public void onComplete() {
                LogUtils.d("onComplete");
            }
        });


    }

    /**
     * last(3) emits the final item, 3, and uses the default 3 only if the source is empty. The
     * consumer ignores the value.
     */
    public static void testJustAndFilter() {
        Observable.just(1, 2, 3).last(3).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
            }
        });

    }

    /**
     * Runs several operator demos one after another: merge, reduce, scan, window, and then three
     * ways to combine the auth request. The synchronous demos finish before the next statement
     * runs. The window and network demos run asynchronously on io and main threads.
     */
    public static void testOperators() {
        // Merge
        Observable.merge(
                Observable.just(1, 2),
                Observable.just(3, 4, 5))
                .subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }
            @Override
            public void onNext(@NonNull Integer integer) {
                // Both sources in merge are synchronous just() Observables, so items arrive in
                // order: 1, 2, 3, 4, 5.
                LogUtils.d("test6 merge onNext: " + integer);
            }
            @Override
            public void onError(@NonNull Throwable throwable) {

            }
            @Override
            public void onComplete() {

            }
        });
        // Reduce
        Observable.just(1, 2, 3, 4, 5, 6)
                .reduce(new BiFunction<Integer, Integer, Integer>() {
                    @Override
                    public Integer apply(@NonNull Integer integer, @NonNull Integer integer2) throws Exception {
                        // reduce folds pairwise from the first item: ((((1+2)+3)+4)+5)+6 gives 21,
                        // emitted once as a single Maybe value. An empty source would emit
                        // nothing.
                        return integer + integer2;
                    }

                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer results) throws Exception {
                        LogUtils.d("--------------------------------------------------");
                        LogUtils.d("test6 reduce: " + results);
                    }
                });
        // Scan
        Observable.just(1, 2, 3)
                .scan(new BiFunction<Integer, Integer, Integer>() {
                    @Override
                    public Integer apply(@NonNull Integer a, @NonNull Integer b) throws Exception {
                        // Unlike reduce, scan emits every running total. It emits 1, then 1+2=3,
                        // then 3+3=6.
                        return a + b;
                    }

                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull Integer results) {
                        LogUtils.d("--------------------------------------------------");
                        LogUtils.d("test6 scan: " + results);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Window
        Observable.interval(1L, TimeUnit.SECONDS)
                  .take(10L)
                  .window(4L, TimeUnit.SECONDS)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<Observable<Long>>() {
                      @Override
                      public void accept(final Observable<Long> longObservable) throws Exception {
                          // Each window is a new inner Observable. The header is logged when a
                          // window opens, and its ticks are logged by the inner subscription
                          // below. interval emits 0 to 9 once a second, take(10) stops after ten
                          // ticks, and the four-second windows split those ten ticks by arrival
                          // time.
                          LogUtils.d("test6 window----------------------------------------------");
                          // Each inner window must be subscribed to for its values to be logged.
                          // An unsubscribed window's ticks are not logged.
                          longObservable
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(new Consumer<Long>() {
                                      @Override
                                      public void accept(Long aLong) throws Exception {
                                          LogUtils.d("test6 window: " + aLong);
                                      }
                                  });
                      }
                  });
        // Cache
        Observable<Response<UserAuthBean>> cacheObservable = Observable.create(new ObservableOnSubscribe<Response<UserAuthBean>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Response<UserAuthBean>> emitter) throws Exception {
                // The cache source emits a freshly built, empty Response in place of a stored one.
                // It logs which branch it took.
                Response<UserAuthBean> responseCache = new Response<UserAuthBean>();
                if (responseCache != null) {
                    LogUtils.d("test6 cache: 读取缓存数据");
                    // 读取缓存数据成功
                    emitter.onNext(responseCache);
                } else {
                    LogUtils.d("test6 cache: 读取网络数据");
                    // 读取缓存数据失败
                    emitter.onComplete();
                }
            }
        });
        // The network side of the cache-then-network pattern. It is the same auth request as in
        // loadUserAuth, and it is reused by the flatMap and zip demos below.
        Observable<Response<UserAuthBean>> responseObservable =
                OkGo.<UserAuthBean>post("https://api.app.example/api/UserInfo/GetUserInfoAuth")
                        .upJson(buildAuthJson())
                        .converter(new Converter<UserAuthBean>() {
                            @Override
                            public UserAuthBean convertResponse(okhttp3.Response response) throws Throwable {
                                String fromJsonMessage = response.body().string();
                                return App.getGson().fromJson(fromJsonMessage, UserAuthBean.class);
                            }
                        }).adapt(
                                new ObservableResponse<UserAuthBean>()
                        );

        // concat subscribes to responseObservable only after cacheObservable calls onComplete. The
        // else branch completes without emitting anything, which hands over to the network
        // request.
        Observable<Response<UserAuthBean>> networkObservable =
                Observable.concat(cacheObservable, responseObservable);
        //先看有木有缓存，没缓存再发起网络请求
        networkObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<UserAuthBean>>() {
                                @Override
                                public void accept(Response<UserAuthBean> response) throws Exception {
                                }
                                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        // Chains a second request after the auth response: doOnNext sees each auth response, then
        // flatMap builds the company-name request from it.
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<UserAuthBean>>() {
                    @Override
                    public void accept(Response<UserAuthBean> userAuthBeanResponse) throws Exception {
                        UserAuthBean databaseData=userAuthBeanResponse.body();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//转到主线程
                .flatMap(new Function<Response<UserAuthBean>, ObservableSource<ResponseBean>>() {
                    @Override
                    public ObservableSource<ResponseBean> apply(@NonNull Response<UserAuthBean> userAuthBeanResponse) throws Exception {

                        HashMap hashMap=new HashMap();
                        hashMap.put("CompanyName","2哈哈哈哈哈哈");
                        LogUtils.d("生成授权印章json4OkGo: " + App.getGson().toJson(hashMap));
                        // Built once per auth response with the same hard-coded company body as
                        // addCompanyName. Building it here does not send it, because nothing
                        // subscribes to modelsObservable.
                        Observable<Response<ResponseBean>> modelsObservable = OkGo.<ResponseBean>post("http://api.app.example/api/Signet/AddCompanyName")
                                .upJson(App.getGson().toJson(hashMap))
                                .converter(new Converter<ResponseBean>() {
                                    @Override
                                    public ResponseBean convertResponse(okhttp3.Response response) throws Throwable {
                                        String fromJsonMessage = response.body().string();
                                        return App.getGson().fromJson(fromJsonMessage, ResponseBean.class);
                                    }
                                }).adapt(
                                        new ObservableResponse<ResponseBean>()
                                );

                        return null;
                    }
                })
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {

                    }
                });

        // zip pairs the first item of each source and calls apply once per pair. The combiner
        // ignores both responses and returns a fixed string. An error from either request goes to
        // the failure consumer instead.
        Observable.zip(responseObservable, responseObservable, new BiFunction<Response<UserAuthBean>, Response<UserAuthBean>, String>() {
            @Override
            public String apply(@NonNull Response<UserAuthBean> userAuthBeanResponse, @NonNull Response<UserAuthBean> userAuthBeanResponse2) throws Exception {
                return "合并后的数据";
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        LogUtils.d("成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.d("失败");
                    }
                });

    }

    /**
     * Builds the JSON body for the auth endpoint from stored values, with the keys "Access_Token"
     * and "appId". It is used by both loadUserAuth and testOperators.
     */
    public static String buildAuthJson() {
        HashMap hashMap=new HashMap();
        // A key missing from storage yields the empty-string default, so the request is still sent
        // with that field empty.
        String accessToken= SPUtils.getString(App.getContext(), "ACCESS_TOKEN", "");
        String appid= SPUtils.getString(App.getContext(), "APP_ID", "");
        hashMap.put("Access_Token",accessToken);
        hashMap.put("appId",appid);

        // HashMap has no fixed order, so the key order in the JSON may vary. JSON object semantics
        // make that order irrelevant to the server's parsing.
        return App.getGson().toJson(hashMap);
    }


}
