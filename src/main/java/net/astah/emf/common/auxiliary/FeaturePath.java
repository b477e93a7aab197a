package net.astah.emf.common.auxiliary;

import java.util.Map;

import app.emf.support.FeaturePathChecks;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EModelElementImpl;

/**
 * <!-- begin-user-doc --> A path of features, one {@link FeatureSegment segment} for each step.
 * <!-- end-user-doc -->
 */
public class FeaturePath extends EModelElementImpl {
	/**
	 * <!-- begin-user-doc --> The segments are kept in the dynamic settings of the Path class.
	 * <!-- end-user-doc -->
	 */
	public FeaturePath() {
		eSetClass(AuxiliaryPackage.eINSTANCE.path);
	}

	/**
	 * Returns the segments of the path, in order. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@SuppressWarnings("unchecked")
	public EList<FeatureSegment> getSegments() {
		return (EList<FeatureSegment>) eGet(AuxiliaryPackage.eINSTANCE.pathSegments);
	}

	/**
	 * Checks that the segments form a valid path. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public boolean isValid(DiagnosticChain diagnostics, Map<Object, Object> context) {
		return FeaturePathChecks.validateFeaturePath(this, diagnostics, context);
	}
}
