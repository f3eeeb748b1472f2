/*
 * Runs an HTTP GET on a newly started thread and hands the UTF-8 response body to a callback. The
 * method returns at once, and onSuccess runs on that background thread, not on the caller's
 * thread.
 */
package com.valtarel.ido.utils;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GetHttp {


	public static void RequstGetHttp(final Context ctx,final String strUrl,final RequestCallBack callBackListener) {
		  Thread red = new Thread(new Runnable() {  
			  
	            @Override  
	            public void run() {  
	            	 
	            	HttpGet httpget = new HttpGet(strUrl);
	            	HttpClient httpclient = new DefaultHttpClient();
	                HttpResponse responce;
					try {
						responce = httpclient.execute(httpget);
						 // Only status 200 reaches the callback. Any other status shows a toast,
						 // and an IOException is only printed, so in both cases the callback is
						 // never called.
						 if(responce.getStatusLine().getStatusCode() == 200){
			                 	String content = EntityUtils.toString(responce.getEntity(), "UTF-8");
				                if(callBackListener!=null){
									 callBackListener.onSuccess(content);
								}  	
			            }else{
			            	ToastUtil.show(ctx, "联网失败");	 
				        	 }
					} catch (IOException e) {
						e.printStackTrace();
					} 
	            }  
	        }); 
	        
		  red.start();
	       
	}

	 public  interface RequestCallBack{
	    	public void onSuccess(String strContent);
	    }

}
