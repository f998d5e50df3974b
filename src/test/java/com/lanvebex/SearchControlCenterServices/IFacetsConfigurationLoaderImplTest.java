/*
 * Tests the facets configuration loader against settings pages written as files, since the stub
 * kernel treats a context as a folder and each page as the file of that name in it. Each test
 * writes a page through the helper, loads it and checks the parsed values, the null and zero
 * results and the exceptions. JUnit gives each test a fresh instance and temporary folder, so no
 * page carries over.
 */
package com.lanvebex.SearchControlCenterServices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lanvebex.cv.facets.IFacetsConfigurationLoader.FacetConfigNotRetrievedException;
import com.lanvebex.cv.facets.IFacetsConfigurationLoader.FacetConfigParam;
import com.lanvebex.search_navigate.services.util.SearchNavigateServiceUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import matrix.db.Context;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IFacetsConfigurationLoaderImplTest {
	@TempDir
	Path pages;

	private final IFacetsConfigurationLoaderImpl loader = new IFacetsConfigurationLoaderImpl();

	private Context page(boolean specify, String predicates) throws Exception {
		// The JSON is written with single quotes and then swapped to double quotes, so it needs no
		// escaping. The version is the string '42', which the loader is expected to return as the
		// number 42.
		Files.writeString(pages.resolve(SearchNavigateServiceUtil.SETTINGS_PAGE), ("{'hierarchical_predicates':{"
				+ "'specify_hierarchical_predicates':" + specify + ",'version':'42','hierarchical_predicates':["
				+ predicates + "]}}").replace('\'', '"'));
		return new Context(pages.toString());
	}

	@Test
	void retrievesEachPredicateWithItsValuesOrTheDefaults() throws Exception {
		Map<String, FacetConfigParam> facets = loader.retrieveFacetsConfiguration(
				page(true, "{'uri':'a','depth':'3','width':'7'},{'uri':'b','width':''}"));
		assertEquals(2, facets.size());
		assertEquals(3, facets.get("a").getDepth());
		assertEquals(7, facets.get("a").getWidth());
		// Predicate b has no depth and an empty width, so these asserts pin the defaults the
		// loader should fill in.
		assertEquals(20, facets.get("b").getDepth());
		assertEquals(300, facets.get("b").getWidth());
	}

	@Test
	void returnsTheVersionOfTheSpecifiedConfiguration() throws Exception {
		assertEquals(42L, loader.getUUIDOfLastFacetsConfiguration(page(true, "{'uri':'a'}")));
	}

	@Test
	void givesNullAndZeroWhenNothingIsSpecified() throws Exception {
		// No page has been written yet in this test's folder, so the settings page does not exist.
		Context none = new Context(pages.toString());
		assertNull(loader.retrieveFacetsConfiguration(none));
		assertEquals(0L, loader.getUUIDOfLastFacetsConfiguration(none));
		Context unspecified = page(false, "{'uri':'a'}");
		assertNull(loader.retrieveFacetsConfiguration(unspecified));
		assertEquals(0L, loader.getUUIDOfLastFacetsConfiguration(unspecified));
		// A specified configuration with an empty predicate list still gives null, not an empty
		// map.
		assertNull(loader.retrieveFacetsConfiguration(page(true, "")));
	}

	@Test
	void throwsOnAZeroWidthOrAnUnreadablePage() throws Exception {
		Context context = page(true, "{'uri':'a','width':'0'}");
		assertThrows(FacetConfigNotRetrievedException.class, () -> loader.retrieveFacetsConfiguration(context));
		Files.delete(pages.resolve(SearchNavigateServiceUtil.SETTINGS_PAGE));
		// A folder under the page's name makes the stub's exists check true, while reading its
		// contents fails.
		Files.createDirectory(pages.resolve(SearchNavigateServiceUtil.SETTINGS_PAGE));
		assertThrows(FacetConfigNotRetrievedException.class, () -> loader.retrieveFacetsConfiguration(context));
		assertThrows(FacetConfigNotRetrievedException.class, () -> loader.getUUIDOfLastFacetsConfiguration(context));
	}
}
