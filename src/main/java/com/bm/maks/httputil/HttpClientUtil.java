package com.bm.maks.httputil;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 网络请求工具：每个方法返回服务器返回的内容，任何失败都返回 null
 */
public class HttpClientUtil {
	/**
	 * 代码中写的服务器地址
	 */
	static final String SERVER = "http://203.0.113.10:8080/xjtx/";
	/**
	 * 设置项（Java 系统属性）：以 SERVER 开头的请求改发到这个地址，默认是本机
	 */
	public static final String SERVER_PROPERTY = "app.server";
	static final String LOCAL_SERVER = "http://127.0.0.1:8080/xjtx/";

	static String resolve(String url) {
		if (url != null && url.startsWith(SERVER)) {
			return System.getProperty(SERVER_PROPERTY, LOCAL_SERVER) + url.substring(SERVER.length());
		}
		return url;
	}

	public String sendGet(String url) {
		try {
			HttpURLConnection conn = open(url);
			return read(conn);
		} catch (IOException e) {
			return null;
		}
	}

	public String sendPost(String url, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
				if (entry.getValue() != null) {
					body.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			}
			HttpURLConnection conn = open(url);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * multipart 上传：值是已存在文件的路径时按文件上传
	 */
	public String uploadImg(String url, List<NameValuePair> nameValuePairs) {
		String boundary = "----" + System.currentTimeMillis();
		try {
			HttpURLConnection conn = open(url);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			for (NameValuePair pair : nameValuePairs) {
				String value = pair.getValue() == null ? "" : pair.getValue();
				File file = new File(value);
				StringBuilder head = new StringBuilder("--" + boundary + "\r\n");
				head.append("Content-Disposition: form-data; name=\"").append(pair.getName()).append('"');
				if (value.length() > 0 && file.isFile()) {
					head.append("; filename=\"").append(file.getName()).append("\"\r\n");
					head.append("Content-Type: application/octet-stream\r\n\r\n");
					out.write(head.toString().getBytes("UTF-8"));
					InputStream in = new FileInputStream(file);
					copy(in, out);
					in.close();
				} else {
					head.append("\r\n\r\n").append(value);
					out.write(head.toString().getBytes("UTF-8"));
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (IOException e) {
			return null;
		}
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		return conn;
	}

	private String read(HttpURLConnection conn) throws IOException {
		try {
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
