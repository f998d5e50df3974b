// Stand-in for the platform kernel: a page is the file of that name in the context's folder.
package matrix.db;

import java.io.IOException;
import java.nio.file.Files;

import matrix.util.MatrixException;

public class Page {
	private final String name;

	public Page(String name) {
		this.name = name;
	}

	public boolean exists(Context context) {
		return Files.exists(context.pages.resolve(name));
	}

	public String getContents(Context context) throws MatrixException {
		try {
			return Files.readString(context.pages.resolve(name));
		} catch (IOException e) {
			throw new MatrixException(e.toString());
		}
	}
}
