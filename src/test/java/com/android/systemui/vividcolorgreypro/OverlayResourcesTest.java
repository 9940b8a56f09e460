/*
 * Robolectric tests that each drawable and animator id in the generated R classes loads a resource
 * and maps back to its own package-qualified name, and that two tile dimensions convert to the
 * expected pixels. Each test first passes its R class through resourcesOf, which checks every
 * field's id against its name and that the id just past the highest one is unassigned.
 */
package com.android.systemui.vividcolorgreypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads the built APK in the host, Robolectric, and looks up each resource through R.java's ids. */
@RunWith(RobolectricTestRunner.class)
public class OverlayResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyTileIconLoadsUnderItsOwnName() throws Exception {
        for (Field field : resourcesOf(R.drawable.class)) {
            // getInt(null) reads the static id field; the field name is the failure message.
            assertNotNull(field.getName(), resources.getDrawable(field.getInt(null), null));
        }
    }

    @Test
    public void everyToggleAnimationLoadsUnderItsOwnName() throws Exception {
        for (Field field : resourcesOf(R.anim.class)) {
            // Each anim id must inflate as an Animator through AnimatorInflater.
            assertNotNull(field.getName(), AnimatorInflater.loadAnimator(context, field.getInt(null)));
        }
    }

    @Test
    public void tileDimensionsResolveAtTheHostDensity() throws Exception {
        // The return value is discarded; this call runs only for its name and trailing-id checks.
        resourcesOf(R.dimen.class);
        // Exact match with delta 0: at density 1.0, dp(24) gives 24 pixels.
        assertEquals(dp(24), resources.getDimension(R.dimen.qs_tile_icon_size), 0f);
        assertEquals(dp(88), resources.getDimension(R.dimen.qs_tile_height), 0f);
    }

    /** Checks that each field's id names the resource of its type and name, and that no other follows them. */
    private Field[] resourcesOf(Class<?> type) throws IllegalAccessException {
        Field[] fields = type.getFields();
        int last = 0;
        for (Field field : fields) {
            int id = field.getInt(null);
            assertEquals(R.class.getPackage().getName() + ":" + type.getSimpleName() + "/" + field.getName(),
                    resources.getResourceName(id));
            last = Math.max(last, id);
        }
        // With no fields, last stays 0, so next is 1; a separate variable is needed because the
        // lambda can only capture an effectively final local, and last is reassigned.
        int next = last + 1;
        assertThrows(Resources.NotFoundException.class, () -> resources.getResourceName(next));
        return fields;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }
}
