/*
 * Declares an empty abstract class; it holds no state or behavior.
 */
package com.draleza.project.builder.activity;

public abstract class BuilderActivityMembers {
}
