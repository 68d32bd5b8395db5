package com.ralretra.wallpaperhd.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs call() on a background thread. onPreExecute() runs first, then onSuccess(result) when
 * call() returns, and onFinally() in every case, all on the main thread. When call() throws, the
 * exception is logged and onException(e) runs instead of onSuccess.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void execute() {
		try {
			onPreExecute();
		} catch (Exception e) {
			Log.w("SafeAsyncTask", e);
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final ResultT result = call();
					handler.post(new Runnable() {
						@Override
						public void run() {
							try {
								onSuccess(result);
							} catch (Exception e) {
								Log.w("SafeAsyncTask", e);
							}
						}
					});
				} catch (final Exception e) {
					Log.w("SafeAsyncTask", e);
					handler.post(new Runnable() {
						@Override
						public void run() {
							onException(e);
						}
					});
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						onFinally();
					}
				});
			}
		});
	}

	protected void onPreExecute() throws Exception {
	}

	protected void onSuccess(ResultT result) throws Exception {
	}

	protected void onException(Exception e) throws RuntimeException {
	}

	protected void onFinally() throws RuntimeException {
	}
}
