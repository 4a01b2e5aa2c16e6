/*
 * Models one invoice that Gson maps from snake_case JSON keys; every field is nullable and
 * defaults to null, so a missing key leaves its field null.
 */
package dk.dorviren.entities

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * isPayable is Boolean?, so a missing key gives null rather than false; Date fields need text that
 * matches the Gson date format, or parsing fails.
 */
data class Invoice(
        @SerializedName("already_paid_amount") var alreadyPaidAmount: Balance? = null,
        @SerializedName("consolidated_invoice_key") var consolidatedInvoiceKey: String? = null,
        @SerializedName("deduction_date") var deductionDate: Date? = null,
        @SerializedName("due_date") var dueDate: Date? = null,
        @SerializedName("invoice_date") var invoiceDate: Date? = null,
        @SerializedName("is_payable") var isPayable: Boolean? = null,
        @SerializedName("open_amount") var openAmount: Balance? = null,
        @SerializedName("original_amount") var originalAmount: Balance? = null,
        @SerializedName("reference") var reference: String? = null,
        @SerializedName("rejection_fee_amount") var rejectionFeeAmount: Balance? = null,
        @SerializedName("representation_fee_amount") var representationFeeAmount: Balance? = null
)
