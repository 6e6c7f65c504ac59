/*
 * Gson serializer that writes a RegistrationRequest as an object with an empty "meta" and a "data"
 * object carrying email, password and a "transactions" array. Each Transaction in the request's
 * list becomes one array entry, built field by field. Dates go through the context, so the Date
 * handling of the Gson instance decides their format. Transaction type and channel are written as
 * fixed strings rather than read from the Transaction.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.registration;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorrolio.android.dorrolio.data.Transaction;

import java.lang.reflect.Type;

public class RegistrationSerializer implements JsonSerializer<RegistrationRequest> {

	@Override
	public JsonElement serialize(RegistrationRequest registrationRequest, Type type, JsonSerializationContext context) {
		JsonObject jsonReponse = new JsonObject();
		// meta gets no properties, so the output's "meta" key always holds an empty object.
		JsonObject meta = new JsonObject();
		JsonObject data = new JsonObject();
		data.addProperty("email", registrationRequest.getEmail());
		data.addProperty("password", registrationRequest.getPassword());
		
		JsonArray transactionArray = new JsonArray();
		for (Transaction transaction : registrationRequest.getTransaction()) {
			JsonObject transactionJsono = new JsonObject();
			transactionJsono.addProperty("uuid", transaction.getUuid());
			transactionJsono.addProperty("receipt_data", transaction.getReceiptData());
			// Math.round turns the price into a whole number, e.g. 4.5 becomes 5 and 4.49 becomes
			// 4.
			transactionJsono.addProperty("price", Math.round(transaction.getPrice()));
			transactionJsono.addProperty("external_transaction_id", transaction.getExternalTransactionId());
			transactionJsono.addProperty("currency", transaction.getCurrency());
			transactionJsono.add("transaction_date", context.serialize(transaction.getStartDate()));
			transactionJsono.add("start_date", context.serialize(transaction.getStartDate()));
			transactionJsono.add("end_date", context.serialize(transaction.getEndDate()));
			transactionJsono.addProperty("original_external_transaction_id",
					transaction.getOriginalExternalTransactionId());
			transactionJsono.addProperty("related_transaction_uuid",
					transaction.getRelatedTransactionUuid());
			transactionJsono.addProperty("num_packages", transaction.getNumPackages());
			transactionJsono.addProperty("transaction_type", "purchase");
			transactionJsono.addProperty("package_id", transaction.getPackageId());
			transactionJsono.addProperty("channel", "googleplay_free");
			transactionArray.add(transactionJsono);
		}
		data.add("transactions", transactionArray);

		jsonReponse.add("meta", meta);
		jsonReponse.add("data", data);
		return jsonReponse;
	}

}
