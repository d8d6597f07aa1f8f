/*
 * Gson model for a configuration reply made of a message, a numeric status and a list of DataItem
 * records. Each DataItem carries ad settings, meaning network types, unit ids and display counts
 * for banner, interstitial, native and reward ads. It also carries update prompt details (mode,
 * status, message, link, version, button flag), a privacy policy value and intro and post-share
 * switches. Fields are filled from the JSON keys in the SerializedName annotations, so a Java name
 * can differ from its key: native maps to nativead and interstital_count maps to interstitalCount.
 * Numeric and boolean fields absent from the JSON keep their defaults of zero and false.
 */
package com.solvinix.babbonatale.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse{

	@SerializedName("msg")
	private String msg;

	@SerializedName("data")
	private List<DataItem> data;

	@SerializedName("status")
	private int status;

	public String getMsg(){
		return msg;
	}

	/**
	 * Returns the list as deserialized; it is null when the reply has no data key.
	 */
	public List<DataItem> getData(){
		return data;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * DataItem is a non-static inner class, so each instance belongs to an enclosing
	 * ConfigResponse instance.
	 */
	public class DataItem{

		@SerializedName("privacy_policy")
		private String privacyPolicy;

		@SerializedName("postShare")
		private boolean postShare;

		@SerializedName("intro")
		private boolean intro;

		@SerializedName("native")
		private String nativead;

		@SerializedName("id")
		private int id;

		@SerializedName("nativeType")
		private String nativeType;

		@SerializedName("unityGameid")
		private String unityGameid;

		/**
		 * native_count keeps the JSON key as its Java name, while the interstitial count field is
		 * renamed to camel case.
		 */
		@SerializedName("native_count")
		private int native_count;

		@SerializedName("banner")
		private String banner;

		@SerializedName("bannerType")
		private String bannerType;

		@SerializedName("interstitalType")
		private String interstitalType;

		@SerializedName("interstital")
		private String interstital;

		@SerializedName("rewardType")
		private String rewardType;

		@SerializedName("interstital_count")
		private int interstitalCount;

		@SerializedName("up_mode")
		private String upMode;

		@SerializedName("up_status")
		private boolean upStatus;

		@SerializedName("up_msg")
		private String upMsg;

		@SerializedName("up_link")
		private String upLink;

		@SerializedName("up_version")
		private int upVersion;

		@SerializedName("rewardID")
		private String rewardID;

		@SerializedName("bannervideo")
		private String bannervideo;

		public boolean isPostShare() {
			return postShare;
		}

		public void setAdReady(boolean adReady) {
			this.adReady = adReady;
		}

		boolean adReady = true;

		@SerializedName("up_btn")
		private boolean upBtn;

		@SerializedName("startAppid")
		private String startAppid;

		public boolean isIntro() {
			return intro;
		}

		public String getBannervideo(){
			return bannervideo;
		}

		public int getNative_count() {
			return native_count;
		}

		public String getNativeType() {
			return nativeType;
		}

		public String getInterstitalType() {
			return interstitalType;
		}

		public String getStartAppid() {
			return startAppid;
		}

		public String getUnityGameid() {
			return unityGameid;
		}

		public String getBannerType() {
			return bannerType;
		}

		public String getUpMode() {
			return upMode;
		}

		public int getUpVersion() {
			return upVersion;
		}

		public String getUpMsg() {
			return upMsg;
		}

		public String getNativead(){
			return nativead;
		}

		public int getInterstitalCount(){
			return interstitalCount;
		}

		public String getPrivacyPolicy(){
			return privacyPolicy;
		}

		public String getBanner(){
			return banner;
		}

		public int getId(){
			return id;
		}

		public String getUpLink(){
			return upLink;
		}

		public boolean isUpBtn(){
			return upBtn;
		}

		public boolean isUpStatus(){
			return upStatus;
		}

		public String getInterstital(){
			return interstital;
		}

		public String getRewardType(){
			return rewardType;
		}

		public String getRewardID(){
			return rewardID;
		}

		public boolean isAdReady() {
			return true;
		}
	}
}
