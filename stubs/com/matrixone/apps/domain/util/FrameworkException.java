// Stand-in for the platform kernel's framework error.
package com.matrixone.apps.domain.util;

public class FrameworkException extends Exception {
	public FrameworkException(String message) {
		super(message);
	}
}
