/*
 * Tests ReferenceCopier on a dynamic class, node, with a many-valued and a single-valued reference
 * to itself. Objects a and b are copied and c is not. By default a reference to an uncopied object
 * keeps pointing at the original; with originals turned off, such references are dropped.
 */
package app.emf.support;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

class ReferenceCopierTest {
	private final EClass node = EcoreFactory.eINSTANCE.createEClass();

	private final EReference many = reference("many", ETypedElement.UNBOUNDED_MULTIPLICITY);

	private final EReference one = reference("one", 1);

	// a refers to c, which is not copied, then to the copied b and a.
	private final EObject a, b, c;

	ReferenceCopierTest() {
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.getEClassifiers().add(node);
		a = EcoreUtil.create(node);
		b = EcoreUtil.create(node);
		c = EcoreUtil.create(node);
		// The order c, b, a lets the tests check both that order is kept and where the uncopied c
		// ends up.
		a.eSet(many, List.of(c, b, a));
		a.eSet(one, c);
		b.eSet(one, a);
	}

	private EReference reference(String name, int upperBound) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(node);
		reference.setUpperBound(upperBound);
		node.getEStructuralFeatures().add(reference);
		return reference;
	}

	@Test
	void referencesPointToCopiesAndCarryTheOriginalsOfTheRest() {
		ReferenceCopier copier = new ReferenceCopier();
		copier.copyAll(List.of(a, b));
		copier.copyReferences();
		EObject aCopy = copier.get(a), bCopy = copier.get(b);
		// c keeps its first place as the original, while b and a become their copies.
		assertEquals(List.of(c, bCopy, aCopy), aCopy.eGet(many));
		assertSame(c, aCopy.eGet(one));
		assertSame(aCopy, bCopy.eGet(one));
	}

	@Test
	void withoutOriginalReferencesTheRestIsLeftOut() {
		// With the second argument false, references to objects that were not copied are left out.
		ReferenceCopier copier = new ReferenceCopier(true, false);
		EObject aCopy = copier.copy(a), bCopy = copier.copy(b);
		copier.copyReferences();
		// c is dropped from many, and one stays unset because a pointed only to c.
		assertEquals(List.of(bCopy, aCopy), aCopy.eGet(many));
		assertFalse(aCopy.eIsSet(one));
		assertSame(aCopy, bCopy.eGet(one));
	}
}
