/*
 * Tests ObserverContentAdapter attached to a resource set. The tests cover which changes its
 * listeners hear, by kind and in order, and how disposing a subscription ends them. They also
 * cover a custom observer, contents added during loading, resources that are not adaptable, and
 * finding the adapter from an object. The shared listener records each change's kind followed by
 * its affected objects into heard, so every expected list reads as a kind and then the objects it
 * names.
 */
package app.emf.support;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.IDisposable;
import org.junit.jupiter.api.Test;

class ObserverContentAdapterTest {
	private final ResourceSet resourceSet = new ResourceSetImpl();

	private final EClass root = EcoreFactory.eINSTANCE.createEClass();

	private final List<Object> heard = new ArrayList<>();

	private final NotificationObserver.Listener listener = (kind, notification, objects) -> {
		heard.add(kind);
		heard.addAll(objects);
	};

	/**
	 * The resource is added to the set before the adapter is attached to the set, and every test
	 * adds contents only afterwards.
	 */
	private <R extends Resource> R observe(R resource, ObserverContentAdapter adapter) {
		resourceSet.getResources().add(resource);
		resourceSet.eAdapters().add(adapter);
		return resource;
	}

	@Test
	void listenersHearChangesOfTheirKindUntilDisposed() {
		ObserverContentAdapter adapter = new ObserverContentAdapter();
		Resource resource = observe(new ResourceImpl(), adapter);
		adapter.addObserver(ChangeKind.CONTAINMENT, listener);
		IDisposable features = adapter.addObserver(ChangeKind.FEATURE, listener);

		// Adding a root is heard as one containment change naming root; the FEATURE listener hears
		// nothing here.
		resource.getContents().add(root);
		assertEquals(List.of(ChangeKind.CONTAINMENT, root), heard);
		heard.clear();
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		// Adding a reference to root gives the containment change naming the reference first, then
		// a FEATURE change naming root, the notifier.
		root.getEStructuralFeatures().add(reference);
		assertEquals(List.of(ChangeKind.CONTAINMENT, reference, ChangeKind.FEATURE, root), heard);
		heard.clear();
		root.setName("A");
		// Setting the same name again adds nothing, so only one FEATURE entry is expected.
		root.setName("A");
		assertEquals(List.of(ChangeKind.FEATURE, root), heard);
		// Disposing removes only the FEATURE subscription; the CONTAINMENT listener stays, yet the
		// removal below is still unheard.
		features.dispose();
		root.setName("B");
		// A removed object no longer carries the adapter, so the default observer drops it.
		resource.getContents().remove(root);
		assertEquals(List.of(ChangeKind.FEATURE, root), heard);
	}

	@Test
	void givenObserverReceivesTheChangesItself() {
		List<Object> received = new ArrayList<>();
		// A given observer receives the raw calls: notifiers for feature changes and affected
		// objects for containment changes.
		ObserverContentAdapter adapter = new ObserverContentAdapter(new NotificationObserver() {
			@Override
			public void notifyChanged(Notification notification) {
				received.add(notification.getNotifier());
			}

			@Override
			public void containmentChanged(Notification notification, Collection<EObject> objects) {
				received.addAll(objects);
			}

			@Override
			public IDisposable addListener(ChangeKind kind, Listener listener) {
				return null;
			}
		});
		Resource resource = observe(new ResourceImpl(), adapter);
		resource.getContents().add(root);
		// The first root also marks the resource as loaded, and that change comes first.
		assertEquals(List.of(resource, root, resource), received);
		// A null observer is rejected at construction with a NullPointerException.
		assertThrows(NullPointerException.class, () -> new ObserverContentAdapter(null));
	}

	@Test
	void contentsAreAdaptedOnceLoadingCompletes() throws Exception {
		ObserverContentAdapter adapter = new ObserverContentAdapter();
		List<Boolean> adaptedWhileLoading = new ArrayList<>();
		// doLoad adds root while loading is in progress and records whether root already carries
		// the adapter at that moment.
		Resource resource = observe(new ResourceImpl() {
			@Override
			protected void doLoad(InputStream inputStream, Map<?, ?> options) {
				getContents().add(root);
				adaptedWhileLoading.add(root.eAdapters().contains(adapter));
			}
		}, adapter);
		// The stream is empty because doLoad ignores it.
		resource.load(new ByteArrayInputStream(new byte[0]), null);
		assertEquals(List.of(false), adaptedWhileLoading);
		assertTrue(root.eAdapters().contains(adapter));
	}

	@Test
	void contentsOfAResourceThatIsNotAdaptableAreLeftAlone() {
		// When isResourceAdaptable returns false, root never gets the adapter and the FEATURE
		// listener hears nothing.
		ObserverContentAdapter adapter = new ObserverContentAdapter() {
			@Override
			protected boolean isResourceAdaptable(Resource resource) {
				return false;
			}
		};
		adapter.addObserver(ChangeKind.FEATURE, listener);
		Resource resource = observe(new ResourceImpl(), adapter);
		resource.getContents().add(root);
		root.setName("A");
		assertFalse(root.eAdapters().contains(adapter));
		assertEquals(List.of(), heard);
	}

	@Test
	void adapterIsFoundFromTheObjectItsResourceOrItsResourceSet() {
		ObserverContentAdapter adapter = new ObserverContentAdapter();
		Resource resource = observe(new ResourceImpl(), adapter);
		resource.getContents().add(root);
		// findAdapter falls back from the object to its resource and then to the resource set;
		// removing the adapter from each level in turn shows every fallback until none is left.
		assertSame(adapter, ObserverContentAdapter.findAdapter(root));
		root.eAdapters().remove(adapter);
		assertSame(adapter, ObserverContentAdapter.findAdapter(root));
		resource.eAdapters().remove(adapter);
		assertSame(adapter, ObserverContentAdapter.findAdapter(root));
		assertSame(adapter.getObserver(), ObserverContentAdapter.findObserver(root));
		resourceSet.eAdapters().remove(adapter);
		assertNull(ObserverContentAdapter.findAdapter(root));
		assertNull(ObserverContentAdapter.findObserver(root));
	}
}
