package com.fenberix.lib.http;

import com.fenberix.lib.util.Logger;
import com.fenberix.lib.util.crypto.CryptoFacade;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	private static String TAG = HttpUtil.class.getSimpleName();

	public static String readStream(InputStream is) {
		try {
			return readStreamOrThrow(is);
		} catch (Exception e) {
			Logger.logInfo("DownService", e.getMessage());
			return "";
		}

	}

	/**
	 * Encrypts the body, posts it to the url and hands the decrypted response to the callback.
	 */
	public static void postData(final String url, String jasonStr,
			PostResultCallback postResultCallback) {
		try {
			URL ul = new URL(url);
			jasonStr = CryptoFacade.encrypt(jasonStr);
			// URL connection channel.
			HttpURLConnection urlConn = (HttpURLConnection) ul.openConnection();
			urlConn.setDoOutput(true); // 使用 URL 连接进行输出
			urlConn.setRequestMethod("POST"); // 设置URL请求方法

			// 获得一个输出流,向服务器写数据,默认情况下,系统不允许向服务器输出流,需要设置 DoOutput属性为true
			OutputStream os = urlConn.getOutputStream();
			PrintWriter out = new PrintWriter(os);

			out.print(jasonStr);
			out.flush();
			out.close();
			String json = readStreamOrThrow(urlConn.getInputStream());
			json = CryptoFacade.decrypt(json);
			Logger.logError("sendPost", "success--" + json);
			postResultCallback.onSuccess(json);

		} catch (Exception e) {
			e.printStackTrace();
			Logger.logError("sendPost", "fail--" + e.toString());
			postResultCallback.onFailure(e.toString());
		}
	}

	private static String readStreamOrThrow(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int i = is.read(buffer);
			while (i != -1) {
				bo.write(buffer, 0, i);
				i = is.read(buffer);
			}
			return new String(bo.toByteArray());
		} finally {
			is.close();
		}
	}
}
