/*
 * Gson-mapped account summary: the accounts, consolidated invoices and total payable debt, each
 * null when absent from the JSON.
 */
package dk.dorviren.entities

import com.google.gson.annotations.SerializedName

data class AccountOverview(

    @SerializedName("accounts")
    var accounts: List<Account>? = null,

    @SerializedName("consolidated_invoices")
    var consolidatedInvoices: List<Invoice>? = null,

    @SerializedName("total_payable_debt")
    var totalPayableDebt: Balance? = null
)
