package app.emf.support;

import net.astah.emf.common.auxiliary.AuxiliaryPackage;
import net.astah.emf.common.auxiliary.FeaturePath;
import net.astah.emf.common.auxiliary.FeatureSegment;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class
 * of the model. <!-- end-user-doc -->
 * @see net.astah.emf.common.auxiliary.AuxiliaryPackage
 */
public class AuxiliaryAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected static AuxiliaryPackage auxiliaryPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public AuxiliaryAdapterFactory() {
		// The package is kept in a static field shared by all factories. The first constructor
		// call sets it, and later calls leave it as it is.
		if (auxiliaryPackage == null) {
			auxiliaryPackage = AuxiliaryPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// Both checks compare by identity. The package object itself is accepted as a type, and so
		// is any EObject whose class belongs to exactly that package instance.
		if (object == auxiliaryPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == auxiliaryPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected AuxiliarySwitch<Adapter> adapterSwitch = new AuxiliarySwitch<Adapter>() {
		public Adapter pathAdapter(FeaturePath object) {
			return createFeaturePathAdapter();
		}

		public Adapter segmentAdapter(FeatureSegment object) {
			return createFeatureSegmentAdapter();
		}

		public Adapter modelElementAdapter(EModelElement object) {
			return createEModelElementAdapter();
		}

		public Adapter objectAdapter(EObject object) {
			return createEObjectAdapter();
		}

		// This is the last step of every dispatch path, so overriding createEObjectAdapter gives
		// an adapter for every object the switch reaches.
		@Override
		public Adapter defaultCase(EObject object) {
			return objectAdapter(object);
		}

		@Override
		public Adapter caseModelElement(EModelElement object) {
			return modelElementAdapter(object);
		}

		@Override
		public Adapter caseSegment(FeatureSegment object) {
			return segmentAdapter(object);
		}

		@Override
		public Adapter casePath(FeaturePath object) {
			return pathAdapter(object);
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// Only EObject targets are supported. Any other notifier, such as a Resource, fails this
		// cast with a ClassCastException.
		return adapterSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link
	 * net.astah.emf.common.auxiliary.FeaturePath <em>Path</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see net.astah.emf.common.auxiliary.FeaturePath
	 */
	public Adapter createFeaturePathAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link
	 * net.astah.emf.common.auxiliary.FeatureSegment <em>Segment</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see net.astah.emf.common.auxiliary.FeatureSegment
	 */
	public Adapter createFeatureSegmentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link
	 * org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EModelElement
	 */
	public Adapter createEModelElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.EObject <em>EObject</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EObject
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}
}
