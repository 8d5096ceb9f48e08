/*
 * Sends POST or GET requests through X509TrustManagerImpl.httpsRequest and returns the response
 * text; on any exception it prints the stack trace and returns the exception's toString() instead
 * of throwing.
 */
package cn.sx.yys.commons.utils.http;

import java.util.Map;

/**
 * @program: yys
 * @description: 基于证书的请求工具类
 *
 **/
public class HttpsUtil {


    /**
     * 发送Ssl post请求
     */
    public static String sendSslPost(String url,String data,String... header){
        try {
            return X509TrustManagerImpl.httpsRequest(url,"POST",data,header);
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
    }

    /**
     * 发送Ssl get请求
     */
    public static String sendSslGet(String url, Map<String,Object> data, String... header){
        try {
            // Null or empty data leaves url unchanged; otherwise '?' is added even if url already
            // holds one.
            if(data != null && data.size() > 0){
                url += ("?" + X509TrustManagerImpl.getParam(data));
            }
            return X509TrustManagerImpl.httpsRequest(url,"GET",null, header);
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
    }
}
