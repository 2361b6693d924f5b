package com.jalvator.sdk.sdk;

import org.json.JSONObject;

import java.util.Map;

public class HashmapToJson {

	/** The map as JSON text; a null value is written as null. */
	public String toJson(Map<String, Object> map) {
		// Holds no state, so any instance gives the same text for the same map.
		return new JSONObject(map).toString();
	}
}
