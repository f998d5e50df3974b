package com.lanvebex.cv.facets;

import java.util.Map;

import matrix.db.Context;

/** Loads the facets configuration that the search service applies to hierarchical predicates. */
public interface IFacetsConfigurationLoader {
	/** Each hierarchical predicate's parameters by uri; null when none is specified. */
	Map<String, FacetConfigParam> retrieveFacetsConfiguration(Context context) throws FacetConfigNotRetrievedException;

	/** The version of the specified configuration; 0 when none. */
	long getUUIDOfLastFacetsConfiguration(Context context) throws FacetConfigNotRetrievedException;

	/** The depth and width of one hierarchical predicate. */
	class FacetConfigParam {
		private final int depth;
		private final int width;
		private final String predicate;

		public FacetConfigParam(int depth, int width, String predicate) throws InvalidFacetConfigException {
			if (depth < 1 || width < 1) {
				throw new InvalidFacetConfigException("Depth and width must be positive for predicate " + predicate);
			}
			this.depth = depth;
			this.width = width;
			this.predicate = predicate;
		}

		public int getDepth() {
			return depth;
		}

		public int getWidth() {
			return width;
		}

		public String getPredicate() {
			return predicate;
		}
	}

	/** Thrown when the configuration cannot be retrieved. */
	class FacetConfigNotRetrievedException extends Exception {
		public FacetConfigNotRetrievedException(String message) {
			super(message);
		}
	}

	/** Thrown when a predicate's parameters are invalid. */
	class InvalidFacetConfigException extends Exception {
		public InvalidFacetConfigException(String message) {
			super(message);
		}
	}
}
