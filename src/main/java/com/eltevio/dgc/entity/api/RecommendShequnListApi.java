/*
 * Holds a list of RecommendShequn entries plus an int tag_type. Each entry carries display
 * strings, an int shequn_type, an int user_num, a boolean isJoin, a total_money string and its own
 * list of ShequnTag items. Each ShequnTag has black, tag_id, tag_name and its own tag_type. All
 * three classes only store values behind getters and setters and render them in toString.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

public class RecommendShequnListApi extends ResultApi{


	private ArrayList<RecommendShequn> list;
	/**
	 * This top-level tag_type is separate from each ShequnTag's own tag_type, and no code here
	 * links the two.
	 */
	private int tag_type;

	public ArrayList<RecommendShequn> getList() {
		return list;
	}

	public void setList(ArrayList<RecommendShequn> list) {
		this.list = list;
	}

	public int getTag_type() {
		return tag_type;
	}

	public void setTag_type(int tag_type) {
		this.tag_type = tag_type;
	}

	/**
	 * Prints only list and leaves tag_type out, so two objects that differ only in tag_type print
	 * the same.
	 */
	@Override
	public String toString() {
		return "RecommendShequnListApi{" +
				"list=" + list +
				'}';
	}

	/**
	 * Static nested, so it can be built without an outer RecommendShequnListApi.
	 */
	public static class RecommendShequn {
		private String app_kind;
		private String app_logo;
		private String app_desc;
		private String app_name;
		/**
		 * An int here, whereas the association classes store a field of the same name as a String.
		 */
		private int shequn_type;
		private int user_num;
		/**
		 * The field is named isJoin, so its accessors are isJoin() and setJoin(boolean); it
		 * defaults to false.
		 */
		private boolean isJoin;
		/**
		 * Text, not a number; nothing here parses or validates it.
		 */
		private String total_money;
		/**
		 * Null until set, and toString prints it through each ShequnTag's toString.
		 */
		private ArrayList<ShequnTag> shequn_tags;

		public String getApp_kind() {
			return app_kind;
		}

		public void setApp_kind(String app_kind) {
			this.app_kind = app_kind;
		}

		public String getApp_logo() {
			return app_logo;
		}

		public void setApp_logo(String app_logo) {
			this.app_logo = app_logo;
		}

		public String getApp_desc() {
			return app_desc;
		}

		public void setApp_desc(String app_desc) {
			this.app_desc = app_desc;
		}

		public int getUser_num() {
			return user_num;
		}

		public void setUser_num(int user_num) {
			this.user_num = user_num;
		}

		public ArrayList<ShequnTag> getShequn_tags() {
			return shequn_tags;
		}

		public void setShequn_tags(ArrayList<ShequnTag> shequn_tags) {
			this.shequn_tags = shequn_tags;
		}

		public String getApp_name() {
			return app_name;
		}

		public void setApp_name(String app_name) {
			this.app_name = app_name;
		}

		public int getShequn_type() {
			return shequn_type;
		}

		public void setShequn_type(int shequn_type) {
			this.shequn_type = shequn_type;
		}

		public boolean isJoin() {
			return isJoin;
		}

		public void setJoin(boolean join) {
			isJoin = join;
		}

		public String getTotal_money() {
			return total_money;
		}

		public void setTotal_money(String total_money) {
			this.total_money = total_money;
		}

		@Override
		public String toString() {
			return "RecommendShequn{" +
					"app_kind='" + app_kind + '\'' +
					", app_logo='" + app_logo + '\'' +
					", app_desc='" + app_desc + '\'' +
					", app_name='" + app_name + '\'' +
					", shequn_type=" + shequn_type +
					", user_num=" + user_num +
					", isJoin=" + isJoin +
					", total_money='" + total_money + '\'' +
					", shequn_tags=" + shequn_tags +
					'}';
		}

		/**
		 * Static nested inside RecommendShequn, so it is reached as
		 * RecommendShequnListApi.RecommendShequn.ShequnTag and needs no outer instance.
		 */
		public static class ShequnTag{
			/**
			 * An int defaulting to 0; setBlack enforces no values.
			 */
			private int black;
			private String tag_id;
			private String tag_name;
			private int tag_type;

			public String getTag_id() {
				return tag_id;
			}

			public void setTag_id(String tag_id) {
				this.tag_id = tag_id;
			}

			public String getTag_name() {
				return tag_name;
			}

			public void setTag_name(String tag_name) {
				this.tag_name = tag_name;
			}

			public int getBlack() {
				return black;
			}

			public void setBlack(int black) {
				this.black = black;
			}

			public int getTag_type() {
				return tag_type;
			}

			public void setTag_type(int tag_type) {
				this.tag_type = tag_type;
			}

			/**
			 * Example: black 1, tag_id "7", tag_name unset and tag_type 2 print ShequnTag{black=1,
			 * tag_id='7', tag_name='null', tag_type=2}.
			 */
			@Override
			public String toString() {
				return "ShequnTag{" +
						"black=" + black +
						", tag_id='" + tag_id + '\'' +
						", tag_name='" + tag_name + '\'' +
						", tag_type=" + tag_type +
						'}';
			}
		}
	}
}
