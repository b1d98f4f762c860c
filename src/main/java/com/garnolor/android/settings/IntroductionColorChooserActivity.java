/*
 * Developer screen for editing three feature-introduction colors as hex text. It loads the stored
 * colors, shows each one as a swatch next to an editable hex field, previews the set with
 * FeatureIntroduction from the test button and stores it from the save button. One
 * IntroductionColors object is shared by all three field watchers, which update it through its hex
 * setters, and by both buttons, which read it.
 */
package com.garnolor.android.settings;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garnolor.cn.android.R;

import unnamed.AppPreferences;
import unnamed.ClickListenerFactory;
import unnamed.FeatureIntroduction;
import unnamed.IntroductionColorStore;
import unnamed.IntroductionColors;

@SuppressLint("ActivityBaseClass")
public class IntroductionColorChooserActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.garnolor.cn.android.R.layout.dialog_introduction_color_chooser);

        setupToolbar();

        // The store is built on the application context and its preferences, so it does not hold a
        // reference to this activity.
        IntroductionColorStore introductionColors = new IntroductionColorStore(new AppPreferences(getApplicationContext()), getApplicationContext());

        IntroductionColors customized = introductionColors.load();

        View showView = findViewById(com.garnolor.cn.android.R.id.show_view);

        // Each hex setter serves as the ColorParser, so every edit both updates the shared colors
        // object and returns the parsed value that drives the swatch.
        bindColorField(com.garnolor.cn.android.R.id.background_color_view, com.garnolor.cn.android.R.id.background_color_hex, customized.getBackgroundColor().intValue(), customized::setBackgroundColorHex);
        bindColorField(com.garnolor.cn.android.R.id.primary_text_color_view, com.garnolor.cn.android.R.id.primary_text_color_hex, customized.getPrimaryTextColor().intValue(), customized::setPrimaryTextColorHex);
        bindColorField(com.garnolor.cn.android.R.id.secondary_text_color_view, com.garnolor.cn.android.R.id.secondary_text_color_hex, customized.getSecondaryTextColor().intValue(), customized::setSecondaryTextColorHex);

        findViewById(com.garnolor.cn.android.R.id.test_button).setOnClickListener(ClickListenerFactory.wrap(v -> {
            // The preview is shown only when all the colors in the object are valid, and it uses
            // showView as the anchor.
            if (customized.isValid()) {
                FeatureIntroduction.show(this, showView, customized.getPrimaryTextColor().intValue(), customized.getSecondaryTextColor().intValue(),
                        customized.getBackgroundColor().intValue(), null);
            } else {
                Toast.makeText(getApplicationContext(), "Please set valid colors first!", Toast.LENGTH_SHORT).show();
            }

        }));

        findViewById(com.garnolor.cn.android.R.id.save_button).setOnClickListener(ClickListenerFactory.wrap(v -> {
            // save returns false for invalid colors. In that case the activity stays open with the
            // same warning as the test button.
            if (introductionColors.save(customized)) {
                Toast.makeText(getApplicationContext(), "Colors are saved", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Please set valid colors first!", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * A null return means the text could not be parsed; onTextChanged treats it as a failure and
     * shows the error swatch.
     */
    public interface ColorParser {
        Integer parseColor(String hexColor);
    }

    public final void bindColorField(int colorTextViewId, int hexTextFieldId, int initValue, ColorParser colorParser) {

        TextView colorTextView = (TextView) findViewById(colorTextViewId);
        EditText editText = (EditText) findViewById(hexTextFieldId);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A '#' is added before the typed text, so the field holds digits only. For
                // example, typing "ff0000" passes "#ff0000".
                Integer parseColor = colorParser.parseColor("#" + s.toString());
                if (parseColor != null) {
                    colorTextView.setBackgroundColor(parseColor);
                    colorTextView.setText("");
                } else {
                    // An unparseable value turns the swatch white and shows an error message
                    // instead of keeping the last valid color.
                    colorTextView.setBackgroundColor(Color.WHITE);
                    colorTextView.setText("Can't parse color hex :(");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The listener is added before setText, so the initial text also goes through the watcher
        // and the parser. Integer.toHexString drops leading zeros: opaque red 0xFFFF0000 shows as
        // "ffff0000", while 0x00FF0000 shows as "ff0000".
        colorTextView.setBackgroundColor(initValue);
        editText.setText(Integer.toHexString(initValue));

    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle("Feature Introduction colors");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes the screen from the toolbar up arrow; any edits not yet saved are not
                // stored.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
