/*
 * Empty class with no fields or methods; instances hold no state.
 */
package com.callevik.core.provider;

public class InteractorModuleProvider {
}
