/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.callevik;

public final class CalleVikApp_ComponentTreeDeps {
}
