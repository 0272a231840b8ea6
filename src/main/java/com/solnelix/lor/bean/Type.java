package com.solnelix.lor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes a selectable category: an id, a title and an isChoose marker. It is Parcelable through
 * TypeCreator, which rebuilds id and title in the order writeToParcel writes them.
 */
public class Type implements Parcelable {
    String id;
    String title;
    /**
     * An int set by setIsChoose. It is not written to the Parcel, so a copy rebuilt by TypeCreator
     * starts at 0.
     */
    private int isChoose;

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the creator through this public static field named CREATOR.
     */
    public static final Creator CREATOR = new TypeCreator();

    @Override
    public String toString() {
        return "Type{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", isChoose=" + isChoose +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id must be written before title, because TypeCreator.createType reads id first.
        dest.writeString(id);
        dest.writeString(title);
    }

}
