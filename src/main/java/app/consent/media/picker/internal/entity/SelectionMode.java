/*
 * Plain enum of two constants with no fields or methods.
 */
package app.consent.media.picker.internal.entity;

/**
 * Whether the picker takes one item or several.
 */
public enum SelectionMode {
    SINGLE, MULTI
}
