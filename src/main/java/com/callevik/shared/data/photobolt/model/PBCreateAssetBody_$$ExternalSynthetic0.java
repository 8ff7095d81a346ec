/*
 * Empty public class with no fields, methods or behavior.
 */
package com.callevik.shared.data.photobolt.model;

public class PBCreateAssetBody_$$ExternalSynthetic0 {}
