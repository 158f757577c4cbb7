/*
 * Sends a form as an HTTP POST and reads the answer back as a single string. Any failure gives an
 * empty string rather than an exception.
 */
package com.pt.actgamesdk.tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpServletTool {
	private static final String TAG = "HttpServletTool";
	private static final int TIMEOUT = 10000;

	/**
	 * 以表单方式POST提交map（可为null）到path，返回响应内容；请求失败时返回空字符串
	 */
	public static String getPostDataCommByServlet(String path, Map<String, String> map) {
		StringBuilder res = new StringBuilder();
		try {
			StringBuilder form = new StringBuilder();
			// A null map still sends a POST, with an empty body.
			if (map != null) {
				for (Map.Entry<String, String> entry : map.entrySet()) {
					if (form.length() > 0) {
						form.append('&');
					}
					// A null value is sent as an empty field, so {a: null, b: "x y"} becomes
					// "a=&b=x+y" in the map's iteration order.
					String value = entry.getValue() == null ? "" : entry.getValue();
					form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(value, "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 counts as failure, even when the server sent a body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.e(TAG, "请求失败：" + conn.getResponseCode());
				return "";
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line breaks, so a reply of several lines comes back joined with
				// no separator.
				res.append(line);
			}
			reader.close();
		} catch (Exception e) {
			// Bad URLs, timeouts after 10 s and I/O errors all end up here and give the same empty
			// result as a non-200 status.
			LogUtil.e(TAG, "请求异常：" + e.getMessage());
			return "";
		}
		return res.toString();
	}
}
