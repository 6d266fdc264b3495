/*
 * Wraps a list of ShequnNoticeEntity records, each holding post_id, title, content, img_id and a
 * long create_time_i. ShequnNoticeEntity is a static nested class. It has a no-arg constructor for
 * filling fields through setters and a second constructor that sets all five fields at once.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

public class OCShequnNoticeApi extends ResultApi{

	private ArrayList<ShequnNoticeEntity> list;

	public ArrayList<ShequnNoticeEntity> getList() {
		return list;
	}

	public void setList(ArrayList<ShequnNoticeEntity> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		// The label and braces are written as fixed text around the list, so a list that was never
		// set prints as OCShequnNoticeApi{list=null}.
		return "OCShequnNoticeApi{list=" + list + "}";
	}

	public static class ShequnNoticeEntity {
		private String post_id;
		private String title;
		private String content;
		private String img_id;
		private long create_time_i;

		/**
		 * Leaves every field at its default, null for the Strings and 0 for create_time_i, so
		 * setters must fill them afterwards.
		 */
		public ShequnNoticeEntity() {
		}

		/**
		 * Arguments map to fields in declaration order, post_id, title, content, img_id,
		 * create_time_i, so swapping two String arguments silently swaps the fields.
		 */
		public ShequnNoticeEntity(String post_id, String title, String content, String img_id, long create_time_i) {
			this.post_id = post_id;
			this.title = title;
			this.content = content;
			this.img_id = img_id;
			this.create_time_i = create_time_i;
		}

		public String getPost_id() {
			return post_id;
		}

		public void setPost_id(String post_id) {
			this.post_id = post_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImg_id() {
			return img_id;
		}

		public void setImg_id(String img_id) {
			this.img_id = img_id;
		}

		public long getCreate_time_i() {
			return create_time_i;
		}

		public void setCreate_time_i(long create_time_i) {
			this.create_time_i = create_time_i;
		}

		/**
		 * Example: new ShequnNoticeEntity("p1", "t", "c", null, 5L) prints
		 * ShequnNoticeEntity{post_id='p1', title='t', content='c', img_id='null',
		 * create_time_i=5}.
		 */
		@Override
		public String toString() {
			return "ShequnNoticeEntity{" +
					"post_id='" + post_id + '\'' +
					", title='" + title + '\'' +
					", content='" + content + '\'' +
					", img_id='" + img_id + '\'' +
					", create_time_i=" + create_time_i +
					'}';
		}
	}
}
