/*
 * Callback contract for AppBo requests: a parsed reply or a network failure.
 */
package com.zalvolin.android.http;

public interface HttpCallBack<T> {
	void call(T response);

	void onNetWorkError();

	void progress(Object... obj);
}
