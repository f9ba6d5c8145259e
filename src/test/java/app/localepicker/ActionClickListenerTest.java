package app.localepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import cn.talvelio.xposed.noregionlimits.MainActivity;
import cn.talvelio.xposed.noregionlimits.R;
import editor.EditorHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionClickListenerTest {
    @Test
    public void togglesMaskingAndKeepsCursor() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextInputLayout layout = activity.findViewById(R.id.searchInput);
        layout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        EditText field = layout.getEditText();
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(3);
        ActionClickListener toggle = new ActionClickListener(1, new EditorHolder(layout));

        toggle.onClick(field);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        toggle.onClick(field);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());

        // A layout without a field: nothing to toggle
        new ActionClickListener(1, new EditorHolder(new TextInputLayout(activity))).onClick(field);
    }
}
