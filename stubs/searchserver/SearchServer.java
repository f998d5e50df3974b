// Stand-in for the search server that loads the facets configuration loader.
package searchserver;

import com.lanvebex.SearchControlCenterServices.IFacetsConfigurationLoaderImpl;
import com.lanvebex.cv.facets.IFacetsConfigurationLoader;
import com.lanvebex.cv.facets.IFacetsConfigurationLoader.FacetConfigParam;

import java.util.Map;

import matrix.db.Context;

/**
 * Prints the configuration version, then each predicate's depth and width unless the map is null.
 */
public class SearchServer {
	public static void main(String[] args) throws Exception {
		Context context = new Context(args[0]);
		IFacetsConfigurationLoader loader = new IFacetsConfigurationLoaderImpl();
		System.out.println("version " + loader.getUUIDOfLastFacetsConfiguration(context));
		Map<String, FacetConfigParam> facets = loader.retrieveFacetsConfiguration(context);
		if (facets != null) {
			for (FacetConfigParam param : facets.values()) {
				System.out.println(param.getPredicate() + " depth " + param.getDepth() + " width " + param.getWidth());
			}
		}
	}
}
