/*
 * Tests the auxiliary model's supporting types: how the switch and the adapter factory fall back
 * from the specific class to EModelElement to the default, which message FeaturePathUtil.checkPath
 * gives for each broken rule, and that Diagnostician reports the same messages as errors from the
 * auxiliary validator. Paths are built by the path helper from two Ecore features: FEATURES, a
 * reference, and NAME, an attribute.
 */
package app.emf.support;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;

import net.astah.emf.common.auxiliary.AuxiliaryPackage;
import net.astah.emf.common.auxiliary.FeaturePath;
import net.astah.emf.common.auxiliary.FeatureSegment;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

class AuxiliaryModelTest {
	/**
	 * FEATURES points from EClass to EStructuralFeature, and EStructuralFeature inherits NAME from
	 * ENamedElement, so [FEATURES, NAME] is valid; NAME is an attribute, so it is valid only as
	 * the last segment.
	 */
	private static final EStructuralFeature FEATURES = EcorePackage.Literals.ECLASS__ESTRUCTURAL_FEATURES;
	private static final EStructuralFeature NAME = EcorePackage.Literals.ENAMED_ELEMENT__NAME;

	/**
	 * Passing no feature gives an empty path, and passing null gives a segment that names no
	 * feature; both are used for broken cases.
	 */
	static FeaturePath path(EStructuralFeature... features) {
		FeaturePath path = new FeaturePath();
		for (EStructuralFeature feature : features) {
			FeatureSegment segment = new FeatureSegment();
			segment.setFeature(feature);
			path.getSegments().add(segment);
		}
		return path;
	}

	@Test
	void switchFallsBackFromTheClassToModelElementToDefault() {
		// This switch has no caseSegment, so a FeatureSegment reaches caseModelElement through the
		// EModelElement supertype that AuxiliaryPackage gives both classes.
		AuxiliarySwitch<String> paths = new AuxiliarySwitch<>() {
			@Override
			public String casePath(FeaturePath object) {
				return "path";
			}

			@Override
			public String caseModelElement(EModelElement object) {
				return "element";
			}

			@Override
			public String defaultCase(EObject object) {
				return "default";
			}
		};
		assertEquals("path", paths.doSwitch(new FeaturePath()));
		assertEquals("element", paths.doSwitch(new FeatureSegment()));
		// Ecore's own classes are model elements too, but of another package.
		assertEquals("default", paths.doSwitch(EcorePackage.Literals.ECLASS));
		// This switch has no caseModelElement, so a FeaturePath falls all the way through to
		// defaultCase.
		AuxiliarySwitch<String> segments = new AuxiliarySwitch<>() {
			@Override
			public String caseSegment(FeatureSegment object) {
				return "segment";
			}

			@Override
			public String defaultCase(EObject object) {
				return "default";
			}
		};
		assertEquals("segment", segments.doSwitch(new FeatureSegment()));
		assertEquals("default", segments.doSwitch(new FeaturePath()));
	}

	@Test
	void adapterFactoryServesTheModelAndFallsBackInOrder() {
		Adapter pathAdapter = new AdapterImpl(), segmentAdapter = new AdapterImpl(), elementAdapter = new AdapterImpl(), objectAdapter = new AdapterImpl();
		// Each of the three factories overrides a single level, so together they show the fallback
		// order: class adapter, then EModelElement, then EObject, and null from a bare factory.
		AuxiliaryAdapterFactory all = new AuxiliaryAdapterFactory() {
			@Override
			public Adapter createFeaturePathAdapter() {
				return pathAdapter;
			}

			@Override
			public Adapter createFeatureSegmentAdapter() {
				return segmentAdapter;
			}
		};
		AuxiliaryAdapterFactory elementsOnly = new AuxiliaryAdapterFactory() {
			@Override
			public Adapter createEModelElementAdapter() {
				return elementAdapter;
			}
		};
		AuxiliaryAdapterFactory objectsOnly = new AuxiliaryAdapterFactory() {
			@Override
			public Adapter createEObjectAdapter() {
				return objectAdapter;
			}
		};
		// The factory accepts the auxiliary package and its instances, but not Ecore's package,
		// Ecore's classes or a Java class object.
		assertTrue(all.isFactoryForType(AuxiliaryPackage.eINSTANCE));
		assertTrue(all.isFactoryForType(new FeatureSegment()));
		assertFalse(all.isFactoryForType(EcorePackage.eINSTANCE));
		assertFalse(all.isFactoryForType(EcorePackage.Literals.ECLASS));
		assertFalse(all.isFactoryForType(FeaturePath.class));

		FeaturePath path = new FeaturePath();
		// adapt both creates the adapter and attaches it to the path, as the next assertion
		// checks.
		assertSame(pathAdapter, all.adapt(path, AuxiliaryPackage.eINSTANCE));
		assertTrue(path.eAdapters().contains(pathAdapter));
		assertSame(segmentAdapter, all.createAdapter(new FeatureSegment()));
		assertSame(elementAdapter, elementsOnly.createAdapter(new FeaturePath()));
		assertSame(objectAdapter, objectsOnly.createAdapter(new FeatureSegment()));
		assertNull(new AuxiliaryAdapterFactory().createAdapter(new FeatureSegment()));
	}

	@Test
	void checkPathNamesTheBrokenRuleAndItsSegment() {
		assertDoesNotThrow(() -> FeaturePathUtil.checkPath(path(FEATURES, NAME)));
		assertDoesNotThrow(() -> FeaturePathUtil.checkPath(path(NAME)));
		assertEquals("The path has no segment", assertThrows(IllegalArgumentException.class, () -> FeaturePathUtil.checkPath(path())).getMessage());
		// A null feature is checked before membership in the previous type, so segment 1 reports
		// "names no feature" rather than "is not a feature of".
		assertEquals("Segment 1 names no feature", assertThrows(IllegalArgumentException.class, () -> FeaturePathUtil.checkPath(path(FEATURES, null))).getMessage());
		assertEquals("Segment 0: name is not a reference, but only the last segment may name an attribute",
				assertThrows(IllegalArgumentException.class, () -> FeaturePathUtil.checkPath(path(NAME, NAME))).getMessage());
		// EStructuralFeature inherits name, but it has no eStructuralFeatures of its own.
		assertEquals("Segment 1: eStructuralFeatures is not a feature of EStructuralFeature",
				assertThrows(IllegalArgumentException.class, () -> FeaturePathUtil.checkPath(path(FEATURES, FEATURES))).getMessage());
	}

	@Test
	void diagnosticianReportsWhatCheckPathFinds() {
		// Touching eINSTANCE runs AuxiliaryPackage's constructor and static block, which register
		// the package and its validator, so no setup is needed here.
		assertSame(AuxiliaryPackage.eINSTANCE, EPackage.Registry.INSTANCE.getEPackage(AuxiliaryPackage.eINSTANCE.getNsURI()));
		// The copy comes from the package's factory, so it is a FeaturePath as well.
		assertEquals(Diagnostic.OK, Diagnostician.INSTANCE.validate(EcoreUtil.copy(path(FEATURES, NAME))).getSeverity());
		// For each broken path, the exception message from checkPath must reappear as an ERROR
		// child carrying the auxiliary validator's source and code; this ties the two ways of
		// checking a path to the same rules.
		for (FeaturePath broken : List.of(path(), path(FEATURES, null), path(NAME, NAME), path(FEATURES, FEATURES))) {
			String message = assertThrows(IllegalArgumentException.class, () -> FeaturePathUtil.checkPath(broken)).getMessage();
			Diagnostic result = Diagnostician.INSTANCE.validate(broken);
			assertEquals(Diagnostic.ERROR, result.getSeverity());
			assertTrue(result.getChildren().stream().anyMatch(d -> d.getSeverity() == Diagnostic.ERROR
					&& AuxiliaryValidator.PACKAGE_NAME.equals(d.getSource()) && d.getCode() == AuxiliaryValidator.DIAGNOSTIC_ID
					&& message.equals(d.getMessage())), message);
			// Called directly with a null diagnostic chain, the validator still returns false for
			// every broken path.
			assertFalse(AuxiliaryValidator.INSTANCE.validate(broken, null, new HashMap<>()));
		}
	}

	@Test
	void segmentWithoutFeatureBreaksItsMultiplicity() {
		// The feature reference has a lower bound of 1, so besides the auxiliary error, Ecore's
		// generic multiplicity check reports segment 1, the one with no feature, as the first item
		// of its data.
		FeaturePath path = path(NAME, null);
		FeatureSegment segment = path.getSegments().get(1);
		assertTrue(Diagnostician.INSTANCE.validate(path).getChildren().stream().anyMatch(d -> EObjectValidator.DIAGNOSTIC_SOURCE.equals(d.getSource())
				&& d.getCode() == EObjectValidator.EOBJECT__EVERY_MULTIPCITY_CONFORMS && d.getData().get(0) == segment));
	}
}
