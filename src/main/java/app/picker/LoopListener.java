/*
 * Callback from a wheel with the zero-based position of its new selection.
 */
package app.picker;

public interface LoopListener
{
    void onSelected(int index);
}
