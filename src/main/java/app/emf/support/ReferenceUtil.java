package app.emf.support;

import org.eclipse.emf.ecore.EReference;

public class ReferenceUtil {

	protected ReferenceUtil() {}

	/**
	 * Returns whether the reference contains its values, whose originals a copy must not carry over.
	 */
	public static boolean isContainment(EReference reference) {
		return reference.isContainment();
	}
}
