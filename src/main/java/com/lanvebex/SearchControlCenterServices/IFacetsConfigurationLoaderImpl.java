/*
 * Reads the search settings page as JSON and turns its hierarchical predicates section into facet
 * configuration. Both public methods fetch the page through getPageContent, look up the
 * "hierarchical_predicates" object and act only when its "specify_hierarchical_predicates" flag is
 * true. One builds per-predicate depth and width limits; the other reads a numeric version. Each
 * call reads the page anew, with no state kept between calls.
 */
package com.lanvebex.SearchControlCenterServices;

import com.lanvebex.cv.facets.IFacetsConfigurationLoader;
import com.lanvebex.search_navigate.json.SnnJson;
import com.lanvebex.search_navigate.services.util.SearchNavigateServiceUtil;
import com.matrixone.apps.domain.util.FrameworkException;

import jakarta.json.JsonArray;
import jakarta.json.JsonObject;
import jakarta.json.JsonValue;

import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;

/**
 * The Class IFacetsConfigurationLoaderImpl.
 */
public class IFacetsConfigurationLoaderImpl implements IFacetsConfigurationLoader {
	/** The Constant KEY_HIERARCHICAL_PREDICATES. */
	private static final String KEY_HIERARCHICAL_PREDICATES = "hierarchical_predicates";

	/** The Constant KEY_SPECIFY_HIERARCHICAL_PREDICATES. */
	private static final String KEY_SPECIFY_HIERARCHICAL_PREDICATES = "specify_hierarchical_predicates";

	/** The Constant KEY_PREDICATE_WIDTH. */
	private static final String KEY_PREDICATE_WIDTH = "width";

	/** The Constant KEY_PREDICATE_DEPTH. */
	private static final String KEY_PREDICATE_DEPTH = "depth";

	/** The Constant DEFAULT_HIERARCHICAL_DEPTH. */
	private static final int DEFAULT_HIERARCHICAL_DEPTH = 20;

	/** The Constant DEFAULT_HIERARCHICAL_WIDTH. */
	private static final int DEFAULT_HIERARCHICAL_WIDTH = 300;

	/**
	 * Gets the page content.
	 *
	 * @param context The context to execute query with
	 * @return {@link JsonObject}
	 * @throws FrameworkException the framework exception
	 */
	private JsonObject getPageContent(Context context) throws FrameworkException {
		// Starting from an empty object means a null settings string yields {}, so the callers'
		// getJsonObject lookup returns null instead of failing.
		JsonObject json = SnnJson.parse("{}");
		String sJson = SearchNavigateServiceUtil.getSettingsPageContent(context);
		if (null != sJson) {
			json = SnnJson.parse(sJson);
		}
		return json;
	}

	/**
	 * @param context The context to execute query with
	 * @return {@link Map}<{@link String},
	 *         {@link FacetConfigParam}>
	 * @throws FacetConfigNotRetrievedException If configuration cannot be
	 *                                          retrieved
	 */
	@Override
	public Map<String, FacetConfigParam> retrieveFacetsConfiguration(Context context)
			throws FacetConfigNotRetrievedException {
		// Stays null, not an empty map, when the section is absent, the flag is false or the array
		// is empty, so callers must handle null.
		Map<String, FacetConfigParam> facetParamMap = null;
		JsonObject jsonPage;
		try {
			jsonPage = getPageContent(context);
		} catch (FrameworkException e) {
			throw new FacetConfigNotRetrievedException("Error form kernel : " + e.getMessage());
		}
		JsonObject hierachicalPredicates = jsonPage.getJsonObject(KEY_HIERARCHICAL_PREDICATES);
		if (null != hierachicalPredicates) {
			// getBoolean throws if the flag key is missing or not a boolean, so a present section
			// must carry the flag.
			boolean specify = hierachicalPredicates.getBoolean(KEY_SPECIFY_HIERARCHICAL_PREDICATES);
			// The predicate array sits under the same key name as the enclosing section object.
			JsonArray jsonArray = hierachicalPredicates.getJsonArray(KEY_HIERARCHICAL_PREDICATES);
			if (specify && jsonArray != null && jsonArray.size() > 0) {
				facetParamMap = new HashMap<>();
				for (JsonValue jsonValue : jsonArray) {
					// Defaults are reset for each entry, so {"uri":"p","depth":"5"} yields depth 5
					// and width 300.
					int width = DEFAULT_HIERARCHICAL_WIDTH;
					int depth = DEFAULT_HIERARCHICAL_DEPTH;
					JsonObject jsonObject = (JsonObject) jsonValue;
					String predicate = jsonObject.getString("uri");
					if (jsonObject.containsKey(KEY_PREDICATE_WIDTH)) {
						// Width and depth are stored as JSON strings, not numbers; non-numeric
						// text makes parseInt throw NumberFormatException, which is not caught
						// here.
						String tmp = jsonObject.getString(KEY_PREDICATE_WIDTH);
						if (!tmp.isEmpty()) {
							width = Integer.parseInt(tmp);
						}
					}

					if (jsonObject.containsKey(KEY_PREDICATE_DEPTH)) {
						String tmp = jsonObject.getString(KEY_PREDICATE_DEPTH);
						if (!tmp.isEmpty()) {
							depth = Integer.parseInt(tmp);
						}
					}
					try {
						// A repeated uri replaces the earlier entry. The constructor takes depth
						// before width.
						facetParamMap.put(predicate, new FacetConfigParam(depth, width, predicate));
					} catch (InvalidFacetConfigException e) {
						// One invalid entry aborts the whole load, so no partial map is returned.
						throw new FacetConfigNotRetrievedException(e.getMessage());
					}
				}
			}
		}
		return facetParamMap;
	}

	/**
	 * @param context The context to execute query with
	 * @return long
	 * @throws FacetConfigNotRetrievedException If configuration cannot be
	 *                                          retrieved
	 */
	@Override
	public long getUUIDOfLastFacetsConfiguration(Context context) throws FacetConfigNotRetrievedException {
		// Zero is returned when the section is absent or the flag is false.
		long uuid = 0l;
		JsonObject jsonPage;
		try {
			jsonPage = getPageContent(context);
		} catch (FrameworkException e) {
			throw new FacetConfigNotRetrievedException("Error form kernel: " + e.getMessage());
		}
		JsonObject hierachicalPredicates = jsonPage.getJsonObject(KEY_HIERARCHICAL_PREDICATES);
		if (null != hierachicalPredicates) {
			boolean specify = hierachicalPredicates.getBoolean(KEY_SPECIFY_HIERARCHICAL_PREDICATES);
			if (specify) {
				// The version must be a string holding a decimal long, e.g. "42" gives 42.
				String version = hierachicalPredicates.getString("version");
				uuid = Long.parseLong(version);
			}
		}
		return uuid;
	}
}
