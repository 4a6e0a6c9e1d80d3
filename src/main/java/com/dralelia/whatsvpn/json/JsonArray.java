package com.dralelia.whatsvpn.json;

import com.dralelia.whatsvpn.request.RequestParamException;
import com.dralelia.whatsvpn.request.JsonObject;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The project's JSON array; elements come out as the project's own object and array types.
 */
public class JsonArray {
	private final JSONArray array;

	public JsonArray(String json) throws RequestParamException {
		try {
			array = new JSONArray(json);
		} catch (JSONException e) {
			throw new RequestParamException(e);
		}
	}

	public JsonArray(JSONArray array) {
		this.array = array;
	}

	/**
	 * An index outside 0 to length minus 1 throws RequestParamException.
	 */
	public Object get(int index) throws RequestParamException {
		try {
			// Nested values come back wrapped, and JSON null comes back as null.
			return JsonObject.wrap(array.get(index));
		} catch (JSONException e) {
			throw new RequestParamException(e);
		}
	}

	public int length() {
		return array.length();
	}

	/**
	 * size and length give the same count.
	 */
	public int size() {
		return array.length();
	}

	@Override
	public String toString() {
		return array.toString();
	}
}
