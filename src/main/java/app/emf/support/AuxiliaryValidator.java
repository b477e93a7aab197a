package app.emf.support;

import java.util.Map;

import net.astah.emf.common.CommonPlugin;
import net.astah.emf.common.auxiliary.AuxiliaryPackage;
import net.astah.emf.common.auxiliary.FeaturePath;
import net.astah.emf.common.auxiliary.FeatureSegment;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;

/**
 * <!-- begin-user-doc --> The <b>Validator</b> for the model. <!--
 * end-user-doc -->
 * @see net.astah.emf.common.auxiliary.AuxiliaryPackage
 */
public class AuxiliaryValidator extends EObjectValidator {
	/**
	 * The shared instance of this validator. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public static final AuxiliaryValidator INSTANCE = new AuxiliaryValidator();

	/**
	 * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource()
	 * source} of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode()
	 * codes} from this package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see org.eclipse.emf.common.util.Diagnostic#getSource()
	 * @see org.eclipse.emf.common.util.Diagnostic#getCode()
	 */
	public static final String PACKAGE_NAME = "net.astah.emf.common.auxiliary";

	/**
	 * The diagnostic code used for invalid feature paths. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public static final int DIAGNOSTIC_ID = 1;

	/**
	 * A constant with a fixed value of one. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	private static final int ERROR_CODE = 1;

	/**
	 * A constant with a fixed value of one for use in derived classes. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	protected static final int WARNING_CODE = 1;

	/**
	 * Returns the package of this validator switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	@Override
	protected EPackage getEPackage() {
		// EObjectValidator compares an object's package with this one to decide whether
		// validate(int, ...) is called with the object's classifier ID.
		return AuxiliaryPackage.eINSTANCE;
	}

	/**
	 * Calls <code>validateXXX</code> for the corresponding classifier constraints.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// These IDs must match AuxiliarySwitch: 0 is a path and 1 is a segment. Any other
		// classifier of the package is reported as valid without any check.
		switch (classifierID) {
			case 0:
				return validateFeaturePathConstraints((FeaturePath) value, diagnostics, context);
			case 1:
				return validateFeatureSegment((FeatureSegment) value, diagnostics, context);
			default:
				return true;
		}
	}

	/**
	 * Validates the constraints of '{@link net.astah.emf.common.auxiliary.FeaturePath <em>Path</em>}'.
	 * <!-- begin-user-doc -->
	 * Runs the default Ecore validations first and the content validation last.
	 * Without a diagnostic chain, validation stops at the first failure.
	 * <!-- end-user-doc -->
	 */
	public boolean validateFeaturePathConstraints(FeaturePath value, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// A containment cycle ends validation at once, even when a chain is collecting further
		// failures. None of the remaining checks runs on such an object.
		if (!validate_NoCircularContainment(value, diagnostics, context)) {
			return false;
		}

		boolean result = validate_EveryMultiplicityConforms(value, diagnostics, context);
		// With a chain, every later check runs and all failures are recorded. Without one, the
		// first false result skips the rest. The &= keeps the result false once any check has
		// failed.
		if (result || diagnostics != null) {
			result &= validate_EveryDataValueConforms(value, diagnostics, context);
		}
		if (result || diagnostics != null) {
			result &= validate_EveryReferenceIsContained(value, diagnostics, context);
		}
		if (result || diagnostics != null) {
			result &= validate_EveryBidirectionalReferenceIsPaired(value, diagnostics, context);
		}
		if (result || diagnostics != null) {
			result &= validate_EveryProxyResolves(value, diagnostics, context);
		}
		if (result || diagnostics != null) {
			result &= validate_UniqueID(value, diagnostics, context);
		}
		if (result || diagnostics != null) {
			result &= validate_EveryKeyUnique(value, diagnostics, context);
		}
		if (result || diagnostics != null) {
			result &= validate_EveryMapEntryUnique(value, diagnostics, context);
		}
		if (result || diagnostics != null) {
			// The content check comes last. It runs only when all structural checks have passed or
			// when diagnostics are being collected.
			result &= validateFeaturePathContent(value, diagnostics, context);
		}
		return result;
	}

	/**
	 * Validates the content constraint of '{@link net.astah.emf.common.auxiliary.FeaturePath <em>Path</em>}'.
	 * <!-- begin-user-doc -->
	 * Delegates to the path's own validity check.
	 * <!-- end-user-doc -->
	 */
	public boolean validateFeaturePathContent(FeaturePath featurePath, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return featurePath.isValid(diagnostics, context);
	}

	/**
	 * Validates the constraints of '{@link net.astah.emf.common.auxiliary.FeatureSegment <em>Segment</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public boolean validateFeatureSegment(FeatureSegment value, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// Segments get only the default Ecore constraints, which include the circular-containment
		// check. There is no content check of their own.
		return validate_EveryDefaultConstraint(value, diagnostics, context);
	}

	/**
	 * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Message texts for this validator's diagnostics are looked up in the plugin's resources.
		return CommonPlugin.INSTANCE;
	}
}
