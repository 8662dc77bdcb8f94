/*
 * Chains several transformations into one. transform feeds each member's output into the next
 * member, and updateDigest lets every member write into the same digest in list order, so the
 * cache key depends on both the members and their order. equals and hashCode delegate to the
 * member list, so two chains match only when their members match pairwise in the same order.
 */
package app.transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation<T> implements Transformation<T> {
	public final List transformations;

	@SafeVarargs
	public MultiTransformation(Transformation<T>... transformationArr) {
		// An empty chain is rejected here, so transform always runs at least one member and never
		// returns its input untouched by default.
		if (transformationArr.length == 0) {
			throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
		}
		this.transformations = Arrays.asList(transformationArr);
	}

	@Override 
	public final void updateDigest(MessageDigest messageDigest) {
		Iterator it = transformations.iterator();
		while (it.hasNext()) {
			((Transformation) it.next()).updateDigest(messageDigest);
		}
	}

	@Override 
	public final Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
		Resource current = resource;
		Iterator it = transformations.iterator();
		while (it.hasNext()) {
			Resource transformed = ((Transformation) it.next()).transform(context, current, width, height);
			// Intermediate results are recycled once replaced, but never the caller's original
			// resource and never a step that returned its own input; e.g. for input A with steps
			// giving B then C, A is kept and B is recycled after C is produced.
			if (current != null && !current.equals(resource) && !current.equals(transformed)) {
				current.recycle();
			}
			current = transformed;
		}
		return current;
	}

	@Override 
	public final boolean equals(Object obj) {
		if (obj instanceof MultiTransformation) {
			return transformations.equals(((MultiTransformation) obj).transformations);
		}
		return false;
	}

	@Override 
	public final int hashCode() {
		return transformations.hashCode();
	}
}
