/*
 * Models a ticket response for Gson: a TicketBean with a share type, an active text and a list of
 * GiftTicketsBean entries, each made up only of string fields. Both classes offer static factories
 * that parse JSON text into one bean or a list, either directly or after org.json extracts the
 * value under a named key. Each call builds its own Gson, so no parser state is shared between
 * calls.
 */
package com.renrinia.uclick.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketBean {

	/**
	 * shareType and activeText are public while giftTickets is private with accessors; Gson binds
	 * all three by exact field name either way.
	 */
	public String shareType;
	public String activeText;
	private List<GiftTicketsBean> giftTickets;

	/**
	 * Plain parse. Null input yields null, and malformed JSON throws Gson's unchecked
	 * JsonSyntaxException.
	 */
	public static TicketBean objectFromData(String str) {

		return new Gson().fromJson(str, TicketBean.class);
	}

	/**
	 * Keyed parse. A missing key or bad outer JSON prints the JSONException and returns null.
	 */
	public static TicketBean objectFromData(String str, String key) {

		try {
			JSONObject jsonObject = new JSONObject(str);

			return new Gson().fromJson(jsonObject.getString(key), TicketBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The TypeToken keeps ArrayList<TicketBean> at runtime, so elements come out as TicketBean
	 * rather than maps.
	 */
	public static List<TicketBean> arrayTicketBeanFromData(String str) {

		Type listType = new TypeToken<ArrayList<TicketBean>>() {
		}.getType();

		return new Gson().fromJson(str, listType);
	}

	/**
	 * Keyed list parse. On JSONException it returns an empty list instead of null, unlike the
	 * keyed single-object variant.
	 */
	public static List<TicketBean> arrayTicketBeanFromData(String str, String key) {

		try {
			JSONObject jsonObject = new JSONObject(str);
			Type listType = new TypeToken<ArrayList<TicketBean>>() {
			}.getType();

			return new Gson().fromJson(jsonObject.getString(key), listType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

	public List<GiftTicketsBean> getGiftTickets() {
		return giftTickets;
	}

	public void setGiftTickets(List<GiftTicketsBean> giftTickets) {
		this.giftTickets = giftTickets;
	}

	/**
	 * Every field is a String, so a JSON number under keys such as giftValue arrives as its text
	 * form, and exceedTime stays an unparsed string.
	 */
	public static class GiftTicketsBean {

		private String color;
		private String comment;
		private String exceedTime;
		private String giftName;
		private String giftTicketId;
		private String giftType;
		private String giftValue;
		private String isViewGoods;
		private String status;

		/**
		 * Same plain parse as TicketBean.objectFromData, targeting a single gift ticket.
		 */
		public static GiftTicketsBean objectFromData(String str) {

			return new Gson().fromJson(str, GiftTicketsBean.class);
		}

		/**
		 * Keyed variant. It returns null after printing any JSONException.
		 */
		public static GiftTicketsBean objectFromData(String str, String key) {

			try {
				JSONObject jsonObject = new JSONObject(str);

				return new Gson().fromJson(jsonObject.getString(key), GiftTicketsBean.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * List parse typed through a TypeToken.
		 */
		public static List<GiftTicketsBean> arrayGiftTicketsBeanFromData(String str) {

			Type listType = new TypeToken<ArrayList<GiftTicketsBean>>() {
			}.getType();

			return new Gson().fromJson(str, listType);
		}

		/**
		 * Keyed list variant. It returns an empty list on JSONException.
		 */
		public static List<GiftTicketsBean> arrayGiftTicketsBeanFromData(String str, String key) {

			try {
				JSONObject jsonObject = new JSONObject(str);
				Type listType = new TypeToken<ArrayList<GiftTicketsBean>>() {
				}.getType();

				return new Gson().fromJson(jsonObject.getString(key), listType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return new ArrayList<>();
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getExceedTime() {
			return exceedTime;
		}

		public void setExceedTime(String exceedTime) {
			this.exceedTime = exceedTime;
		}

		public String getGiftName() {
			return giftName;
		}

		public void setGiftName(String giftName) {
			this.giftName = giftName;
		}

		public String getGiftTicketId() {
			return giftTicketId;
		}

		public void setGiftTicketId(String giftTicketId) {
			this.giftTicketId = giftTicketId;
		}

		public String getGiftType() {
			return giftType;
		}

		public void setGiftType(String giftType) {
			this.giftType = giftType;
		}

		public String getGiftValue() {
			return giftValue;
		}

		public void setGiftValue(String giftValue) {
			this.giftValue = giftValue;
		}

		public String getIsViewGoods() {
			return isViewGoods;
		}

		public void setIsViewGoods(String isViewGoods) {
			this.isViewGoods = isViewGoods;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
	}
}
