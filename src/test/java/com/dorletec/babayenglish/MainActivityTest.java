/*
 * Clicks each home-screen button in turn and checks, by class name, which activity the click
 * starts.
 */
package com.dorletec.babayenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.btn_animals, R.id.btn_objects, R.id.btn_stories};
        Class<?>[] screens = {TabbedActivityAnimals.class, TabbedActivityObjects.class, StoryActivity.class};
        // Buttons and screens are paired by index, so both arrays must keep the same order;
        // getNextStartedActivity consumes each intent, so every click is checked against its own
        // start.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
