/*
 * Gson data holder for one banner entry. It maps the JSON keys type, onclick, link, cat, title and
 * banner to private string fields, which are exposed read-only through getters. Any key absent
 * from the JSON leaves its field null.
 */
package com.solvinix.babbonatale.model;

import com.google.gson.annotations.SerializedName;

public class BannerResponse{

	@SerializedName("type")
	private String type;

	@SerializedName("onclick")
	private String onclick;

	@SerializedName("link")
	private String link;

	@SerializedName("cat")
	private String cat;

	@SerializedName("title")
	private String title;

	@SerializedName("banner")
	private String banner;

	public String getType(){
		return type;
	}

	public String getOnclick(){
		return onclick;
	}

	public String getLink(){
		return link;
	}

	public String getCat(){
		return cat;
	}

	public String getTitle(){
		return title;
	}

	public String getBanner(){
		return banner;
	}
}
