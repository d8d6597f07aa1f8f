/*
 * Values arrive only through Gson's field reflection, keyed by each @SerializedName; a key absent
 * from the JSON leaves its getter returning null.
 */
package com.solvinix.babbonatale.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one intro page.
 */
public class IntroResp{

	@SerializedName("title")
	private String title;

	@SerializedName("description")
	private String description;

	@SerializedName("thumb")
	private String thumb;

	public String getTitle(){
		return title;
	}

	public String getDescription(){
		return description;
	}

	public String getThumb(){
		return thumb;
	}
}
