package com.draleza.project.builder.fragment;

/**
 * Declares an empty abstract class; it carries no members at all.
 */
public abstract class BuilderFragmentMarker {
}
