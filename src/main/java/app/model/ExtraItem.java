/*
 * Parcelable record of one extra payment entry, with channel, description, payment date, status
 * and value strings, so it can travel in Android bundles and intents. The parcel constructor must
 * read the fields in the exact order writeToParcel writes them: channel, description, paymentDate,
 * status, value.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExtraItem implements Parcelable {

    public static final class Creator implements Parcelable.Creator {
        public Creator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel == null) {
                throw new NullPointerException("Parameter specified as non-null is null: parameter parcel");
            }
            return new ExtraItem(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            return new ExtraItem[i];
        }
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Creator CREATOR = new Creator(null);

    public final String value;
    public final String paymentDate;
    public final String channel;
    public final String description;
    public final String status;

    public ExtraItem(Parcel parcel) {
        String str = parcel.readString();
        String str2 = parcel.readString();
        String str3 = parcel.readString();
        String str4 = parcel.readString();
        String str5 = parcel.readString();
        this.channel = str;
        this.description = str2;
        this.paymentDate = str3;
        this.status = str4;
        this.value = str5;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The argument order here is channel, description, status, paymentDate, value, which differs
     * from the parcel order.
     */
    public ExtraItem(String str, String str2, String str3, String str4, String str5) {
        this.channel = str;
        this.description = str2;
        this.status = str3;
        this.paymentDate = str4;
        this.value = str5;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter parcel");
        }
        parcel.writeString(this.channel);
        parcel.writeString(this.description);
        parcel.writeString(this.paymentDate);
        parcel.writeString(this.status);
        parcel.writeString(this.value);
    }
}
