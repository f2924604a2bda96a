/*
 * Sealed Parcelable root whose subclasses are limited to this package and module.
 */
package show

import android.os.Parcelable

public sealed class ParcelableBase : Parcelable
