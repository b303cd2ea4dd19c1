package com.alsania.repository.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApp {

    // The school service's address, set by ActivityHome at start
    public static String BASE_URL = "";

    private static Retrofit mRetrofit;

    public static Retrofit getInstance() {
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(BASE_URL)) {
            final Handler handler = new Handler(Looper.getMainLooper());
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable runnable) {
                            handler.post(runnable);
                        }
                    })
                    .build();
        }
        return mRetrofit;
    }
}
