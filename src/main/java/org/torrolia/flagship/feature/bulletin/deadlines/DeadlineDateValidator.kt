/*
 * Restricts a Material date picker to moments after now. The rule survives parcelling because
 * writeToParcel writes one placeholder int that createFromParcel reads and discards.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import org.threeten.bp.Instant

class DeadlineDateValidator : CalendarConstraints.DateValidator{
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<DeadlineDateValidator> = object : Parcelable.Creator<DeadlineDateValidator> {
      override fun createFromParcel(parcel: Parcel): DeadlineDateValidator {
        parcel.readInt()
        return DeadlineDateValidator()
      }
      override fun newArray(size: Int) = arrayOfNulls<DeadlineDateValidator>(size)
    }
  }

  /**
   * Compares the picked epoch milliseconds with the current instant, so a value equal to now or
   * earlier is rejected.
   */
  override fun isValid(date: Long) = date > Instant.now().toEpochMilli()

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }
}
