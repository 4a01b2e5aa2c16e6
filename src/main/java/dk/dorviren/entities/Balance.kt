package dk.dorviren.entities

import com.google.gson.annotations.SerializedName

/**
 * An amount of money on an account or invoice.
 */
data class Balance(
    @SerializedName("amount")
    var amount: Float? = null
)
