package com.solvinix.babbonatale.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a post; absent string keys stay null and absent int or boolean keys stay 0 or
 * false.
 */
public class PostResponse{

	@SerializedName("id")
	private int id;

	@SerializedName("title")
	private String title;

	@SerializedName("thumb")
	private String thumb;

	@SerializedName("url")
	private String url;

	@SerializedName("type")
	private String type;

	@SerializedName("description")
	private String description;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("extra")
	private String extra;

	@SerializedName("scat")
	private String scat;

	@SerializedName("cat")
	private String cat;

	@SerializedName("premium")
	private boolean premium;

	/**
	 * Read from the JSON "viewType" key too; list screens also set it in code for ad rows.
	 */
	@SerializedName("viewType")
	private int viewType;

	public int getViewType() {
		return viewType;
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public PostResponse setViewType(int viewType) {
		this.viewType = viewType;
		return this;
	}

	public int getId(){
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle(){
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb(){
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUrl(){
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType(){
		return type;
	}

	public String getDescription(){
		return description;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getExtra(){
		return extra;
	}

	public String getScat(){
		return scat;
	}

	public String getCat(){
		return cat;
	}

	public boolean isPremium(){
		return premium;
	}
}
