/*
 * Final class that declares no fields, constructors or methods at all.
 */
package com.calteto.rebelde;

public final class RadioApplication_ComponentTreeDeps {
}
