// Stand-in for the Sina Weibo and Tencent Weibo open platforms (their sign-in page and their API) that
// share.ShareDetailActivity signs in to and posts to. The real services need an app key registered with
// them and a weibo account, which can't be had here; this plain stand-in answers in their place, in memory,
// with the answers the platforms give (the same URLs, parameters and JSON).
package com.zalsavel.weibo.net;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One stand-in account is signed in on each platform. authorize takes the platform's authorize URL
 * (client_id, redirect_uri, response_type=token) and gives the address the sign-in page sends the browser on
 * to: redirect_uri with access_token, expires_in and uid (Sina) or openid (Tencent) in the fragment.
 * request takes an API URL and, for a POST, its form body: users/show.json and statuses/update.json on
 * api.weibo.com, api/user/info and api/t/add on open.t.qq.com. A token the stand-in did not give out (or
 * that it has forgotten) gets the platform's error answer. posts() lists the texts posted so far.
 */
public class WeiboClient {

	public static final String SINA_HOST = "api.weibo.com";
	public static final String TENCENT_HOST = "open.t.qq.com";
	/** The stand-in account's nickname and ids. */
	public static final String NICK = "看房达人";
	public static final String SINA_UID = "1900000001";
	public static final String TENCENT_OPENID = "B1A2C3D4E5F60718293A4B5C6D7E8F90";
	private static final long EXPIRES_IN = 7 * 24 * 3600;

	/** An answer of the platform: the HTTP status and the JSON text. */
	public static class Response {
		public final int code;
		public final String body;

		Response(int code, String body) {
			this.code = code;
			this.body = body;
		}
	}

	private static final Map<String, String> tokens = new HashMap<String, String>();
	private static final List<String> posts = new ArrayList<String>();
	private static int next = 1;
	private static long nextId = 3600000000000000L;

	private WeiboClient() {
	}

	/** The sign-in page: signs the stand-in account in and gives the redirect address. */
	public static synchronized String authorize(String authorizeUrl) throws IOException {
		URI uri = uri(authorizeUrl);
		Map<String, String> p = params(uri.getRawQuery());
		String redirect = p.get("redirect_uri");
		if (redirect == null || redirect.length() == 0) {
			throw new IOException("redirect_uri missing: " + authorizeUrl);
		}
		String host = uri.getHost();
		if (!SINA_HOST.equals(host) && !TENCENT_HOST.equals(host)) {
			throw new IOException("unknown host " + host);
		}
		String token = "2.00stand" + (next++) + "in";
		tokens.put(token, host);
		StringBuilder sb = new StringBuilder(redirect).append("#access_token=").append(token)
				.append("&expires_in=").append(EXPIRES_IN);
		if (SINA_HOST.equals(host)) {
			sb.append("&remind_in=").append(EXPIRES_IN).append("&uid=").append(SINA_UID);
		} else {
			sb.append("&openid=").append(TENCENT_OPENID).append("&openkey=stand-in");
		}
		return sb.toString();
	}

	/** An API call: GET when body is null, otherwise a POST of the form body. */
	public static synchronized Response request(String url, String body) throws IOException {
		URI uri = uri(url);
		Map<String, String> p = params(uri.getRawQuery());
		if (body != null) {
			p.putAll(params(body));
		}
		String host = uri.getHost();
		String path = uri.getPath();
		boolean signedIn = host != null && host.equals(tokens.get(p.get("access_token")));
		if (SINA_HOST.equals(host)) {
			if (!signedIn) {
				return new Response(401, "{\"error\":\"invalid_access_token\",\"error_code\":21332,\"request\":\""
						+ path + "\"}");
			}
			if ("/2/users/show.json".equals(path)) {
				return new Response(200, "{\"id\":" + SINA_UID + ",\"idstr\":\"" + SINA_UID + "\",\"screen_name\":\""
						+ NICK + "\",\"name\":\"" + NICK + "\"}");
			}
			if ("/2/statuses/update.json".equals(path) && body != null) {
				String status = p.get("status");
				if (status == null || status.trim().length() == 0) {
					return new Response(400, "{\"error\":\"content is null!\",\"error_code\":10008,\"request\":\""
							+ path + "\"}");
				}
				posts.add(status);
				long id = nextId++;
				return new Response(200, "{\"created_at\":\"" + now() + "\",\"id\":" + id + ",\"idstr\":\"" + id
						+ "\",\"text\":" + quote(status) + "}");
			}
		} else if (TENCENT_HOST.equals(host)) {
			if (!signedIn || !TENCENT_OPENID.equals(p.get("openid"))) {
				return new Response(200, "{\"ret\":3,\"errcode\":36,\"msg\":\"check token error\",\"data\":null}");
			}
			if ("/api/user/info".equals(path)) {
				return new Response(200, "{\"ret\":0,\"errcode\":0,\"msg\":\"ok\",\"data\":{\"nick\":\"" + NICK
						+ "\",\"openid\":\"" + TENCENT_OPENID + "\"}}");
			}
			if ("/api/t/add".equals(path) && body != null) {
				String content = p.get("content");
				if (content == null || content.trim().length() == 0) {
					return new Response(200, "{\"ret\":1,\"errcode\":4,\"msg\":\"content is empty\",\"data\":null}");
				}
				posts.add(content);
				long id = nextId++;
				return new Response(200, "{\"ret\":0,\"errcode\":0,\"msg\":\"ok\",\"data\":{\"id\":\"" + id
						+ "\",\"time\":" + (System.currentTimeMillis() / 1000) + "}}");
			}
		} else {
			throw new IOException("unknown host " + host);
		}
		return new Response(404, "{\"error\":\"not found\",\"error_code\":10021,\"request\":\"" + path + "\"}");
	}

	/** The texts posted so far, oldest first. */
	public static synchronized List<String> posts() {
		return new ArrayList<String>(posts);
	}

	private static URI uri(String url) throws IOException {
		try {
			return new URI(url);
		} catch (URISyntaxException e) {
			throw new IOException(e.getMessage());
		}
	}

	private static Map<String, String> params(String query) throws UnsupportedEncodingException {
		Map<String, String> p = new HashMap<String, String>();
		if (query == null) {
			return p;
		}
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return p;
	}

	private static String now() {
		return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date());
	}

	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}
}
