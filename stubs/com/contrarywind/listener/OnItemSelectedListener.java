package com.contrarywind.listener;

/**
 * Part of the WheelView stand-in (see WheelView): told the index a wheel settles on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
