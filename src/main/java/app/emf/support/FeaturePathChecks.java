/*
 * Runs FeaturePathUtil.checkPath on a path and turns an IllegalArgumentException it throws into an
 * ERROR diagnostic, using AuxiliaryValidator's package name and diagnostic code, with the path and
 * the exception as data.
 */
package app.emf.support;

import java.util.Map;

import net.astah.emf.common.auxiliary.FeaturePath;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;

public class FeaturePathChecks {

	protected FeaturePathChecks() {}

	/**
	 * Returns null when the path passes; only IllegalArgumentException is caught.
	 */
	static Exception findPathError(FeaturePath path) {
		try {
			FeaturePathUtil.checkPath(path);
			return null;
		} catch (IllegalArgumentException ex) {
			return ex;
		}
	}

	public static boolean validateFeaturePath(FeaturePath path, DiagnosticChain diagnostics, Map<Object, Object> context) {
		Exception error = findPathError(path);
		if (error != null) {
			// With a null chain, the failure shows only in the false result.
			if (diagnostics != null) {
				diagnostics.add(new BasicDiagnostic(Diagnostic.ERROR, AuxiliaryValidator.PACKAGE_NAME,
					AuxiliaryValidator.DIAGNOSTIC_ID, error.getMessage(), new Object[] { path, error }));
			}
			return false;
		}
		return true;
	}
}
