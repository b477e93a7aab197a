/*
 * Runs three demonstrations in order. The first validates two feature paths through Diagnostician
 * and prints each verdict with the messages behind it. The second attaches an
 * ObserverContentAdapter to a resource set and prints the FEATURE change that a listener hears
 * when a class is renamed. The third copies two classes and reports, for each supertype of the
 * copied Friend, whether it points to a copy or to the original.
 */
import java.util.List;

import app.emf.support.ChangeKind;
import app.emf.support.ObserverContentAdapter;
import app.emf.support.ReferenceCopier;
import net.astah.emf.common.auxiliary.FeaturePath;
import net.astah.emf.common.auxiliary.FeatureSegment;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.Diagnostician;

/**
 * Uses the library as a caller would: validates feature paths over Ecore's own model, observes a
 * change and copies a small model.
 */
public class Example {
	public static void main(String[] args) {
		// EClass.eStructuralFeatures, then ENamedElement.name: the names of a class's features.
		validate(EcorePackage.Literals.ECLASS__ESTRUCTURAL_FEATURES, EcorePackage.Literals.ENAMED_ELEMENT__NAME);
		// name is an attribute, so no segment may follow it.
		validate(EcorePackage.Literals.ENAMED_ELEMENT__NAME, EcorePackage.Literals.ENAMED_ELEMENT__NAME);

		// The resource joins the set before the adapter is attached to the set, as the tests'
		// observe helper also does.
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		Resource resource = new ResourceImpl();
		resourceSet.getResources().add(resource);
		EClass person = EcoreFactory.eINSTANCE.createEClass();
		resource.getContents().add(person);
		ObserverContentAdapter adapter = new ObserverContentAdapter();
		resourceSet.eAdapters().add(adapter);
		// Only FEATURE changes are subscribed to, and the listener is added after person was put
		// in the resource, so that containment change is never printed.
		adapter.addObserver(ChangeKind.FEATURE, (kind, notification, objects) ->
				System.out.println("heard " + kind + " of " + objects + ": " + notification.getNewValue()));
		// This rename is the change the listener prints, with "Person" as the notification's new
		// value.
		person.setName("Person");

		// Friend extends Person, which is copied with it, and Stranger, which is not.
		EClass friend = EcoreFactory.eINSTANCE.createEClass();
		friend.setName("Friend");
		friend.getESuperTypes().add(person);
		EClass stranger = EcoreFactory.eINSTANCE.createEClass();
		stranger.setName("Stranger");
		// Stranger is left out of the list given to copyAll, so the copy has no counterpart for
		// it.
		friend.getESuperTypes().add(stranger);
		ReferenceCopier copier = new ReferenceCopier();
		// Copies are made first and references are filled in afterwards, so every reference
		// between copied objects can be pointed at the copy; ReferenceCopierTest shows a reference
		// to an uncopied object keeping the original.
		copier.copyAll(List.of(person, friend));
		copier.copyReferences();
		EClass friendCopy = (EClass) copier.get(friend);
		for (EClass superType : friendCopy.getESuperTypes()) {
			// Through that rule, Person reports "(a copy)" and Stranger reports "(the original)",
			// because only copies are values held by the copier.
			System.out.println("the copy of Friend extends " + superType.getName() + (copier.containsValue(superType) ? " (a copy)" : " (the original)"));
		}
	}

	/**
	 * Builds one segment per feature, in the order given, and validates the path through
	 * Diagnostician, which reaches the auxiliary validator registered by AuxiliaryPackage; each
	 * child diagnostic names a rule that was broken.
	 */
	private static void validate(EStructuralFeature... features) {
		FeaturePath path = new FeaturePath();
		for (EStructuralFeature feature : features) {
			FeatureSegment segment = new FeatureSegment();
			segment.setFeature(feature);
			path.getSegments().add(segment);
		}
		Diagnostic diagnostic = Diagnostician.INSTANCE.validate(path);
		System.out.println("path " + path.getSegments().stream().map(s -> s.getFeature().getName()).toList()
				+ (diagnostic.getSeverity() == Diagnostic.OK ? " is valid" : " is not valid"));
		for (Diagnostic child : diagnostic.getChildren()) {
			System.out.println("  " + child.getMessage());
		}
	}
}
