/*
 * Serializable base for result objects with a result code, a message and a host. The accessor
 * names differ from the field names: getCode reads resultCode, getMessage reads msg, and setHost's
 * argument is called tag.
 */
package com.valtarel.ido.bean;

import java.io.Serializable;

public class BaseVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int resultCode;
	private String msg;
	private String host;
	
	public int getCode() {
		return resultCode;
	}
	public void setCode(int code) {
		this.resultCode = code;
	}
	 
	public String getMessage() {
		return msg;
	}
	public void setMessage(String message) {
		this.msg = message;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String tag) {
		this.host = tag;
	}
}
