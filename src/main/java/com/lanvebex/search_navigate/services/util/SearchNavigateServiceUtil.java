package com.lanvebex.search_navigate.services.util;

import com.matrixone.apps.domain.util.FrameworkException;

import matrix.db.Context;
import matrix.db.Page;
import matrix.util.MatrixException;

/** The kernel access of the search and navigate services. */
public class SearchNavigateServiceUtil {
	/** The name of the kernel page that holds the JSON settings. */
	public static final String SETTINGS_PAGE = "SearchNavigateSettings";

	/** Gets the settings page content; null when the page does not exist. */
	public static String getSettingsPageContent(Context context) throws FrameworkException {
		Page page = new Page(SETTINGS_PAGE);
		try {
			return page.exists(context) ? page.getContents(context) : null;
		} catch (MatrixException e) {
			throw new FrameworkException(e.getMessage());
		}
	}
}
