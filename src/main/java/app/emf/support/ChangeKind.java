package app.emf.support;

/**
 * The kinds of changes that a {@link NotificationObserver} reports to its listeners.
 */
public enum ChangeKind {
	/**
	 * A feature of an object changed.
	 */
	FEATURE,
	/**
	 * Objects were set, unset, added or removed by a containment change.
	 */
	CONTAINMENT
}
