/*
 * Carries a title, content text and picture list that can pass between screens inside a Parcel or
 * Bundle.
 */
package com.galtavex.fengshounongchang2.game.model

import android.os.Parcel
import android.os.Parcelable

class MarketItem(
    val title: String? = null,
    val content: String? = null,
    val pics: List<String>? = null
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: title, content, then pics. Changing
     * the order on one side alone shifts every value.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.createStringArrayList())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeStringList(pics)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MarketItem> {
        override fun createFromParcel(parcel: Parcel) = MarketItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<MarketItem>(size)
    }
}
