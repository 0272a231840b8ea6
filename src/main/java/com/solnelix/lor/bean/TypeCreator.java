/*
 * Rebuilds Type objects from a Parcel. It implements the raw Parcelable.Creator, so the interface
 * methods return Object and hand the work to the typed createType and newTypeArray.
 */
package com.solnelix.lor.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class TypeCreator implements Parcelable.Creator{
    @Override
    public Object createFromParcel(Parcel source) {
        return createType(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTypeArray(size);
    }

    public Type createType(Parcel parcel) {
        Type type = new Type();
        // Reads id, then title, the same order as Type.writeToParcel. It can set the fields
        // directly because they are package-private and both classes share a package.
        type.id = parcel.readString();
        type.title = parcel.readString();
        return type;
    }

    public Type[] newTypeArray(int size) {
        // Returns an array of the requested size whose slots are all null.
        Type[] newTypes = new Type[size];
        return newTypes;
    }
}
