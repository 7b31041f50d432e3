/*
 * Lists the client's display slots; Code() returns each slot's string code, "0" through "7" in
 * declared order.
 */
package com.ke.tellthebaby.bean;

/**
 * 客户端展现方式
 */

public enum ClientShowTypeEnum {	

	TITLEADVERT("0"),POPPARENTS("1"),DAILYRECOMMEND("2"),HEADADVERT("3"),FIRSTPUBLISH("4"),TANGPOETRY("5"),FOOTADVERT("6"),DYNAMIC("7");
	
	private String functionCode;
	
	private ClientShowTypeEnum(String functionCode) {
		this.functionCode = functionCode;
	}

	public String Code() {
		return functionCode;
	}
}
