/*
 * Describes one tab: its position, checked flag, name, image resource id, fragment class and
 * arguments, plus the fragment instance once one exists. It implements Parcelable so a tab can be
 * written into a Parcel and rebuilt through CREATOR. The fragment instance itself is not written.
 */
package com.valtarel.ido.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public class TabBean implements Parcelable {
    public int index;

    public boolean checked=false;

    /**
     * tab-name
     */
    public final String tabName;

    /**
     * tab-image
     */
    public int tabImageSrcId;

    /**
     * fragment class
     */
    public final Class<?> klass;

    /**
     * fragment argument
     */
    public final Bundle args;
    /**
     * 当前 fragment
     */
    public Fragment fragment;

    /**
     * Leaves checked false and tabImageSrcId 0.
     */
    public TabBean(int index,String tabName, Class<?> klass, Bundle args) {
        this.index = index;
        this.tabName = tabName;
        this.klass = klass;
        this.args = args;
    }


    public TabBean(int index, boolean checked, String tabName , int tabImageSrcId, Class<?> klass, Bundle args) {
        this.index = index;
        this.checked = checked;
        this.tabName = tabName;
        this.tabImageSrcId = tabImageSrcId;
        this.klass = klass;
        this.args = args;
    }


    /**
     * Like the six-argument constructor but without an image, so tabImageSrcId stays 0.
     */
    public TabBean(int index, boolean checked, String tabName, Class<?> klass, Bundle args) {
        this.index = index;
        this.checked = checked;
        this.tabName = tabName;
        this.klass = klass;
        this.args = args;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in TabBean(Parcel). Changing one without the
        // other shifts every later value.
        dest.writeInt(this.index);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.tabName);
        dest.writeInt(this.tabImageSrcId);
        // Class objects are Serializable, so klass can pass through writeSerializable.
        dest.writeSerializable(this.klass);
        dest.writeBundle(this.args);
    }

    protected TabBean(Parcel in) {
        this.index = in.readInt();
        // Any nonzero byte reads as true, mirroring the 1 or 0 written above.
        this.checked = in.readByte() != 0;
        this.tabName = in.readString();
        this.tabImageSrcId = in.readInt();
        this.klass = (Class<?>) in.readSerializable();
        // fragment is not read, so a tab rebuilt from a parcel has a null fragment until one is
        // assigned.
        this.args = in.readBundle();
    }

    /**
     * Parcelable requires a static CREATOR field, which is how a Parcel rebuilds a TabBean.
     */
    public static final Creator<TabBean> CREATOR = new Creator<TabBean>() {
        @Override
        public TabBean createFromParcel(Parcel source) {
            return new TabBean(source);
        }

        @Override
        public TabBean[] newArray(int size) {
            return new TabBean[size];
        }
    };

    @Override
    public String toString() {
        return "[ index="+index+", checked="+checked+", tabName="+tabName+", tabImageSrcId="+tabImageSrcId+", klass="+
                klass+"]";
    }
}
