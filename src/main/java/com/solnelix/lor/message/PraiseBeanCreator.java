/*
 * Rebuilds a PraiseBean from a Parcel by reading its fields one after another. A Parcel stores no
 * field names, so this order must match the order the values were written in; any mismatch shifts
 * every later value. The praise count, position and score are not read here.
 */
package com.solnelix.lor.message;

import android.os.Parcel;
import android.os.Parcelable;

final class PraiseBeanCreator implements Parcelable.Creator<PraiseBean> {
    @Override
    public PraiseBean createFromParcel(Parcel parcel) {
        PraiseBean bean = new PraiseBean();
        bean.setUserId(parcel.readString());
        bean.setNickName(parcel.readString());
        bean.setTime(parcel.readString());
        bean.setAvatarUrl(parcel.readString());
        bean.setOpusId(parcel.readString());
        bean.setOpusName(parcel.readString());
        bean.setOpusPic(parcel.readString());
        bean.setSid(parcel.readInt());
        bean.setStatus(parcel.readInt());
        bean.setBgMusicId(parcel.readString());
        bean.setBgMusicName(parcel.readString());
        bean.setBgMusicAuthorNickName(parcel.readString());
        bean.setIsWhat(parcel.readInt());
        bean.setContent(parcel.readString());
        return bean;
    }

    @Override
    public PraiseBean[] newArray(int size) {
        // Required by the Creator contract to make arrays for parcelled beans. The elements start
        // out null.
        return new PraiseBean[size];
    }
}
