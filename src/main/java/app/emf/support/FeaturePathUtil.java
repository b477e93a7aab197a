package app.emf.support;

import java.util.List;

import net.astah.emf.common.auxiliary.FeaturePath;
import net.astah.emf.common.auxiliary.FeatureSegment;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public class FeaturePathUtil {

	protected FeaturePathUtil() {}

	/**
	 * Returns when the path is valid: it has a segment, every segment names a feature, every
	 * segment but the last names a reference, and each later segment names a feature of the type
	 * that the previous reference points to.
	 * @throws IllegalArgumentException saying which rule the path breaks, and at which segment
	 */
	public static void checkPath(FeaturePath path) {
		List<FeatureSegment> segments = path.getSegments();
		if (segments.isEmpty()) {
			throw new IllegalArgumentException("The path has no segment");
		}
		// The type that the previous segment's reference points to; none before the first segment.
		EClass type = null;
		for (int i = 0; i < segments.size(); i++) {
			EStructuralFeature feature = segments.get(i).getFeature();
			if (feature == null) {
				throw new IllegalArgumentException("Segment " + i + " names no feature");
			}
			if (type != null && !type.getEAllStructuralFeatures().contains(feature)) {
				throw new IllegalArgumentException("Segment " + i + ": " + feature.getName() + " is not a feature of " + type.getName());
			}
			if (i < segments.size() - 1) {
				if (!(feature instanceof EReference)) {
					throw new IllegalArgumentException("Segment " + i + ": " + feature.getName() + " is not a reference, but only the last segment may name an attribute");
				}
				type = ((EReference) feature).getEReferenceType();
			}
		}
	}
}
