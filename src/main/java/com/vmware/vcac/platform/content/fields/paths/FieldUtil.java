package com.vmware.vcac.platform.content.fields.paths;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.evaluators.SimpleEvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.HasElementState;
import com.vmware.vcac.platform.content.fields.AttributeDefinition;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.schema.DataType;
import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.content.schema.DisplayAdvice;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A general class of static utility methods for manipulating fields and objects that depend on fields. 
 */
public class FieldUtil {

    /**
     * Converts a string into a field path implementation. This contains all the
     * path information but methods to traverse the path in logical segments and
     * methods for combining paths.
     */
    public static final FieldPath convertToFieldPath(String pathAsStr) {
        return new StringFieldPath(pathAsStr);
    }

   /**
     * Combines two field paths into a new one. Either value may be empty in
     * which case the other is passed through or if both are empty the absence
     * of a value is returned. Passing a <tt>null</tt> value will be treated the
     * same as an empty value.
     * 
     * @param parentPath
     *            the parent path or <tt>null</tt>
     * @param subPath
     *            the subpath or <tt>null</tt>
     * @return the combined path (or both)
     */
    public static final String combineFieldPaths(String parentPath, String subPath) {
        // Null and "" count as absent. If both are absent, subPath is returned unchanged, which
        // may be null or "".
        if (StringUtil.isNullOrEmpty(parentPath)) {
            return subPath;
        } else if (StringUtil.isNullOrEmpty(subPath)) {
            return parentPath;
        } else {
            return parentPath + FieldPath.SEPARATOR + subPath;
        }
    }

    /**
     * Indicates if the <tt>subsetPath</tt> is the same as or a node in the
     * <tt>fieldPath</tt>. For example this method will return true for the
     * parameters ("a", "a"), or ("a~1~2", "a~1")).
     * 
     * @param fieldPath
     *            the full field path
     * @param subsetPath
     *            the field subset path
     * @return <tt>true</tt> indicating that <tt>subsetPath</tt> represents the
     *         same or some node above the <tt>fieldPath</tt> node. Otherwise,
     *         <tt>false</tt> is returned indicating that <tt>subsetPath</tt>
     *         does not represent a parent of <tt>fieldPath</tt>.
     */
    public static final boolean isFieldPathSubset(String fieldPath, String subsetPath) {
        // First check that the path fragment is at the start.
        boolean startsWith = fieldPath.startsWith(subsetPath);
        if (!startsWith) {
            return false;
        }
        // The boundary check stops partial segment matches: ("ab", "a") is false, while ("a~b",
        // "a") is true.
        return subsetPath.length() == fieldPath.length() || fieldPath.charAt(subsetPath.length()) == FieldPath.SEPARATOR_CHAR;
    }

    /**
     * Transforms the values of the supplied source {@link LiteralMap} by
     * passing each value key to the supplied transformation and assigning the
     * values to the resulting keys and returning them in a new
     * {@link LiteralMap} instance.
     * 
     * @param source
     *            the values to transform
     * @param transformation
     *            the transformation
     * @return a new LiteralMap of transformed values
     */
    public static final LiteralMap transformValues(LiteralMap source, FieldPathTransformer transformation) {
        Assert.notNull(source, "Source was null");

        // Validates the map here because the Map overload does not allow a null source.
        Map<String, Literal> transformed = transformValues(source.asMap(), transformation);

        return new LiteralMap(transformed);
    }

    /**
     * Transforms the values of the supplied source {@link Map} by passing each
     * value key to the supplied transformation and assigning the values to the
     * resulting keys and returning them in a new {@link Map} instance.
     * 
     * @param <T>
     *            the type of value to transform
     * @param source
     *            the values to transform
     * @param transformation
     *            the transformation
     * @return a new Map of transformed values
     */
    public static final <T> Map<String, T> transformValues(Map<String, T> source, FieldPathTransformer transformation) {
        Assert.notNull(source, "Source was null");
        Assert.notNull(transformation, "Transformation was null");

        Map<String, T> target = new HashMap<String, T>(source.size());

        // Source entries go into a fresh HashMap sized for them. Key order is not kept.
        transformValues(source, target, transformation);
        return target;
    }

    /**
     * Transforms the values of the supplied source {@link Map} by passing each
     * value key to the supplied transformation and assigning the values to the
     * resulting keys and placing the result into the supplied target.
     * 
     * @param <T>
     *            the type of value to transform
     * @param source
     *            the values to transform
     * @param target
     *            the map instance in which the copied values should be placed
     * @param transformation
     *            the transformation
     */
    public static <T> void transformValues(Map<String, T> source, Map<String, T> target, FieldPathTransformer transformation) {
        Assert.notNull(source, "Source was null");
        Assert.notNull(target, "Target was null");
        Assert.notNull(transformation, "Transformation was null");

        for (Map.Entry<String, T> entry : source.entrySet()) {
            // If two source keys map to the same new key, only one value survives. Which one
            // depends on the source's iteration order.
            String newKey = transformation.transformPath(entry.getKey());
            target.put(newKey, entry.getValue());
        }
    }
    
	/**
	 * A null source gives null rather than an empty list, so callers can tell "absent" from
	 * "empty".
	 */
	public static <T extends HasFieldDependencies> List<T> transformAll(List<T> source, FieldPathTransformer transformation) {
		if(source == null) {
			return null;
		}
		List<T> target = new ArrayList<T>(source.size());
		transformAll(source, target, transformation);
		return target;
	}
    
    /**
     * A null source leaves target untouched. Elements are appended in source order.
     */
    public static <T extends HasFieldDependencies> void transformAll(Collection<T> source, Collection<T> target, FieldPathTransformer transformation) {
    	if(source == null) {
    		return;
    	}
    	
        Assert.notNull(target, "Target was null");
        for (T element: source) {
            // The cast is unchecked. A transform that returns some other type fails only later,
            // where the element is used as T.
            @SuppressWarnings("unchecked")
            T transformed = (T) element.transform(transformation);
            target.add(transformed);
        }
    }

    /**
     * A null collection is treated as having no dependencies.
     */
    public static void visitAll(Collection<? extends HasFieldDependencies> target, EvaluatorDependencyVisitor visitor) {
        if (target == null) {
            return;
        }

        for (HasFieldDependencies element: target) {
            element.visitDependencies(visitor);
        }
    }

    /**
     * A null target gives an immutable empty set. Otherwise the visitor's collected paths are
     * returned.
     */
    public static Set<String> getAllDependencies(HasFieldDependencies target) {
    	if(target == null) {
    		return Collections.emptySet();
    	}
    	
        SimpleEvaluatorDependencyVisitor visitor = new SimpleEvaluatorDependencyVisitor();
        target.visitDependencies(visitor);

        return visitor.getRegisteredPaths();
    }

    /**
     * Passes the caller's set to the visitor instead of building and returning a new one. A null
     * target adds nothing.
     */
    public static void getAllDependencies(HasFieldDependencies target, Set<String> dependencies) {
        if (target == null) {
            return;
        }

        SimpleEvaluatorDependencyVisitor visitor = new SimpleEvaluatorDependencyVisitor(dependencies);
        target.visitDependencies(visitor);
    }
    
    /**
     * Finds a constraint on an object's state given the type of the constraint. 
     * @param <T> the type of constraint we'll be looking for
     * @param target the object on which we're looking for a constraint.
     * @param constraintClass the type of constraint we're looking for.
     * @return <tt>null</tt> if the target doesn't have a state or doesn't have a constraint of that type.
     */
    public static <T extends Constraint> T findConstraint(HasElementState target, Class<T> constraintClass) {
        // The target must be non-null. A missing state is not an error and gives null.
        Assert.notNull(target, "Target was null");
        ElementState state = target.getState();
        if (state != null) {
            return state.getFacet(constraintClass);
        }
        return null;
    }    

    /**
     * Precedence: explicit advice on the field first, then TEXTBOX when there is no data type,
     * then the type's default for single or multi-valued fields.
     */
    public static DisplayAdvice getDisplayAdvice(AttributeDefinition field) {
        DisplayAdvice result = field.getDisplayAdvice();
        if (result != null) {
            return result;
        }
        
        DataType dataType = field.getDataType();
        if (dataType == null) {
        	return DisplayAdvice.TEXTBOX;
        }
        
        DataTypeId typeId = dataType.getTypeId();
        if (field.isMultiValued()) {
            result = typeId.getDefaultMultiValueDisplayAdvice();
        } else {
            result = typeId.getDefaultSingleValueDisplayAdvice();
        }

        return result;
    }
    
	public static <T extends HasFieldDependencies> T prefix(T source, String prefix) {
	    if (source == null) {
	        return null;
	    }
	    // The prefix is joined to each path without adding a separator, so it must end with one to
	    // form a parent segment.
	    FieldPathTransformer transformation = new PrefixingFieldPathTransformer(prefix);
		@SuppressWarnings("unchecked")
        T target = (T) source.transform(transformation);
		return target;
	}
	
	public static <T extends HasFieldDependencies> List<T> prefixAll(List<T> source, String prefix) {
	    if (source == null) {
	        return null;
	    }
	    
	    List<T> target = new ArrayList<T>(source.size());
	    FieldPathTransformer transformation = new PrefixingFieldPathTransformer(prefix);
	    transformAll(source, target, transformation);
	    return target;
	}	
	
    /**
     * Transforms the values of the supplied source {@link LiteralMap} by using
     * a {@link PrefixingFieldPathTransformer} on field paths (keys) in the value map.
     */
    public static LiteralMap prefixValues(LiteralMap source, String prefix) {
        // The null check is needed because transformValues asserts a non-null source.
        if(source == null) {
            return null;
        }
        
        FieldPathTransformer transformation = new PrefixingFieldPathTransformer(prefix);

        return transformValues(source, transformation);
    }	
}
