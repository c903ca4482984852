/*
 * Declares an empty public class with no fields or methods.
 */
package com.solvimex.sdkkit.loader;

public class XXXX {
}
