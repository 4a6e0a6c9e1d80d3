package com.dralelia.whatsvpn.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dralelia.whatsvpn.request.RequestParamException;
import com.dralelia.whatsvpn.request.JsonObject;
import org.junit.Test;

public class JsonPathValueTest {
	private final JsonPathValue reply = new JsonPathValue(
			"{\"status\":\"success\",\"userinfo\":{\"bindstatus\":{\"qq\":\"true\"}},"
					+ "\"lines\":[{\"name\":\"Tokyo\"},{\"name\":\"Berlin\"}],\"n\":3,\"flag\":true}");

	@Test
	public void nestedPathsAndArrayIndexesReachTheirValues() {
		assertEquals("true", reply.query("userinfo.bindstatus.qq").asString());
		assertEquals("Berlin", reply.query("lines[1].name").asString());
		assertEquals(2, reply.query("lines").size());
		// A number is read back as its text, so "3" rather than an int.
		assertEquals("3", reply.query("n").asString());
	}

	@Test
	public void missingKeysBooleansAndBadPathsGiveNone() {
		assertTrue(reply.query("userinfo.nothing").isNone());
		assertTrue(reply.query("lines[5].name").isNone());
		// Stepping into a string value is a bad path: it gives none, not an error.
		assertTrue(reply.query("status.inner").isNone());
		// A JSON boolean gives none; only the string "true" under bindstatus reads as text.
		assertTrue(reply.query("flag").isNone());
		// Text that does not parse gives none instead of throwing.
		assertTrue(new JsonPathValue("not json").isNone());
	}

	@Test
	public void getStringThrowsOnAMissingKey() throws RequestParamException {
		JsonObject params = new JsonObject("{\"onekeyset\":\"whatsvpn\"}");
		assertEquals("whatsvpn", params.getString("onekeyset"));
		try {
			// Unlike query, getString reports a missing key by throwing RequestParamException.
			params.getString("isreconnect");
			fail("a missing key must throw");
		} catch (RequestParamException expected) {
		}
	}
}
