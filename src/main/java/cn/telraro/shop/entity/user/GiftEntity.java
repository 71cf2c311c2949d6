/*
 * Product reference made of an item id and a spec id. It is Parcelable so it can travel as an
 * Intent extra, and it is turned into JSON for the order screen.
 */
package cn.telraro.shop.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product handed to RNConfirmGood.
 */
public class GiftEntity implements Parcelable {

    private String itemId;
    private String specid;

    /**
     * Lets fastjson build instances, as ReactScreensTest does when it parses the sent product list
     * back.
     */
    public GiftEntity() {
    }

    protected GiftEntity(Parcel in) {
        // Reads in the same order writeToParcel writes, itemId then specid. Changing one order
        // without the other swaps the two values.
        itemId = in.readString();
        specid = in.readString();
    }

    public static final Creator<GiftEntity> CREATOR = new Creator<GiftEntity>() {
        @Override
        public GiftEntity createFromParcel(Parcel in) {
            return new GiftEntity(in);
        }

        @Override
        public GiftEntity[] newArray(int size) {
            return new GiftEntity[size];
        }
    };

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSpecid() {
        return specid;
    }

    public void setSpecid(String specid) {
        this.specid = specid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(specid);
    }
}
