/*
 * Holds a product count, a ProductType and a makePurchase flag as an immutable value that can be
 * passed between components as a Parcelable. Only count and the type name are written to a parcel.
 * A restored instance therefore always has makePurchase true, because CREATOR uses the mask
 * constructor with bit value 4 set. equals, hashCode and toString cover all three fields.
 */
package com.norsalix.art.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvonix.lib.ProductType;

import kotlin.jvm.internal.Intrinsics;

public final class Merchandise implements Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them; valueOf throws if the stored name
     * matches no ProductType.
     */
    public static final Parcelable.Creator<Merchandise> CREATOR = new Parcelable.Creator() {

        @Override
        public Merchandise createFromParcel(Parcel source) {
            return new Merchandise(source.readInt(), ProductType.valueOf(source.readString()), false, 4);
        }

        @Override
        public Merchandise[] newArray(int size) {
            return new Merchandise[size];
        }
    };

    public final int count;

    public final ProductType type;

    public final boolean makePurchase;

    public Merchandise(int count, ProductType type, boolean makePurchase) {
        this.count = count;
        this.type = type;
        this.makePurchase = makePurchase;
    }

    /**
     * The type must be non-null here because name() is called on it; makePurchase is not written
     * at all.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.type.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // When bit 4 of mask is set, makePurchase takes its default value true.
    public Merchandise(
            int count,
            ProductType type,
            boolean makePurchase,
            int mask) {
        if ((mask & 4) != 0)
            makePurchase = true;

        this.count = count;
        this.type = type;
        this.makePurchase = makePurchase;
    }

    @Override
    public String toString() {
        return "Merchandise(count=" + this.count + ", type=" + this.type + ", makePurchase=" + this.makePurchase + ")";
    }

    /**
     * A null type counts as 0. Example: count 3, type null, makePurchase true gives (3*31+0)*31+1
     * = 2884.
     */
    @Override
    public int hashCode() {
        int result = this.count;
        ProductType typeValue = this.type;
        result = result * 31 + (typeValue != null ? typeValue.hashCode() : 0);
        return result * 31 + (this.makePurchase ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise all three fields must match, with types
        // compared null-safely by Intrinsics.areEqual.
        if (this != other) {
            if (other instanceof Merchandise) {
                Merchandise merchandise = (Merchandise) other;
                if (this.count == merchandise.count && Intrinsics.areEqual(this.type, merchandise.type) && this.makePurchase == merchandise.makePurchase) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
