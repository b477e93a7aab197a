package net.astah.emf.common;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * <!-- begin-user-doc --> The plugin of the auxiliary model, the resource locator of its validator's
 * messages. It ships no resources of its own. <!-- end-user-doc -->
 */
public final class CommonPlugin extends EMFPlugin {
	/**
	 * The singleton instance of the plugin. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public static final CommonPlugin INSTANCE = new CommonPlugin();

	private CommonPlugin() {
		super(new ResourceLocator[0]);
	}

	/**
	 * Returns null: the plugin runs outside an Eclipse runtime. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}
}
