/*
 * Collects registered field paths into a set, so duplicates collapse. The set is either a new
 * HashSet or one the caller supplies, and getRegisteredPaths returns that same set rather than a
 * copy.
 */
package com.vmware.vcac.platform.content.evaluators;

import java.util.HashSet;
import java.util.Set;

public class SimpleEvaluatorDependencyVisitor implements EvaluatorDependencyVisitor {

    private Set<String> paths;

    public SimpleEvaluatorDependencyVisitor() {
        this.paths = new HashSet<String>();
    }

    public SimpleEvaluatorDependencyVisitor(Set<String> paths) {
        this.paths = paths;
    }

    @Override
    public void registerFieldPath(String fieldPath) {
        this.paths.add(fieldPath);
    }

    public Set<String> getRegisteredPaths() {
        return this.paths;
    }

}
