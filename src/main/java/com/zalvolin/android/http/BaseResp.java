/*
 * Parses a server reply once into JSON and reads its status, desc and data fields as text; a reply
 * counts as success only when status is "0".
 */
package com.zalvolin.android.http;

import com.alibaba.fastjson.JSONObject;

public class BaseResp {
	private final JSONObject json;

	public BaseResp(String text) {
		json = JSONObject.parseObject(text);
	}

	public String getStatus() {
		return json.getString("status");
	}

	public String getDesc() {
		return json.getString("desc");
	}

	public String getData() {
		return json.getString("data");
	}

	public boolean isSuccess() {
		return "0".equals(getStatus());
	}
}
