package util

import alvotor.mobile.android.data.model.profile.DeliveryProfile

/** A delivery profile with no address: every field at its default, id -1. */
fun emptyDeliveryProfile() = DeliveryProfile()
