/*
 * Gson serializer that writes a TransactionRequest as a "meta" object with the user id and a flat
 * "data" object with the user id and the transaction's fields. Unlike RegistrationSerializer it
 * sends one transaction, not an array, and fills meta. Dates go through the context, so the Gson
 * instance's Date handling sets their format. Transaction type and channel always come from the
 * two constants rather than the Transaction. The built object is logged before it is returned.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.rigthtransactoin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import unnamed.Logger;

public class TransactionSerializer implements JsonSerializer<TransactionRequest> {

	public static final String PURCHASE = "purchase";
	public static final String CHANNEL_GOOGLEPLAY_FREE = "googleplay_free";

	@Override
	public JsonElement serialize(TransactionRequest transactionRequest, Type type, JsonSerializationContext context) {
		JsonObject jsonObject = new JsonObject();
		JsonObject meta = new JsonObject();
		JsonObject data = new JsonObject();

		// Both getUser and getTransaction must return non-null, or the first call on them throws
		// NullPointerException.
		meta.addProperty("user_id", transactionRequest.getUser().getUserId());
		data.addProperty("user_id", transactionRequest.getUser().getUserId());
		data.addProperty("uuid", transactionRequest.getTransaction().getUuid());
		data.addProperty("receipt_data", transactionRequest.getTransaction().getReceiptData());
		// The price is rounded to a whole number, e.g. 12.5 becomes 13.
		data.addProperty("price", Math.round(transactionRequest.getTransaction().getPrice()));
		data.addProperty("external_transaction_id",
				transactionRequest.getTransaction().getExternalTransactionId());
		data.addProperty("currency", transactionRequest.getTransaction().getCurrency());
		data.add("transaction_date", context.serialize(transactionRequest.getTransaction().getStartDate()));
		data.add("start_date", context.serialize(transactionRequest.getTransaction().getStartDate()));
		data.add("end_date", context.serialize(transactionRequest.getTransaction().getEndDate()));
		data.addProperty("original_external_transaction_id",
				transactionRequest.getTransaction().getOriginalExternalTransactionId());
		data.addProperty("related_transaction_uuid",
				transactionRequest.getTransaction().getRelatedTransactionUuid());
		data.addProperty("num_packages", transactionRequest.getTransaction().getNumPackages());
		data.addProperty("transaction_type", PURCHASE);
		data.addProperty("package_id", transactionRequest.getTransaction().getPackageId());
		data.addProperty("channel", CHANNEL_GOOGLEPLAY_FREE);

		jsonObject.add("meta", meta);
		jsonObject.add("data", data);
		Logger.log("dataJsonObject >> " + jsonObject);
		return jsonObject;
	}

}
