/*
 * Gson model for a generic reply carrying an info text, an integer balance, a data string and a
 * numeric status, each read through a getter.
 */
package com.solvinix.babbonatale.model;

import com.google.gson.annotations.SerializedName;

public class OtherResponse{

	@SerializedName("info")
	private String info;

	@SerializedName("balance")
	private int balance;

	@SerializedName("data")
	private String data;

	@SerializedName("status")
	private int status;

	public String getInfo(){
		return info;
	}

	public int getBalance(){
		return balance;
	}

	public String getData(){
		return data;
	}

	public int getStatus(){
		return status;
	}


}
