// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting, not served here): the
// chart's description; the app only switches it off, and the stand-in draws no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
