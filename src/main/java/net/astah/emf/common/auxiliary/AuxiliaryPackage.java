package net.astah.emf.common.auxiliary;

import app.emf.support.AuxiliaryValidator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> The <b>Package</b> of the auxiliary model: a {@link FeaturePath <em>Path</em>}
 * holds {@link FeatureSegment <em>Segment</em>}s, each of which names a feature. The classifier IDs
 * are those that AuxiliarySwitch and AuxiliaryValidator hard-code. <!-- end-user-doc -->
 */
public class AuxiliaryPackage extends EPackageImpl {
	/**
	 * The package namespace URI, under which the package is registered. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public static final String eNS_URI = "urn:app.emf.support:auxiliary";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public static final AuxiliaryPackage eINSTANCE = new AuxiliaryPackage();

	static {
		// Without this, Diagnostician never reaches the validator.
		EValidator.Registry.INSTANCE.put(eINSTANCE, AuxiliaryValidator.INSTANCE);
	}

	final EClass path = EcoreFactory.eINSTANCE.createEClass();

	final EClass segment = EcoreFactory.eINSTANCE.createEClass();

	final EReference pathSegments = EcoreFactory.eINSTANCE.createEReference();

	final EReference segmentFeature = EcoreFactory.eINSTANCE.createEReference();

	private AuxiliaryPackage() {
		// This constructor registers the package in EPackage.Registry under eNS_URI. The factory
		// creates the model's own classes, so that copying and loading give them too.
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				return eClass.getClassifierID() == 0 ? new FeaturePath() : new FeatureSegment();
			}
		});
		setName("auxiliary");
		setNsPrefix("auxiliary");
		setNsURI(eNS_URI);
		// The order gives the classifier IDs: 0 is Path and 1 is Segment.
		initClass(path, "Path", FeaturePath.class);
		initClass(segment, "Segment", FeatureSegment.class);
		initReference(pathSegments, path, "segments", segment);
		pathSegments.setUpperBound(ETypedElement.UNBOUNDED_MULTIPLICITY);
		pathSegments.setContainment(true);
		initReference(segmentFeature, segment, "feature", EcorePackage.Literals.ESTRUCTURAL_FEATURE);
		segmentFeature.setLowerBound(1);
	}

	private void initClass(EClass eClass, String name, Class<?> instanceClass) {
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		eClass.getESuperTypes().add(EcorePackage.Literals.EMODEL_ELEMENT);
		getEClassifiers().add(eClass);
	}

	private void initReference(EReference reference, EClass owner, String name, EClass type) {
		reference.setName(name);
		reference.setEType(type);
		owner.getEStructuralFeatures().add(reference);
	}
}
