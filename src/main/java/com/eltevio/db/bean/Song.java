/*
 * Holds one audio post's details for the player and carries them across a Parcel. Fields are
 * filled by setters after the empty constructor. The private Parcel constructor and writeToParcel
 * must keep the same field order, because a Parcel holds values without names. Only the post id
 * and the url can be read back out.
 */
package com.eltevio.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio post as the player plays it.
 */
public class Song implements Parcelable {
    private String topic_post_id;
    private String author_id;
    private String author_name;
    private long duration;
    private String song_name;
    private long song_id;
    private String song_album;
    private String url;
    private String channel_kind_id;

    public Song() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, a long, a
     * string, a long, then three strings. Changing one order without the other shifts every later
     * field.
     */
    private Song(Parcel in) {
        topic_post_id = in.readString();
        author_id = in.readString();
        author_name = in.readString();
        duration = in.readLong();
        song_name = in.readString();
        song_id = in.readLong();
        song_album = in.readString();
        url = in.readString();
        channel_kind_id = in.readString();
    }

    /**
     * Android uses this to rebuild a Song from a Parcel or to make arrays of them.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(topic_post_id);
        out.writeString(author_id);
        out.writeString(author_name);
        out.writeLong(duration);
        out.writeString(song_name);
        out.writeLong(song_id);
        out.writeString(song_album);
        out.writeString(url);
        out.writeString(channel_kind_id);
    }

    public void setTopic_post_id(String topic_post_id) {
        this.topic_post_id = topic_post_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public void setSong_id(long song_id) {
        this.song_id = song_id;
    }

    public void setSong_album(String song_album) {
        this.song_album = song_album;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setChannel_kind_id(String channel_kind_id) {
        this.channel_kind_id = channel_kind_id;
    }

    public String getTopic_post_id() {
        return topic_post_id;
    }

    public String getUrl() {
        return url;
    }
}
