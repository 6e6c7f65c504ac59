/*
 * Gson deserializer that turns a rights reply into a RightsResponse with a User and a list of
 * parsed Transactions. The user id comes from "meta", and the "transactions" and "rights" arrays
 * are first stored on the user as JSON text. Each element of "transactions" is then read again,
 * field by field, into a Transaction. Top-level keys are required, but each transaction field sits
 * in its own try block, so a bad field only gets a default and a log line. Only the user and
 * transactions are set on the response; rights reach the caller solely as text on the user.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.rigthtransactoin;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Logger;

public class RightDeserializer implements JsonDeserializer<RightsResponse> {

	@Override
	public RightsResponse deserialize(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {

		RightsResponse rightsResponse = new RightsResponse();
		User user = new User();
		List<Transaction> transactions = new ArrayList<>();
		rightsResponse.setUser(user);

		JsonObject jsonObject = element.getAsJsonObject();
		// Unlike the per-transaction fields, a missing "meta", "user_id", "data", "transactions"
		// or "rights" key makes the chained call throw and aborts the whole parse.
		JsonElement jsonUserId = jsonObject.get("meta").getAsJsonObject().get("user_id");
		user.setUserId(jsonUserId.getAsString());

		JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
		user.setUserTransactions(dataObject.get("transactions").getAsJsonArray().toString());
		user.setUserRights(dataObject.get("rights").getAsJsonArray().toString());

		JsonArray jsonArray = dataObject.get("transactions").getAsJsonArray();
		if (jsonArray != null) {
			for (int count = 0; count < jsonArray.size(); count++) {
				// The cast assumes each element is an object; a non-object element throws
				// ClassCastException outside any try block and fails the whole parse.
				JsonObject jsonTransaction = (JsonObject) jsonArray.get(count);
				Transaction transaction = new Transaction();
				// Missing or malformed fields fall back to defaults
				try {
					// An absent key makes get return null and getAsInt throw NullPointerException,
					// and a non-numeric value throws from getAsInt; both land in the catch, which
					// sets the user id to 1.
					transaction.setUserId(jsonTransaction.get("user_id").getAsInt());
				} catch (Throwable e) {
					transaction.setUserId(1);
					Logger.log(e.getMessage());
				}
				try {
					// num_packages defaults to 1, while price below defaults to 0.0.
					transaction.setNumPackages(jsonTransaction.get("num_packages").getAsInt());
				} catch (Throwable e) {
					transaction.setNumPackages(1);
					Logger.log(e.getMessage());
				}
				try {
					transaction.setPrice(jsonTransaction.get("price").getAsDouble());
				} catch (Throwable e) {
					transaction.setPrice(0.0);
					Logger.log(e.getMessage());
				}
				try {
					// Text that does not match the pattern makes parse throw ParseException, and
					// the date falls back to the current time; all three dates are handled the
					// same way.
					String startDate = jsonTransaction.get("start_date").getAsString();
					transaction
							.setStartDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").parse(startDate));
				} catch (Throwable e) {
					transaction.setStartDate(new Date());
					Logger.log(e.getMessage());
				}
				try {
					String transactionDate = jsonTransaction.get("transaction_date").getAsString();
					transaction.setTransactionDate(
							new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").parse(transactionDate));
				} catch (Throwable e) {
					transaction.setTransactionDate(new Date());
					Logger.log(e.getMessage());
				}
				try {
					String endDate = jsonTransaction.get("end_date").getAsString();
					transaction.setEndDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").parse(endDate));
				} catch (Throwable e) {
					transaction.setEndDate(new Date());
					Logger.log(e.getMessage());
				}
				try {
					// String fields fall back to the empty string, and getAsString on a present
					// value returns text, so none of them is left null.
					transaction.setReceiptData(jsonTransaction.get("receiptData").getAsString());
				} catch (Throwable e) {
					transaction.setReceiptData("");
					Logger.log(e.getMessage());
				}
				try {
					transaction.setUuid(jsonTransaction.get("uuid").getAsString());
				} catch (Throwable e) {
					transaction.setUuid("");
					Logger.log(e.getMessage());
				}
				try {
					transaction.setExternalTransactionId(
							jsonTransaction.get("external_transaction_id").getAsString());
				} catch (Throwable e) {
					transaction.setExternalTransactionId("");
					Logger.log(e.getMessage());
				}
				try {
					transaction.setCurrency(jsonTransaction.get("currency").getAsString());
				} catch (Throwable e) {
					transaction.setCurrency("");
					Logger.log(e.getMessage());
				}
				try {
					transaction.setPackageId(jsonTransaction.get("package_id").getAsString());
				} catch (Throwable e) {
					transaction.setPackageId("");
					Logger.log(e.getMessage());
				}
				try {
					transaction.setEmail(jsonTransaction.get("email").getAsString());
				} catch (Throwable e) {
					transaction.setEmail("");
					Logger.log(e.getMessage());
				}
				try {
					transaction.setOriginalExternalTransactionId(
							jsonTransaction.get("original_external_transaction_id").getAsString());
				} catch (Throwable e) {
					transaction.setOriginalExternalTransactionId("");
					Logger.log(e.getMessage());
				}
				try {
					transaction.setRelatedTransactionUuid(
							jsonTransaction.get("related_transaction_uuid").getAsString());
				} catch (Throwable e) {
					transaction.setRelatedTransactionUuid("");
					Logger.log(e.getMessage());
				}
				try {
					transaction
							.setTransactionType(jsonTransaction.get("transaction_type").getAsString());
				} catch (Throwable e) {
					transaction.setTransactionType("");
					Logger.log(e.getMessage());
				}
				try {
					transaction.setChannel(jsonTransaction.get("channel").getAsString());
				} catch (Throwable e) {
					transaction.setChannel("");
					Logger.log(e.getMessage());
				}
				// Every element adds one Transaction, so the list is as long as the array; an
				// object with no usable fields still adds one made only of defaults.
				transactions.add(transaction);
			}
		}
		rightsResponse.setUser(user);
		// The list is set even when empty, so getTransactions gives an empty list, not null, for
		// an empty array.
		rightsResponse.setTransactions(transactions);
		Logger.log("RightDeserializer user >> " + user.toString());
		return rightsResponse;
	}

}
