/*
 * Gson model for a category record holding a name, thumbnail, id, type, child and parent fields, a
 * numeric status and a creation time. viewType is the only settable field, and its setter returns
 * the object so calls can be chained.
 */
package com.solvinix.babbonatale.model;

import com.google.gson.annotations.SerializedName;

public class CatResponse{

	@SerializedName("catName")
	private String catName;
	@SerializedName("catThumb")
	private String catThumb;

	@SerializedName("id")
	private String id;

	@SerializedName("type")
	private String type;

	@SerializedName("child")
	private String child;

	@SerializedName("parent")
	private String parent;
	@SerializedName("status")
	private int status;
	@SerializedName("created_at")
	private String createdAt;

	public int getViewType() {
		return viewType;
	}

	/**
	 * Returning this lets a caller set the view type inline, for example new
	 * CatResponse().setViewType(1) yields the same object with viewType 1.
	 */
	public CatResponse setViewType(int viewType) {
		this.viewType = viewType;
		return this;
	}

	@SerializedName("viewType")
	private int viewType;

	public Object getParent(){
		return parent;
	}

	public String getCatThumb(){
		return catThumb;
	}

	public String getCatName(){
		return catName;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getId(){
		return id;
	}

	public String getType(){
		return type;
	}

	public String getChild(){
		return child;
	}

	public int getStatus(){
		return status;
	}
}
