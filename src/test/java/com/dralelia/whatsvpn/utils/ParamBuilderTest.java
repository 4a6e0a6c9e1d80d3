package com.dralelia.whatsvpn.utils;

import static org.junit.Assert.assertEquals;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParamBuilderTest {

	@Test
	public void jsonTextHoldsExplicitAndCommonValuesAndTheExplicitOneWins() throws Exception {
		ParamBuilder builder = new ParamBuilder();
		builder.putParam("country", "TW");
		// A null value is sent as an empty string.
		builder.put("type", null);
		// Sign keys add common values; the country set above wins over the common one.
		builder.setSignKeys(new String[] {"os", "country"});
		JSONObject json = new JSONObject(builder.build());
		assertEquals("TW", json.getString("country"));
		assertEquals("android", json.getString("os"));
		assertEquals("", json.getString("type"));
		// Only country, os and type are present, and country appears once.
		assertEquals(3, json.length());
	}

	@Test
	public void formPairsCarryTheSameValues() {
		ParamBuilder builder = new ParamBuilder();
		builder.addParam("lang", "en");
		builder.addCommonParams(new String[] {"os", "tencent_push_id"});
		List<BasicNameValuePair> pairs = builder.toList();
		// Explicit pairs come first, then common ones in the order asked.
		assertEquals("[lang=en, os=android, tencent_push_id=]", pairs.toString());
	}
}
