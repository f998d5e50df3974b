// Stand-in for the platform kernel: a session whose store of pages is a folder.
package matrix.db;

import java.nio.file.Path;

public class Context {
	final Path pages;

	public Context(String pages) {
		this.pages = Path.of(pages);
	}
}
