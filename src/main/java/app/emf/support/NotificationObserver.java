package app.emf.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IDisposable;

/**
 * Receives the changes that an {@link ObserverContentAdapter} forwards and reports them to the
 * listeners subscribed by {@link ChangeKind}.
 */
public interface NotificationObserver {
	/**
	 * Informs of a relevant notification.
	 * @param notification the notification of the change
	 */
	void notifyChanged(Notification notification);

	/**
	 * Informs of the objects that were set, unset, added or removed by a containment change.
	 * @param notification the notification of the change
	 * @param objects the affected objects
	 */
	void containmentChanged(Notification notification, Collection<EObject> objects);

	/**
	 * Subscribes the listener to the changes of the given kind.
	 * @param kind the kind of changes to listen for
	 * @param listener the listener to inform of the changes
	 * @return the subscription handle to {@link IDisposable#dispose() dispose} in order to stop listening
	 */
	IDisposable addListener(ChangeKind kind, Listener listener);

	/**
	 * Is informed of the changes of the kind it was subscribed to.
	 */
	@FunctionalInterface
	interface Listener {
		/**
		 * @param kind the kind of the change
		 * @param notification the notification of the change
		 * @param affectedObjects the objects that the change affects
		 */
		void notifyChanged(ChangeKind kind, Notification notification, Set<EObject> affectedObjects);
	}

	/**
	 * An observer that keeps its listeners in the given map by kind.
	 */
	class Default implements NotificationObserver {
		private final Map<ChangeKind, List<Listener>> listeners;

		/**
		 * @param listeners the map that holds the listeners by kind
		 */
		public Default(Map<ChangeKind, List<Listener>> listeners) {
			this.listeners = listeners;
		}

		/**
		 * Reports a {@link ChangeKind#FEATURE} change of the notifier, if that is an object.
		 */
		@Override
		public void notifyChanged(Notification notification) {
			Object notifier = notification.getNotifier();
			report(ChangeKind.FEATURE, notification,
					notifier instanceof EObject ? Collections.singleton((EObject)notifier) : Collections.emptySet());
		}

		/**
		 * Reports a {@link ChangeKind#CONTAINMENT} change of the given objects.
		 */
		@Override
		public void containmentChanged(Notification notification, Collection<EObject> objects) {
			report(ChangeKind.CONTAINMENT, notification, new LinkedHashSet<>(objects));
		}

		private void report(ChangeKind kind, Notification notification, Set<EObject> affectedObjects) {
			List<Listener> kindListeners = listeners.get(kind);
			if (kindListeners != null && !kindListeners.isEmpty()) {
				// A copy, so that a listener may dispose of its subscription while it is informed.
				notifyListeners(new ArrayList<>(kindListeners), kind, notification, affectedObjects);
			}
		}

		/**
		 * Informs each of the listeners of the change.
		 * @param listeners the listeners subscribed to the kind
		 * @param kind the kind of the change
		 * @param notification the notification of the change
		 * @param affectedObjects the objects that the change affects
		 */
		protected void notifyListeners(List<Listener> listeners, ChangeKind kind, Notification notification,
				Set<EObject> affectedObjects) {
			for (Listener listener : listeners) {
				listener.notifyChanged(kind, notification, affectedObjects);
			}
		}

		@Override
		public IDisposable addListener(ChangeKind kind, Listener listener) {
			List<Listener> kindListeners = listeners.computeIfAbsent(kind, k -> new ArrayList<>());
			kindListeners.add(listener);
			return () -> kindListeners.remove(listener);
		}
	}
}
