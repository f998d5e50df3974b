package com.lanvebex.search_navigate.json;

import jakarta.json.Json;
import jakarta.json.JsonObject;
import jakarta.json.JsonReader;

import java.io.StringReader;

/** The JSON helpers of search and navigate. */
public class SnnJson {
	/** Parses the text as a JSON object. */
	public static JsonObject parse(String json) {
		try (JsonReader reader = Json.createReader(new StringReader(json))) {
			return reader.readObject();
		}
	}
}
