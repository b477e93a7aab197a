package app.emf.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IDisposable;

/**
 * A content adapter that forwards relevant notifications and containment changes to an observer.
 * All notifications about {@link Notification#isTouch() touches} are ignored.
 * <p>
 * This adapter can also observe loading of resources.
 * When loading of an observed resource has completed,
 * it adapts itself to the contents of that resource.
 * </p>
 */
public class ObserverContentAdapter extends EContentAdapter {
	/**
	 * The observer to inform of relevant notifications
	 */
	protected final NotificationObserver observer;

	/**
	 * Creates an instance with a default observer that only informs its listeners
	 * about affected objects this adapter is attached to.
	 */
	public ObserverContentAdapter() {
		// The default observer uses an identity map. Listeners hear only about objects whose
		// resource, or the object itself when it has no resource, has this adapter attached. If no
		// object is left after filtering, listeners are not called at all.
		observer = new NotificationObserver.Default(new IdentityHashMap<>()) {
			@Override
			protected void notifyListeners(List<NotificationObserver.Listener> listeners, ChangeKind kind,
					Notification notification, Set<EObject> affectedObjects) {
				Set<EObject> adaptedObjects = filterUnadapted(affectedObjects);
				if (!adaptedObjects.isEmpty()) {
					super.notifyListeners(listeners, kind, notification, adaptedObjects);
				}
			}
		};
	}

	/**
	 * Creates an instance that uses the given observer.
	 * @param observer the observer to inform of relevant notifications
	 */
	public ObserverContentAdapter(NotificationObserver observer) {
		// A null observer is rejected here with the message "observer", so every later use can
		// assume it is set.
		this.observer = Objects.requireNonNull(observer, "observer");
	}

	/**
	 * Returns the observer content adapter that is attached to the given notifier,
	 * or else the one attached to its resource or resource set.
	 * @param target a notifier that might have the given adapter attached; must not be {@code null}
	 * @return the adapter or {@code null} if none was found
	 * @throws NullPointerException if {@code target} is {@code null}
	 */
	public static ObserverContentAdapter findAdapter(Notifier target) {
		// An adapter attached directly to the target wins. Otherwise the search continues with the
		// object's resource and then with its resource set. It stops with null at a notifier that
		// has no further container of that kind.
		Object existingAdapter = EcoreUtil.getAdapter(target.eAdapters(), ObserverContentAdapter.class);
		if (existingAdapter instanceof ObserverContentAdapter) {
			return (ObserverContentAdapter)existingAdapter;
		}
		if (target instanceof EObject) {
			Resource resource = ((EObject)target).eResource();
			if (resource != null) {
				return findAdapter(resource);
			}
		} else if (target instanceof Resource) {
			ResourceSet resourceSet = ((Resource)target).getResourceSet();
			if (resourceSet != null) {
				return findAdapter(resourceSet);
			}
		}
		return null;
	}

	/**
	 * Returns the observer of the adapter found by {@link #findAdapter(Notifier)}.
	 * @param target a notifier that might have the given adapter attached; must not be {@code null}
	 * @return the observer or {@code null} if no adapter was found
	 * @throws NullPointerException if {@code target} is {@code null}
	 */
	public static NotificationObserver findObserver(Notifier target) {
		ObserverContentAdapter adapter = findAdapter(target);
		return adapter == null ? null : adapter.getObserver();
	}

	/**
	 * Returns the observer to inform of relevant notifications.
	 * @return the observer to inform of relevant notifications.
	 */
	public NotificationObserver getObserver() {
		return observer;
	}

	/**
	 * Subscribes the listener to the notifications of the given kind received by this adapter.
	 * @param kind the kind of changes to listen for
	 * @param listener the listener to inform of the changes
	 * @return the subscription handle to {@link IDisposable#dispose() dispose} in order to stop listening
	 */
	public IDisposable addObserver(ChangeKind kind, NotificationObserver.Listener listener) {
		return observer.addListener(kind, listener);
	}

	/**
	 * Returns whether this is an adapter for the given type,
	 * which is exactly the class of this adapter.
	 *
	 * @param type the requested adapter type
	 * @return whether this is an adapter for the given type
	 */
	public boolean isAdapterForType(Object type) {
		// The argument is compared with this exact class, whatever the class of this instance.
		// findAdapter therefore also finds instances of subclasses, but a request with a subclass
		// type finds nothing.
		return type == ObserverContentAdapter.class;
	}

	/**
	 * Handles the notification like the superclass and then forwards it to the observer
	 * if it is {@linkplain #isNotificationRelevant(Notification) relevant}.
	 * 
	 * @param notification the notification of the change
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// The superclass runs first, so adapters on added or removed contents are already updated
		// when the observer receives the notification.
		super.notifyChanged(notification);
		if (isNotificationRelevant(notification)) {
			observer.notifyChanged(notification);
		}
	}

	/**
	 * Behaves like the superclass and additionally adapts the contents of an adaptable resource
	 * once its loading has completed.
	 * @param notification the notification of the change
	 */
	@Override
	protected void selfAdapt(Notification notification) {
		// The superclass runs first. Contents of a resource that is still loading are skipped by
		// addAdapter, so once isLoaded turns true the roots are adapted here. Touch notifications
		// and resources deemed non-adaptable are excluded.
		super.selfAdapt(notification);
		Object notifier = notification.getNotifier();
		if (notifier instanceof Resource && !notification.isTouch()
				&& notification.getFeatureID(Resource.class) == Resource.RESOURCE__IS_LOADED
				&& notification.getNewBooleanValue()
				&& isResourceAdaptable((Resource)notifier)) {
			// loading of a resource has been completed.
			// contents are not adapted while loading, so subscribe to them now
			for (EObject root : ((Resource)notifier).getContents()) {
				addAdapter(root);
			}
		}
	}

	/**
	 * Determines whether the given notification needs to be delivered.
	 * Relevant notifications are all such that are not {@linkplain Notification#isTouch() touches}.
	 * @param notification the notification of the change
	 * 
	 * @see #notifyChanged(Notification)
	 */
	protected boolean isNotificationRelevant(Notification notification) {
		return !notification.isTouch();
	}

	@Override
	protected void addAdapter(Notifier notifier) {
		// This check is the single gate for attaching the adapter. It applies both to contents
		// added by the superclass and to the roots adapted after loading.
		if (isNotifierAdaptable(notifier)) {
			super.addAdapter(notifier);
		}
	}

	/**
	 * Behaves like the superclass but also informs the observer of the objects
	 * that were set, unset, added or removed by the containment change.
	 * @param notification the notification of the change
	 */
	@Override
	protected void handleContainment(Notification notification) {
		// The superclass runs first, so added objects already carry adapters before the observer
		// is informed.
		super.handleContainment(notification);
		Object oldValue = notification.getOldValue();
		Object newValue = notification.getNewValue();
		Collection<EObject> affected = new ArrayList<>();
		switch (notification.getEventType()) {
		case Notification.SET:
		case Notification.UNSET:
			if (oldValue != null) {
				// For SET and UNSET, both the replaced value and the new value are reported. A
				// Resource value contributes its contents only when it is loaded and adaptable.
				collectContents(oldValue, affected);
			}
			if (newValue != null) {
				collectContents(newValue, affected);
			}
			break;
		// Additions are always reported. Removals are reported only from notifiers that pass
		// isLoadedAndAdaptable, so removals from an unloaded or non-adaptable resource are not
		// reported.
		case Notification.ADD: // newValue is a single object
			collectContents(newValue, affected);
			break;
		case Notification.REMOVE: // oldValue is a single object
			if (isLoadedAndAdaptable(notification.getNotifier())) {
				collectContents(oldValue, affected);
			}
			break;
		case Notification.ADD_MANY: // newValue is a list of objects
			for (Object element : (List<?>) newValue) {
				collectContents(element, affected);
			}
			break;
		case Notification.REMOVE_MANY: // oldValue is a list of objects
			if (isLoadedAndAdaptable(notification.getNotifier())) {
				for (Object element : (List<?>) oldValue) {
					collectContents(element, affected);
				}
			}
			break;
		default:
			break;
		}
		// The observer is called only when at least one object was collected.
		if (!affected.isEmpty()) {
			observer.containmentChanged(notification, affected);
		}
	}

	/**
	 * Determines whether the given resource and its contents are taken into account by this adapter.
	 * This implementation accepts every resource.
	 * @param resource the resource to check
	 * 
	 * @see #handleContainment(Notification)
	 * @see #isLoadedAndAdaptable(Object)
	 */
	protected boolean isResourceAdaptable(Resource resource) {
		return true;
	}

	/**
	 * Determines whether removals from the given notifier are reported to the observer.
	 * Resources pass only if they are loaded and pass {@link #isResourceAdaptable(Resource)};
	 * all other values pass.
	 * @param value the notifier of the notification
	 * 
	 * @see #handleContainment(Notification)
	 * @see #isResourceAdaptable(Resource)
	 */
	protected boolean isLoadedAndAdaptable(Object value) {
		// EObjects, resource sets and any other non-resource notifiers always pass.
		if (value instanceof Resource) {
			Resource resource = (Resource)value;
			if (!resource.isLoaded() || !isResourceAdaptable(resource)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Determines whether the given notifier {@linkplain #addAdapter(Notifier) can be adapted}.
	 * Notifiers are generally adaptable, except for objects directly located in resources that are
	 * {@linkplain Resource#isLoading() being loaded} or {@linkplain #isResourceAdaptable(Resource) deemed} non-adaptable.
	 * @param notifier an object to adapt
	 */
	protected boolean isNotifierAdaptable(Notifier notifier) {
		if (notifier instanceof InternalEObject) {
			// Only the direct resource is checked. It is set for objects held in a resource's
			// contents, while nested objects return null here and pass.
			Resource.Internal directResource = ((InternalEObject)notifier).eDirectResource();
			return directResource == null
					|| !directResource.isLoading() && isResourceAdaptable(directResource);
		}
		return true;
	}

	/**
	 * Collects the given object, or the {@linkplain Resource#getContents() contents} of the given resource
	 * if it is loaded and {@linkplain #isResourceAdaptable(Resource) deemed adaptable}.
	 * @param value an {@link EObject}, a {@link Resource}, or anything else, which is ignored
	 * @param contents the collection the contents are collected in
	 */
	void collectContents(Object value, Collection<? super EObject> contents) {
		if (value instanceof EObject) {
			contents.add((EObject)value);
		} else if (value instanceof Resource) {
			Resource resource = (Resource)value;
			if (resource.isLoaded() && isResourceAdaptable(resource)) {
				contents.addAll(resource.getContents());
			}
		}
	}

	/**
	 * Returns those of the given objects whose {@link EObject#eResource() resource},
	 * or the object itself if it has no resource, has this adapter attached.
	 * If this is the case for all objects, then the given set is returned directly.
	 * @param objects the objects to check
	 * @return the objects to which this adapter applies
	 */
	Set<EObject> filterUnadapted(Set<EObject> objects) {
		// The set of excluded objects is created only when needed. When every object is adapted,
		// the given set itself is returned without a copy.
		Set<EObject> filtered = null;
		for (EObject o: objects) {
			Notifier c = o.eResource();
			if (c == null) {
				c = o;
			}
			if (!c.eAdapters().contains(this)) {
				if (filtered == null) {
					// If the only object is excluded, the result is known to be empty without
					// allocating a set.
					if (objects.size() <= 1) {
						// the only object is not adapted
						return Collections.emptySet();
					}
					filtered = new HashSet<>();
				}
				filtered.add(o);
			}
		}
		if (filtered == null) {
			return objects;
		}
		// The number of remaining objects serves as the initial capacity.
		Set<EObject> unfiltered = new HashSet<>(objects.size() - filtered.size());
		for (EObject o: objects) {
			if (!filtered.contains(o)) {
				unfiltered.add(o);
			}
		}
		// This path returns an unmodifiable set, while the path above returns the caller's own
		// set. Callers should not modify the result.
		return Collections.unmodifiableSet(unfiltered);
	}
}
