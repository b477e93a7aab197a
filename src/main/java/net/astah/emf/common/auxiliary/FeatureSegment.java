package net.astah.emf.common.auxiliary;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EModelElementImpl;

/**
 * <!-- begin-user-doc --> One step of a {@link FeaturePath}: the feature that it names.
 * <!-- end-user-doc -->
 */
public class FeatureSegment extends EModelElementImpl {
	/**
	 * <!-- begin-user-doc --> The feature is kept in the dynamic settings of the Segment class.
	 * <!-- end-user-doc -->
	 */
	public FeatureSegment() {
		eSetClass(AuxiliaryPackage.eINSTANCE.segment);
	}

	/**
	 * Returns the feature that this segment names. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public EStructuralFeature getFeature() {
		return (EStructuralFeature) eGet(AuxiliaryPackage.eINSTANCE.segmentFeature);
	}

	/**
	 * Sets the feature that this segment names. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void setFeature(EStructuralFeature feature) {
		eSet(AuxiliaryPackage.eINSTANCE.segmentFeature, feature);
	}
}
