/*
 * Home screen that turns each of its three buttons into a link to one screen: onCreate inflates
 * activity_main, then open attaches a click listener that starts the given activity class.
 */
package com.dorletec.babayenglish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The home screen: one entry each to the animals, objects and story screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.btn_animals, TabbedActivityAnimals.class);
        open(R.id.btn_objects, TabbedActivityObjects.class);
        open(R.id.btn_stories, StoryActivity.class);
    }

    /**
     * The listener captures screen, so each button always starts the class passed with it;
     * buttonId must exist in activity_main, since findViewById returns null otherwise and the call
     * on it throws.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
