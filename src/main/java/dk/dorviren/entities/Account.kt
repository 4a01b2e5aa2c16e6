/*
 * Gson-mapped receivable account; type falls back to "cash" and each Balance stays null when the
 * JSON omits that key.
 */
package dk.dorviren.entities

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("account_receivable_type")
    var type: String = "cash",

    @SerializedName("balance")
    var balance: Balance? = null,

    @SerializedName("overdue_debt")
    var overdueDebt: Balance? = null,

    @SerializedName("payable_debt")
    var payableDebt: Balance? = null
)
