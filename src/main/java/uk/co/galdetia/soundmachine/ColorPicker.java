/*
 * An interface with no methods; here it is used only as the type of the picker handed to
 * ColorWheelView.
 */
package uk.co.galdetia.soundmachine;

public interface ColorPicker {
}
