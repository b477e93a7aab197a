package app.emf.support;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A copier with its own handling of reference values.
 * Reference targets without a copy are carried over to the copies if original references are used,
 * except for references for which {@link ReferenceUtil#isContainment(EReference)} holds.
 */
public class ReferenceCopier extends EcoreUtil.Copier
{
    private static final long serialVersionUID = 1L;

    /**
     * Creates an instance with the default settings of the superclass.
     */
    public ReferenceCopier()
    {
        super();
    }

    /**
     * Creates an instance that either resolves or does not resolve proxies.
     * @param resolveProxies whether to resolve proxies when reading the references
     */
    public ReferenceCopier(boolean resolveProxies)
    {
        super(resolveProxies);
    }

    /**
     * Creates an instance that either resolves or does not resolve proxies and uses original references if desired.
     * @param resolveProxies whether to resolve proxies when reading the references
     * @param useOriginalReferences whether to carry over untargeted references of the prototypes to the copies
     */
    public ReferenceCopier(boolean resolveProxies, boolean useOriginalReferences)
    {
    	super(resolveProxies, useOriginalReferences);
    }

    /**
     * Copies the value of the given reference from the prototype to the clone if it is set on the prototype.
     * @param eRef the reference to copy
     * @param eObject the prototype used
     * @param copyEObject the clone that was built from the prototype
     */
    @Override
    protected void copyReference(EReference eRef, EObject eObject, EObject copyEObject)
    {
      // An unset reference on the prototype leaves the clone's value untouched, so whatever the
      // clone already holds remains.
      if (eObject.eIsSet(eRef))
      {
        final EStructuralFeature.Setting setting = getTarget(eRef, eObject, copyEObject);
        // A null setting means the clone has no matching feature, and then nothing is copied.
        if (setting != null)
        {
          if (eRef.isMany())
          {
            copyManyReference(eRef, eObject, copyEObject, setting);
          }
          else
          {
            copySingleReference(eRef, eObject, copyEObject, setting);
          }
        }
      }
    }

	/**
	 * Copies a multiplicity-many structural reference.
	 * @param eRef the reference to copy
	 * @param eObject the prototype used
	 * @param copyEObject the clone that was built from the prototype
	 * @param setting the value of the reference of the clone
	 */
	@SuppressWarnings("unchecked")
	private void copyManyReference(EReference eRef, EObject eObject, EObject copyEObject, EStructuralFeature.Setting setting) {
	    // With resolveProxies false, the basic iterator below yields proxies as they are, without
	    // resolving them.
	    InternalEList<EObject> sourceValues = (InternalEList<EObject>)eObject.eGet(eRef, resolveProxies);
	    InternalEList<EObject> targetValues = (InternalEList<EObject>)setting;
	    // An empty source always clears the clone's list, including original references placed
	    // there earlier.
	    if (sourceValues.isEmpty())
	    {
	    	targetValues.clear();
	    }
	    else
	    {
          	boolean unique = eRef.isUnique();
          	boolean isContainment = ReferenceUtil.isContainment(eRef);
          	// position is the next index to fill. Each placed value advances it, so the clone's
          	// list follows the source order. Values already in the list that match no source value
          	// end up after all placed entries.
          	int position = 0;
          	for (Iterator<EObject> keys = resolveProxies ? sourceValues.iterator() : sourceValues.basicIterator(); keys.hasNext(); )
          	{
          		EObject sourceValue = keys.next();
          		EObject targetValue = get(sourceValue);
          		// A source value with no copy is carried over only when original references are
          		// used and the reference is not a containment. Otherwise it is skipped and
          		// position does not advance.
          		if (targetValue == null) {
          			if (useOriginalReferences && !isContainment) {
          				if (unique && targetValues.contains(sourceValue)) {
          					// the original object is already present; move it to the current position
          					targetValues.move(position++, sourceValue);
          				} else {
          					targetValues.addUnique(position++, sourceValue);
          				}
          			}
        		} else {
        			if (isContainment)
        			{
        				// Example: the clone holds [B', A'] and the source is [A, B]. A' is found
        				// at index 1 and moved to 0, B' is then already at 1, and position ends at
        				// 2.
        				int currentIndex = targetValues.indexOf(targetValue);
        				if (currentIndex < 0)
        				{
        					// The child object does not already exist.
        					targetValues.addUnique(position++, targetValue);
        				}
        				else if (position != currentIndex)
        				{
        					// The child already exists, but at a wrong position. We move it to the right position.
        					targetValues.move(position++, targetValue);
        				}
        				else
        				{
        					// The child already exists and at the expected position.
        					++position;
        				}
        			}
        			else
        			{
          				// all references to the prototype object in the target list are replaced by the clone
          				int oldIndex;
          				// Every occurrence of the original is replaced by its clone, for example
          				// one carried over before the clone existed.
          				while ((oldIndex = targetValues.indexOf(sourceValue)) >= 0) {
          					targetValues.set(oldIndex, targetValue);
          				}
          				// After the replacement the clone may already be in a unique list. It is
          				// moved to the current position so that it is not added a second time.
          				if (unique && targetValues.contains(targetValue)) {
          					targetValues.move(position++, targetValue);
          				} else {
          					targetValues.addUnique(position++, targetValue);
          				}
        			}
        	    }
        	}
        }
	}

	/**
	 * Copies a multiplicity-one structural reference.
	 * @param eReference the reference to copy
	 * @param eObject the prototype used
	 * @param copyEObject the clone that was built from the prototype
	 * @param setting the value of the reference of the clone
	 */
	private void copySingleReference(EReference eReference, EObject eObject, EObject copyEObject, EStructuralFeature.Setting setting) {
	    Object referencedEObject = eObject.eGet(eReference, resolveProxies);
	    // A null value on the prototype always clears the clone's reference.
	    if (referencedEObject == null) {
	    	setting.set(null);
	    } else {
		    Object copyReferencedEObject = get(referencedEObject);
		    // When there is no copy and the original is not carried over, the clone keeps its
		    // previous value.
		    if (copyReferencedEObject == null) {
	  			if (useOriginalReferences && !ReferenceUtil.isContainment(eReference)) {
	  				setting.set(referencedEObject);
	  			}
	    	} else {
	    		setting.set(copyReferencedEObject);
	    	}
	    }
	}
}
