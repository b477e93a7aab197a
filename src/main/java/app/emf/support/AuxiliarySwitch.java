package app.emf.support;

import net.astah.emf.common.auxiliary.AuxiliaryPackage;
import net.astah.emf.common.auxiliary.FeaturePath;
import net.astah.emf.common.auxiliary.FeatureSegment;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * @see net.astah.emf.common.auxiliary.AuxiliaryPackage
 */
public class AuxiliarySwitch<T> extends Switch<T> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected static AuxiliaryPackage auxiliaryPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public AuxiliarySwitch() {
		// The package is cached in a static field shared by every switch instance. The first
		// constructor call sets it, and later instances reuse it.
		if (auxiliaryPackage == null) {
			auxiliaryPackage = AuxiliaryPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 */
	protected boolean isSwitchFor(EPackage ePackage) {
		// Switch.doSwitch(EObject) dispatches by classifier ID only when this returns true. For
		// classes of other packages it moves up the supertypes instead, and finally reaches
		// defaultCase.
		return ePackage == auxiliaryPackage;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non-null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// The order within each case is most specific first, then EModelElement, then defaultCase.
		// The first non-null result wins. The casts assume that ID 0 is FeaturePath and ID 1 is
		// FeatureSegment in the package. If the IDs were renumbered, the casts would fail with a
		// ClassCastException.
		switch (classifierID) {
			case 0: {
				FeaturePath featurePath = (FeaturePath) theEObject;
				T result = casePath(featurePath);
				if (result == null) {
					result = caseModelElement(featurePath);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
			case 1: {
				FeatureSegment featureSegment = (FeatureSegment) theEObject;
				T result = caseSegment(featureSegment);
				if (result == null) {
					result = caseModelElement(featureSegment);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
			// Any other classifier ID of this package goes straight to defaultCase. No more
			// specific case is tried.
			default:
				return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.astah.emf.common.auxiliary.FeaturePath <em>Path</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link net.astah.emf.common.auxiliary.FeaturePath <em>Path</em>}'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @see net.astah.emf.common.auxiliary.FeaturePath
	 */
	public T casePath(FeaturePath object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.astah.emf.common.auxiliary.FeatureSegment <em>Segment</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link net.astah.emf.common.auxiliary.FeatureSegment
	 *         <em>Segment</em>}'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @see net.astah.emf.common.auxiliary.FeatureSegment
	 */
	public T caseSegment(FeatureSegment object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link org.eclipse.emf.ecore.EModelElement
	 *         <em>EModel Element</em>}'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @see org.eclipse.emf.ecore.EModelElement
	 */
	public T caseModelElement(EModelElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link org.eclipse.emf.ecore.EObject <em>EObject</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         {@link org.eclipse.emf.ecore.EObject <em>EObject</em>}'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @see org.eclipse.emf.ecore.EObject
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //AuxiliarySwitch
