/*
 * Declares an empty final class with no members or behaviour.
 */
package com.mivorio.dev694692.app776746;

public final class EmptyMarker {}
