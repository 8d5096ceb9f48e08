/*
 * Static helpers send an HTTP or HTTPS request and return the whole response body as UTF-8 text.
 * Both entry points open a connection from the URL and hand it to one private routine that sets
 * the method, applies header pairs, writes the optional body and reads the reply. The HTTPS path
 * first installs a TLS socket factory built around this class.
 */
package cn.sx.yys.commons.utils.http;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Scanner;

/**
 * @program: yys
 * @description: 信任所有证书的管理器, 及请求方法
 *
 **/
public class X509TrustManagerImpl implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * 发送http请求, header为成对的名称与值
     */
    public static String httpRequest(String url, String method, String data, String... header) throws Exception {
        return request((HttpURLConnection) new URL(url).openConnection(), method, data, header);
    }

    /**
     * 发送https请求, 信任任何证书
     */
    public static String httpsRequest(String url, String method, String data, String... header) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers and a null random source let init use the provider defaults; only the
        // trust manager array is supplied.
        context.init(null, new TrustManager[]{new X509TrustManagerImpl()}, null);
        HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
        conn.setSSLSocketFactory(context.getSocketFactory());
        return request(conn, method, data, header);
    }

    /**
     * 将参数拼成 k1=v1&k2=v2 形式, 按UTF-8编码
     */
    public static String getParam(Map<String, Object> data) throws Exception {
        StringBuilder param = new StringBuilder();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // An ampersand precedes every entry but the first, so an empty map gives an empty
            // string; {z="1 2"} gives z=1+2, as URLEncoder turns spaces into plus signs.
            param.append(param.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return param.toString();
    }

    private static String request(HttpURLConnection conn, String method, String data, String... header) throws Exception {
        conn.setRequestMethod(method);
        // Arguments are read as name, value pairs; the i + 1 < length test drops an unpaired
        // trailing name, so three arguments set one header.
        for (int i = 0; i + 1 < header.length; i += 2) {
            conn.setRequestProperty(header[i], header[i + 1]);
        }
        if (data != null) {
            conn.setDoOutput(true);
            conn.getOutputStream().write(data.getBytes("UTF-8"));
        }
        // The \A delimiter matches only at input start, so next() returns the whole stream as one
        // token; an empty body has no token and yields "".
        try (Scanner body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return body.hasNext() ? body.next() : "";
        }
    }
}
