/*
 * Sends requests as HTTP POSTs through HttpServletTool. getContent turns a URL with a query string
 * into an endpoint plus a parameter map, logs any failure and returns an empty string in that
 * case. getContentByPost posts an existing map directly.
 */
package com.pt.actgamesdk.tools;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JsonTool {
	public static final String TAG = "JsonTool";

	static Context context;

	/**
	 * 根据url获取对应的内容
	 */
	public static String getContent(String url) {
		String res = "";
		try {
			String[] array=url.split("[?]");
			String path=array[0];
			LogUtil.i(TAG, "改用post请求HTTP："+path);
			LogUtil.i(TAG, "改用post请求Map："+getPostMapByUrl(array[1]));
			res = HttpServletTool.getPostDataCommByServlet(path, getPostMapByUrl(array[1]));
		} catch (Exception e) {
			LogUtil.e(TAG, "改用post请求获取信息异常:" + e.getMessage());
		}
		LogUtil.i(TAG, "改用post请求返回结果：" + res);
		return res;
	}
	//封装
	public static Map<String,String> getPostMapByUrl(String url){
		LogUtil.i(TAG, "封装前URL："+url);
		Map<String,String> map=new HashMap<String,String>();
		String[] array=url.split("&");
		if(array!=null&&array.length>0){
			int len=array.length;
			for(int i=0;i<len;i++){
				try{
					// A pair with no value, such as "a=", splits into one element and is skipped;
					// "a=1=2" keeps only "1"; a repeated key keeps its last value.
					String[] ary=array[i].split("=");
					map.put(ary[0], ary[1]);
				}catch(Exception e){
					LogUtil.e(TAG, "有参数异常:"+e.getMessage());
				}
			}
		}
		if(map!=null&&map.size()>0){
			LogUtil.i(TAG, "封装map："+map);
		}
		return map;
	}
	public static String getContentByPost(String httpPath,Map<String, String> map) {
		String res = HttpServletTool.getPostDataCommByServlet(httpPath, map);
		LogUtil.i(TAG, "纯用post请求回结果："+res);
		return res;
	}
}
