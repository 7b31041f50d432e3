package com.ke.tellthebaby.bean;

/**
 * The envelope of every request to the backend and of every reply from it. Gson writes and reads
 * the fields under their own names: msgId, type, msg, appType, msgVersion and uId go out; errCode,
 * errMsg, msg and uId come back. msg holds JSON as a string.
 */
public class BaseBean {
	private String msgId;
	private String type;
	private String msg;
	private Integer appType;
	private Integer msgVersion;
	private String uId;
	private String errCode;
	private String errMsg;

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public String getMsg() {
		return msg;
	}

	public String getuId() {
		return uId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public void setMsgVersion(int msgVersion) {
		this.msgVersion = msgVersion;
	}

	public void setuId(String uId) {
		this.uId = uId;
	}
}
