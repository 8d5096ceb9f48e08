package cn.sx.yys.commons.utils.http;

import java.util.Map;

/**
 * @program: yys
 * @description: 普通请求工具类
 *
 **/
public class HttpUtil {

    /**
     *
     * @param url 请求url
     * @param data 请求数据
     * @param header   [   contentType形如 charset=utf-8或 base64
     *                     "Content-Type", "application/x-www-form-urlencoded;" + contentType,
     *                     "Content-Length", String.valueOf(parameterData.length),
     *                     "Remote-Addr",
     *                     "Accept", "*\/*" + contentType,
     *                     ]
     */
    public static String sendPost(String url,String data,String... header){
        try {
            // The header varargs are passed through unchanged, so they should be given as
            // name/value pairs in the order the Javadoc shows.
            return X509TrustManagerImpl.httpRequest(url,"POST",data,header);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the exception text is returned instead of a response body, so
            // callers cannot tell a failure from a reply by the return type alone.
            return e.toString();
        }
    }

    /**
     *
     * @param url 请求url
     * @param header   [   contentType形如 charset=utf-8或 base64
     *                    "Content-Type", "application/x-www-form-urlencoded;" + contentType,
     *                     "Content-Length", String.valueOf(parameterData.length),
     *                     "Remote-Addr",
     *                     "Accept", "*\/*" + contentType,
     *                     ]
     */
    public static String sendGet(String url, Map<String,Object> data, String... header){
        try {
            // A null or empty map leaves the url untouched. Otherwise "?" is always added, so the
            // url must not already carry a query string.
            if(data != null && data.size() > 0){
                url += ("?" + X509TrustManagerImpl.getParam(data));
            }
            return X509TrustManagerImpl.httpRequest(url,"GET",null, header);
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
    }

}
